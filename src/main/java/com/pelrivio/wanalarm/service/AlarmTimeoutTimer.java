/*
 * Counts down once and, at the end, releases the clock's media player; ticks do nothing, and any
 * exception from the release is dropped.
 */
package com.pelrivio.wanalarm.service;

import android.os.CountDownTimer;

class AlarmTimeoutTimer extends CountDownTimer {

	final AlarmOnClock clock;

	AlarmTimeoutTimer(AlarmOnClock clock, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.clock = clock;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		try {
			// Runs once when the full millisInFuture has passed, which bounds how long the player
			// can stay held.
			clock.releaseMediaPlayer();
		} catch (Exception e) {
		}
	}
}
