/*
 * Starts the clock's shared mediaPlayer field once asynchronous preparation completes. The
 * ringtone path is used only for logging.
 */
package com.pelrivio.wanalarm.service;

import android.media.MediaPlayer;
import android.util.Log;

class RingtonePreparedListener implements MediaPlayer.OnPreparedListener {

	final AlarmOnClock clock;

	RingtonePreparedListener(AlarmOnClock clock, String ringtonePath) {
		this.clock = clock;
		this.ringtonePath = ringtonePath;
	}

	private final String ringtonePath;

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.i("", ringtonePath + " playing:");
		// Starts clock.mediaPlayer, not the mp argument passed in.
		clock.mediaPlayer.start();
	}
}
