/*
 * Copies the clicked text view's text into the tag select activity's static tag input field,
 * replacing whatever was typed there.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;
import android.widget.TextView;

/**
 * 点击后把文字填入标签输入框的监听器
 */
class TagTextClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity activity;

	TagTextClickListener(AlarmsetTagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;
		AlarmsetTagSelectActivity.tagEditText.setText(textView.getText());
	}
}
