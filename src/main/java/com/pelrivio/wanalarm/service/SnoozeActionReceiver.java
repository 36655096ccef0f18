/*
 * Receives the broadcasts that NotifyService registers for. A dismiss cancels the snooze for the
 * alarm id in the extra, and a scheduled alarm cancels the oldest running snooze. Every other
 * action is ignored.
 */
package com.pelrivio.wanalarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SnoozeActionReceiver extends BroadcastReceiver {

	final NotifyService service;

	SnoozeActionReceiver(NotifyService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Defaults to -1 when the extra is missing.
		int alarmId = intent.getIntExtra("intent.extra.alarm", -1);
		if (action.equals("com.pelrivio.alarm.ALARM_DISMISS")) {
			service.cancelSnooze(alarmId);
		} else if (action
				.equals("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED")) {
			service.cancelFirstSnooze();
		}
	}

}
