/*
 * Timer task for an AlarmAlertActivity. It stops playback, reads the alarm's snooze minutes and
 * schedules a snooze for that many minutes unless the value is zero; it does not finish the
 * activity.
 */
package com.pelrivio.wanalarm.alert;

import android.util.Log;

import java.util.TimerTask;

class SnoozeTimerTask extends TimerTask{
	final AlarmAlertActivity activity;
	
	SnoozeTimerTask (AlarmAlertActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void run(){
		activity.stopPlayback();
		int snoozeTime = activity.alarm.getSnoozeMinutes();

		Log.i("ALARM_ALERT", "snoozeTime :" + snoozeTime + " min.");
		
		if(snoozeTime != 0){
			activity.scheduleSnooze(snoozeTime);
		}
		
	}
}
