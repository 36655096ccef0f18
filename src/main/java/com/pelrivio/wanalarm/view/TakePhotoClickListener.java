/*
 * Forwards a click to the activity's takePhoto method, which handles taking a picture.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * 触发拍照的监听器
 */
class TakePhotoClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	TakePhotoClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
	}
}
