/*
 * A GridView that swallows move events. dispatchTouchEvent returns true for ACTION_MOVE without
 * passing it on, so the grid never scrolls, while down and up events still reach it and taps on
 * cells keep working.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 闹钟设置中自定义的不响应滑动的GridView，在标签设置的对话框中使用
 */
public class NoScrollGridview extends GridView {

	public NoScrollGridview(Context context) {
		super(context);
	}

	public NoScrollGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchTouchEvent(event);
	}
}
