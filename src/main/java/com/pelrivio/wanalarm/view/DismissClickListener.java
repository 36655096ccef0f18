/*
 * On click, ends the tag select activity with RESULT_CANCELED and no result data, so the caller
 * receives no tag.
 */
package com.pelrivio.wanalarm.view;

import android.app.Activity;
import android.view.View;

/**
 * 标签选择界面取消修改标签便签的监听器
 */
class DismissClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	DismissClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
