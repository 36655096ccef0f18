/*
 * Opens CameraActivity with the action string "cam", started from the context that
 * AlarmTagDialog.show() saved, so show() must have run first.
 */
package com.pelrivio.wanalarm.view;

import android.content.Intent;
import android.view.View;

/**
 * 打开摄像功能的监听器
 */
class OpenCameraListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent cameraIntent = new Intent(AlarmTagDialog.appContext, CameraActivity.class);
		cameraIntent.setAction("cam");
		AlarmTagDialog.appContext.startActivity(cameraIntent);
	}
}
