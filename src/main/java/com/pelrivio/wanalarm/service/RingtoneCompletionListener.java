/*
 * Logs the ringtone path when playback completes and releases the clock's media player. The path
 * is used only in that log line.
 */
package com.pelrivio.wanalarm.service;

import android.media.MediaPlayer;
import android.util.Log;

class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {

	final AlarmOnClock clock;

	RingtoneCompletionListener(AlarmOnClock clock, String ringtonePath) {
		this.clock = clock;
		this.ringtonePath = ringtonePath;
	}

	private final String ringtonePath;

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i("", ringtonePath + " completed");
		// Releasing here frees the player as soon as the ringtone ends.
		clock.releaseMediaPlayer();
	}
}
