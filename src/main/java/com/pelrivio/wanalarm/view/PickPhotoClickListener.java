/*
 * Forwards a click to the activity's pickPhoto method, which handles choosing a photo.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * 触发选取图片的监听器
 */
class PickPhotoClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	PickPhotoClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickPhoto();
	}
}
