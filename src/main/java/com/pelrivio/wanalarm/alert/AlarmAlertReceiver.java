/*
 * Broadcast receiver for alarm actions. It first resolves the Alarm for the intent, then,
 * depending on the action, cancels notifications, shows the alert screen with an ongoing
 * notification, dismisses or snoozes through the alarm store, or posts an expired notice. A wake
 * lock is acquired before the actions are handled and released at the end of onReceive. The main
 * notification uses the alarm id and the pre-notification uses the alarm id plus 2000. showAlert
 * also reports to ActivityTracker whether a non-snoozed alarm fired on time or missed, or whether
 * it came from a snooze.
 */
package com.pelrivio.wanalarm.alert;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmException;
import com.pelrivio.wanalarm.alarm.AlarmIntents;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.util.ActivityTracker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AlarmAlertReceiver extends BroadcastReceiver{

	final String logTag = "ALARM_ALERT_RX";
	
	/**
	 * Keeps pre-notification ids apart from main ones; for example, alarm 7 uses 7 and 2007.
	 */
	private static final int NOTIFICATION_ID_OFFSET = 2000;
	/**
	 * An action only this receiver checks, whose sole effect is to cancel the alarm's main
	 * notification.
	 */
	private static final String CANCEL_NOTIFICATION_ACTION = "AlarmAlertReceiver.ACTION_CANCEL_NOTIFICATION";
	private NotificationManager notificationManager;
	Context context;
	AlarmDao alarmStore;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.i(logTag,"onRecive receiver pid:" + android.os.Process.myPid() + " ACTION:" + intent.getAction());
		this.context = context;
		// A NullPointerException from getManager is treated as an uninitialized holder; it is
		// initialized here and the manager is fetched again below.
		try{
			alarmStore = AlarmsManagerHolder.getManager();
		}catch(NullPointerException e){
			AlarmsManagerHolder.initManager(this.context);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		if(alarmStore == null){
			alarmStore = AlarmsManagerHolder.getManager();
		}
		
		String action = intent.getAction();
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		WakeLockHelper.acquireLock(context);
		// getExtras must not be null, because every action reads the "alarm" extra.
		Alarm alarm = (Alarm)intent.getExtras().getSerializable("alarm");
		int alarmId = intent.getIntExtra(AlarmIntents.EXTRA_ALARM, -1);
		
		if (action==null) Log.e(logTag,"action string not set");
		
		// alert activity may use serializable object, whereas other actions use only alarm id
		if (alarmId==-1) {
			alarmId = alarm.getAlarmId();
		}
		else{
			try {
				alarm = alarmStore.getAlarmById(alarmId);
			} catch (AlarmException e) {
				e.printStackTrace();
			}
		}
		
		if (action.equals(AlarmIntents.ACTION_ALARM_ALERT)
			|| action.equals(AlarmIntents.ACTION_ALARM_PREALARM))
		{	// show alarm dialog
			// Both of the alarm's notifications are cleared before the alert is shown; for
			// example, alarm 7 cancels 7 and 2007.
			notificationManager.cancel(alarmId);
			notificationManager.cancel(alarmId + NOTIFICATION_ID_OFFSET);	// 取消预告通知
			showAlert(alarm);
		}
		else if (action.equals(AlarmIntents.ACTION_ALARM_DISMISS)) {	// User clicks dismiss button in notification
			notificationManager.cancel(alarmId);
			notificationManager.cancel(alarmId + NOTIFICATION_ID_OFFSET);	// cancel pre-notification task
			alarmStore.dismissAlarm(alarm);
		}
		else if (action.equals(AlarmIntents.ACTION_CANCEL_SNOOZE)) {	// users clicks the cancel button in the pre-notification while snoozing
			// Only the notifications are removed here; the alarm store is left untouched.
			notificationManager.cancel(alarmId);
			notificationManager.cancel(alarmId + NOTIFICATION_ID_OFFSET);	// cancel pre-notification task
		}
		else if (action.equals(AlarmIntents.ACTION_ALARM_SNOOZE)) {	// users click snooze
			notificationManager.cancel(alarmId);
			snooze(alarmId);
		}
		else if (action.equals(AlarmIntents.ACTION_SOUND_EXPIRED)) {
			// When the sound expires, the notification is cleared and the alarm is snoozed, just
			// as when the user presses snooze.
			notificationManager.cancel(alarmId);
			handleSoundExpired(alarmId);
		}
		else if (action.equals(AlarmIntents.ACTION_ALARM_EXPIRED)) {
			// No cancel is needed first, because notify with the same id replaces the existing
			// notification.
			handleAlarmExpired(alarmId);
		}
		else if (action.equals(CANCEL_NOTIFICATION_ACTION)){
			//just cancel the notification
			notificationManager.cancel(alarmId);
		}
		
		WakeLockHelper.releaseLock(context); // this is to release the wake lock
	}
	
	private void showAlert(Alarm alarm) {
		
		int id = alarm.getAlarmId();
		Log.i(logTag,"on alert " + id);
		
		// Trigger close system dialogs
		Intent closeSystemDialogsIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Closes open system dialogs, such as the notification shade, so that the alert is not
		// hidden behind them.
		context.sendBroadcast(closeSystemDialogsIntent);
		
		// start alert dialog activity
		Intent alertDialogIntent = new Intent(context,AlarmAlertSlipActivity.class);
		// Only the id is passed, not the Alarm object.
		alertDialogIntent.putExtra(AlarmIntents.EXTRA_ALARM, id);
		// NEW_TASK is needed because the activity is launched from outside any activity.
		alertDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// create notification ui: 通知中显示标签和时间
		String notificationText = alarm.getLabel();
		// Uses the app name when the label is null or empty.
		if (notificationText == null || notificationText.length() < 1) {
			notificationText = context.getResources().getString(R.string.app_name);
		}
		
		// Both PendingIntents use request code 0 with FLAG_UPDATE_CURRENT, so a later alert
		// replaces the id extra inside an equal existing PendingIntent. The two stay distinct
		// because their actions differ.
		PendingIntent fullScreenIntent = 
				PendingIntent.getActivity(context, 0, alertDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent notificationAlertDialogIntent = new Intent(context, AlarmAlertSlipActivity.class);
		notificationAlertDialogIntent.setAction("com.pelrivio.wanalarm.bringdialogtofront");
		notificationAlertDialogIntent.putExtra(AlarmIntents.EXTRA_ALARM, id);
		notificationAlertDialogIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationAlertDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// An ongoing notification under the alarm id cannot be swiped away, and the full-screen
		// intent launches the alert screen when the system allows it.
		mNotificationManager.notify(id,
				new Notification.Builder(context)
				.setContentTitle(notificationText)
				.setContentText(alarm.getTimeString())
				.setSmallIcon(R.drawable.ic_launcher)
				.setFullScreenIntent(fullScreenIntent, true)
				.setContentIntent(contentIntent)
				.setOngoing(true)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.build());
		
		// 统计闹钟触发
		if (!alarm.getSnoozed()) {
			Calendar current = Calendar.getInstance(), scheduled = alarm.getAlarmTime();

			// The difference is in seconds. If the alarm was scheduled for 07:00:00 and fires at
			// 07:00:25, diff is 25, which is above 10, so ALARM_MISS is sent with the value 25. A
			// firing at 06:59:55 gives -5, which counts as ALARM_FIRE.
			long diff = (current.getTimeInMillis() - scheduled.getTimeInMillis())/1000L;
			
			if (Math.abs(diff) > 10L) { // missfire
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "missFire");
				params.put("mfc", Build.MANUFACTURER);
				params.put("model", Build.MODEL);
				ActivityTracker.onEventValue(context, "ALARM_MISS", params, (int)diff);
			}
			else { // fire
				ActivityTracker.onEvent(context, "ALARM_FIRE");
			}
		}
		else { // snooze
			ActivityTracker.onEvent(context, "ALARM_SNOOZE");
		}
	}
	
	/** call when onReceive 从广播接收者调用，暂停闹钟 */
	private void snooze(int id)
	{
		Log.i(logTag,"onSnoozed id:" + id);
		
		Alarm alarm;
		try {
			// The alarm is loaded by id and the store applies the snooze; a failed lookup only
			// prints the exception.
			alarm = alarmStore.getAlarmById(id);
			alarmStore.snoozeAlarm(alarm);
			int milli = alarm.getSnoozeMinutes() * 60 * 1000;
		} catch (AlarmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 停止铃声（响铃）
	 * @param id
	 */
	private void handleSoundExpired(int id)
	{
		snooze(id);
	}
	
	/**
	 * 闹钟过期时发出通知
	 */
	private void handleAlarmExpired(int id){
		Log.i(logTag, "alarm expired " + id);
		Alarm alarm = null;
		try {
			// If the lookup fails, the method returns without posting anything.
			alarm = alarmStore.getAlarmById(id);
		} catch (AlarmException e) {
			e.printStackTrace();
			return;
		}
		
		String label = context.getResources().getString(R.string.alarm_notify_title);
		String title = label + " " + alarm.getDateString();
		// The notice is not ongoing, so the user can clear it, and it replaces the alarm's main
		// notification because it uses the same id.
		String text = context.getResources().getString(R.string.alarm_notify_snooze_over);

		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id,
				new Notification.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(R.drawable.ic_launcher)
				.setOngoing(false)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.build());
	}
	
	
}
