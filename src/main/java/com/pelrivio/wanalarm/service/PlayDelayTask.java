package com.pelrivio.wanalarm.service;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, not the main thread.
 */
class PlayDelayTask extends TimerTask {

	final PlayDelayListener listener;

	PlayDelayTask(PlayDelayListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.clock.releaseShutdownLock();
		// The last task of its timer: ends the timer's thread.
		listener.timer.cancel();
	}

}
