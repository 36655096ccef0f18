/*
 * Receiver for the actions the alert registers. Screen-off snoozes the alert, while a
 * system-dialog close is only logged, for the home key. Snooze and dismiss broadcasts finish the
 * alert only when their id extra matches its alarm; a missing id reads as -1 and never matches a
 * real one. A matching sound-expired broadcast clears keep-screen-on, letting the screen sleep
 * while the alert stays open.
 */
package com.pelrivio.wanalarm.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

class SystemEventReceiver extends BroadcastReceiver{

	final AlarmAlertSlipActivity activity;
	final String  reasonKey;
	final String homeKeyValue;
	SystemEventReceiver(AlarmAlertSlipActivity activity){
		super();
		this.activity = activity;
		reasonKey = "reason";
		homeKeyValue = "homekey";
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int alarmId = intent.getIntExtra(
				"intent.extra.alarm", -1);
		// The alert's own close broadcast from initManagers also lands here; it carries no reason,
		// so nothing is logged for it.
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(reasonKey);
			if (reason != null && reason.equals(homeKeyValue)) {
				Log.i("ALARM_ALERT", "home pressed");
			}
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			Log.i("ALARM_ALERT", "power pressed, snooze!");
			activity.snooze();
		} else if(action.equals("com.pelrivio.alarm.ALARM_SNOOZE")){
			// A snooze or dismiss for another alarm leaves this alert ringing.
			if(activity.alarm.getAlarmId() == alarmId){
				activity.finish();
			}
			
		} else if(action.equals("com.pelrivio.alarm.ALARM_DISMISS")){
			if(activity.alarm.getAlarmId() == alarmId){
				activity.finish();
			}
		} else if(action.equals("com.pelrivio.alarm.ACTION_SOUND_EXPIRED")){
			if(activity.alarm.getAlarmId() == alarmId){
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}
}
