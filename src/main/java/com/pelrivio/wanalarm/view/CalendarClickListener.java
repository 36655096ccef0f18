/*
 * On each click, sets the date dialog's shared selected date to the current moment.
 */
package com.pelrivio.wanalarm.view;

import android.view.View;

import java.util.Calendar;

/**
 * 把当前时间设置为选中日期的监听器
 */
class CalendarClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		DateSelectDialog.setSelectedDate(Calendar.getInstance());
	}
}
