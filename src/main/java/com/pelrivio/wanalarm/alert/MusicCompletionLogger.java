/*
 * Completion listener for music playback that only writes a log line, so a finished song neither
 * snoozes nor closes the alert.
 */
package com.pelrivio.wanalarm.alert;

import android.media.MediaPlayer;
import android.util.Log;

class MusicCompletionLogger implements MediaPlayer.OnCompletionListener {
	
	final AlarmAlertSlipActivity activity;
	MusicCompletionLogger(AlarmAlertSlipActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i("ALARM_ALERT", "music play finished");
	}

}
