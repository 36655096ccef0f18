/*
 * Snoozes the alert when a call starts ringing or goes off-hook, while idle does nothing. snooze
 * dismisses instead when the alarm has no snooze minutes, and either way the alert closes.
 */
package com.pelrivio.wanalarm.alert;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
	final AlarmAlertSlipActivity activity;

	PhoneCallListener(AlarmAlertSlipActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		switch (state) {

		case TelephonyManager.CALL_STATE_RINGING:
			// 來电
			activity.logger.log("incoming calls ");
			activity.snooze();
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			activity.snooze();
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			//闲置
			
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
