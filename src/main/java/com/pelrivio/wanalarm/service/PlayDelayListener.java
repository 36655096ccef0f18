/*
 * When a sound finishes loading, plays sample 1 once at normal rate, then after 3000 ms a
 * PlayDelayTask releases the clock's shutdown lock and cancels this timer.
 */
package com.pelrivio.wanalarm.service;

import android.media.SoundPool;

import java.util.Timer;

class PlayDelayListener implements SoundPool.OnLoadCompleteListener {

	final AlarmOnClock clock;
	Timer timer;

	PlayDelayListener(AlarmOnClock clock) {
		this.clock = clock;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		soundPool.play(1, 1, 1, 0, 0, 1);
		// Kept in a field so the task can cancel its own timer.
		timer = new Timer();
		timer.schedule(new PlayDelayTask(this), 3000l);
	}

}
