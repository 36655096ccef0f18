/*
 * Returns the tag screen's result to the caller. The typed text, the activity's static logo index
 * and the image URI go into an Alarm.Tone under the extra "val", the result code is 7, and the
 * activity finishes.
 */
package com.pelrivio.wanalarm.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;

/**
 * 标签编辑界面保存标签信息的监听器
 */
class SaveTagClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	SaveTagClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String valText = ((EditText) activity.findViewById(R.id.alarmset_tagtext)).getText().toString();
		// Only non-empty text is passed to saveUserTag, but the Tone below is built even when the
		// text is empty.
		if (valText != null && valText.length() > 0)
			activity.saveUserTag(valText);
		Intent resultData = new Intent();
		// When no image was chosen, this gives an empty string rather than null.
		String uriStr = activity.imageUri == null ? "" : activity.imageUri.toString();
		Alarm.Tone result = new Alarm.Tone(valText, AlarmsetTagSelectActivity.selectedIndex, uriStr);
		resultData.putExtra("val", result);
		activity.setResult(7, resultData);
		activity.finish();
	}
}
