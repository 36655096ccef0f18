package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * 触发选取图片的监听器
 */
class CancelClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	CancelClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any click on the bound view hands off to the activity's pickPhoto.
		activity.pickPhoto();
	}
}
