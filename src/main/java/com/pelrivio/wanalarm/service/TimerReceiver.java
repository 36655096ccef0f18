/*
 * Handles timer broadcasts. An alert posts a full-screen ongoing notification under id 0, and
 * dismiss or cancel-snooze clear both ids 0 and 1000. Snooze and the self-addressed cancel action
 * clear only id 0. Sound expiry replaces the alert with a notice that can be swiped away and
 * starts AlarmOnClock. The context and notificationManager fields are reset on every broadcast
 * before the handlers use them, and any exception during handling clears both ids.
 */
package com.pelrivio.wanalarm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.TimerAlertDialog;
import com.pelrivio.wanalarm.util.Utils;

public class TimerReceiver extends BroadcastReceiver {

	private static final String TAG = "TIMER_RX";

	/**
	 * The action handled below by cancelling notification id 0.
	 */
	private static final String CANCEL_NOTIFICATION_ACTION = "TimerReceiver.ACTION_CANCEL_NOTIFICATION";
	/**
	 * A second notification id, cleared together with 0 on alert, dismiss, cancel-snooze and
	 * error.
	 */
	private static final int NOTIFICATION_ID = 1000;
	private NotificationManager notificationManager;
	private static final String DATE_FORMAT_24 = "E kk:mm";
	private static final String DATE_FORMAT_12 = "E h:mm aa";

	/**
	 * Set at the start of each onReceive so showAlert and showSoundExpired can use it.
	 */
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when absent; it is only logged.
		int type = intent.getIntExtra("type", -1);
		Log.i(TAG, " " + type + " " + intent.getAction());
		this.context = context;
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String action = intent.getAction();
		Log.i(TAG, action);
		intent.getIntExtra("intent.extra.alarm", -1);
		try {
			if (action.equals("com.pelrivio.alarm.timer.TIMER_ALERT")) {
				// Clears any earlier timer notifications before the new alert is posted under id
				// 0.
				notificationManager.cancel(0);
				notificationManager.cancel(NOTIFICATION_ID);
				String path = intent
						.getStringExtra("AlarmRingTonePath");
				Log.i("onReceive", "计时器, " + path);
				// The ringtone path goes to the dialog through the full-screen intent's extras.
				showAlert(path);
			} else if (action.equals("com.pelrivio.alarm.timer.TIMER_DIMISS")) {
				notificationManager.cancel(0);
				notificationManager.cancel(NOTIFICATION_ID);
			} else if (action.equals("com.pelrivio.alarm.ACTION_CANCEL_SNOOZE")) {
				notificationManager.cancel(0);
				notificationManager.cancel(NOTIFICATION_ID);
			} else if (action.equals("com.pelrivio.alarm.timer.TIMER_SNOOZE")) {
				// Snooze clears only id 0 and leaves id 1000 shown.
				notificationManager.cancel(0);
			} else if (action.equals("com.pelrivio.alarm.timer.TIMER_SOUND_EXPIRED")) {
				notificationManager.cancel(0);

				// Replaces the alert that was just cleared with the sound-expired notice.
				showSoundExpired(0);
			} else if (action.equals(CANCEL_NOTIFICATION_ACTION)) {
				notificationManager.cancel(0);
			}
		} catch (Exception e) {
			// Any failure in the branches above still clears both timer notifications.
			notificationManager.cancel(0);
			notificationManager.cancel(NOTIFICATION_ID);
		}
	}

	/**
	 * Posts the timer alert under id 0, so a later cancel(0) removes it. Both pending intents open
	 * TimerAlertDialog, with request codes 1 and 0, so each keeps its own extras and flags.
	 */
	private void showAlert(String alarmPath) {

		/** the intents for actions in notification */
		final Intent alarmAlertFullScreenIntent = new Intent(context,
				TimerAlertDialog.class);
		alarmAlertFullScreenIntent.putExtra("type", 3);
		alarmAlertFullScreenIntent.putExtra("AlarmRingTonePath",
				alarmPath);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context.
		alarmAlertFullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		final Intent clearNotificationTaskIntent = new Intent(context,
				TimerAlertDialog.class);
		clearNotificationTaskIntent
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

		PendingIntent removeAlarmTasksIntent = PendingIntent.getActivity(
				context, 1, clearNotificationTaskIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Used as the full-screen intent, so the dialog can open without a tap.
		PendingIntent dsi = PendingIntent.getActivity(context, 0,
				alarmAlertFullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String title = context.getString(R.string.tmr_notification_title);
		String text = context.getString(R.string.tmr_notification_text);

		Notification.Builder builder = new Notification.Builder(
				context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(R.drawable.ic_launcher)
				.setFullScreenIntent(dsi, true)
				.setContentIntent(removeAlarmTasksIntent)
				.setOngoing(true)
				.setDefaults(Notification.DEFAULT_LIGHTS);

		nm.notify(0, builder.build());
	}

	/**
	 * The id argument is not read; the notice is always posted under 0.
	 */
	private void showSoundExpired(int id) {

		final Intent clearNotificationTaskIntent = new Intent(context,
				TimerReceiver.class);
		clearNotificationTaskIntent
				.setAction(CANCEL_NOTIFICATION_ACTION);

		PendingIntent deleteAlarmIntent = PendingIntent.getBroadcast(context,
				0, clearNotificationTaskIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String title = context.getString(R.string.tmr_notification_title);
		String content = context.getString(R.string.tmr_notification_sound_expire);

		// Not ongoing, so the user can swipe it away, unlike the alert.
		Notification.Builder builder = new Notification.Builder(
				context)
				.setContentTitle(title)
				.setContentText(content)
				.setSmallIcon(R.drawable.ic_launcher).setOngoing(false)
				.setDefaults(Notification.DEFAULT_LIGHTS);

		nm.notify(0, builder.build());
		// Logs where it was called from by building a fresh Exception and reading its stack.
		Log.i(TAG, Utils.getErrorLocation(new Exception()));

		// Starts AlarmOnClock with type extra 5.
		Intent service = new Intent(context, AlarmOnClock.class);
		service.putExtra("type", 5);
		context.startService(service);
	}

	private void ignoreAlarm(int alarmId) {
	}
}
