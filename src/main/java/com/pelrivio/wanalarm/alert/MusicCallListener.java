/*
 * Pauses the player of the given AlarmAlertActivity when a call starts ringing and starts it again
 * when the call state returns to idle. An off-hook state changes nothing, and every state is
 * passed on to the base class.
 */
package com.pelrivio.wanalarm.alert;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class MusicCallListener extends PhoneStateListener {
	final AlarmAlertActivity activity;
	
	MusicCallListener(AlarmAlertActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		switch (state) {

		case TelephonyManager.CALL_STATE_RINGING:
			// 來电
			Log.d(this.getClass().getSimpleName(), "Incoming call: " + incomingNumber);
			try {
				// A player in the wrong state, or none when the tone title is empty, is ignored.
				activity.player.pause();
			} catch (Exception e) {
								
			}
			
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			//挂掉
			Log.d(this.getClass().getSimpleName(), "Call State Idle");
			try {
				// Idle also follows calls that never rang, such as outgoing ones, so start can run
				// on a player that was never paused; any failure is ignored.
				activity.player.start();
			} catch (Exception e) {
								
			}
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
