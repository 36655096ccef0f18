/*
 * Turns a tap on a logo button into a selection call on the LogoAdapter's listener.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * 对Logo部分的简单点击监听器
 */
class TagItemClickListener implements View.OnClickListener {
	final AlarmsetTagSelectActivity.LogoAdapter tagListener;

	TagItemClickListener(AlarmsetTagSelectActivity.LogoAdapter tagListener) {
		this.tagListener = tagListener;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the view's tag, which must hold an Integer. Without a listener
		// the tap is ignored.
		int index = (Integer) v.getTag();
		if (tagListener.listener != null) {
			tagListener.listener.onSelected(index);
		}
	}
}
