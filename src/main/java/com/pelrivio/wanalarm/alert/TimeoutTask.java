/*
 * Runs on the Timer's background thread when the ringing timeout elapses. It stops sound and
 * vibration, snoozes or dismisses as the alarm's snooze minutes decide, then finishes the alert.
 */
package com.pelrivio.wanalarm.alert;

import android.util.Log;

import java.util.TimerTask;

class TimeoutTask extends TimerTask{
	final AlarmAlertSlipActivity activity;
	
	TimeoutTask (AlarmAlertSlipActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void run(){
		Log.i("ALARM_ALERT", "time out stop ringing");
		activity.stopRinging();
		activity.stopAndSnooze();
		activity.finish();
	}
}
