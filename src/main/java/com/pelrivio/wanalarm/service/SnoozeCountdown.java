/*
 * Countdown for one snooze. Each tick rewrites the service's snooze notification with the
 * remaining time, and when it finishes it removes itself from the service's timer list.
 */
package com.pelrivio.wanalarm.service;

import android.app.NotificationManager;
import android.content.Context;

import com.pelrivio.wanalarm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class SnoozeCountdown extends NotifyService.SnoozeTimer {

	final NotifyService service;

	SnoozeCountdown(NotifyService service, long millisInFuture, long countDownInterval) {
		// SnoozeTimer is an inner class of NotifyService, so its constructor needs an enclosing
		// instance, passed with this qualified super call.
		service.super(millisInFuture, countDownInterval);
		this.service = service;
	}

	@Override
	public void onTick(long millisUntilFinished) {

		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
		// a length of time, not a clock time: no zone offset may shift it
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// For example, 125000 ms left formats as 02:05.
		String text = sdf.format(new Date(millisUntilFinished));

		String content = service.context.getResources()
				.getString(R.string.alarm_notify_snooze).replace("#", text);
		String title = service.context.getResources().getString(
				R.string.alarm_notify_title)
				+ " " + getTitle();

		// The builder from startSnooze keeps its title, icon and action. Posting again under
		// alarmId replaces the shown notification instead of adding one.
		builder.setContentText(content);
		((NotificationManager) service.context
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				alarmId, builder.build());
	}

	@Override
	public void onFinish() {
		super.onFinish();

		// Dropping the finished timer stops cancelSnooze and onDestroy from touching it.
		service.snoozeTimers.remove(this);

	}

}
