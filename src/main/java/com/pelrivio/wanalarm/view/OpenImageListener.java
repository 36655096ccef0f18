/*
 * Opens the tag screen's chosen image in an external viewer, started from the activity's static
 * context.
 */
package com.pelrivio.wanalarm.view;

import android.content.Intent;
import android.view.View;

/**
 * 打开图片的监听器
 */
class OpenImageListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	OpenImageListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, activity.imageUri);
		intent.setDataAndType(activity.imageUri, "image/*");
		AlarmsetTagSelectActivity.activityContext.startActivity(intent);
	}
}
