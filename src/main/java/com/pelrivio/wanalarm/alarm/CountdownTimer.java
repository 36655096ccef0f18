package com.pelrivio.wanalarm.alarm;

/**
 * Countdown state of the timer screen. seconds is the duration counted from startTime (ms); the
 * remainder is worked out from both and stays frozen while paused.
 */
public class CountdownTimer {
	long seconds;
	long startTime;
	long remaining;
	boolean running;
	boolean paused;

	public long getSeconds() {
		return seconds;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void startCountdown() {
		running = true;
		paused = false;
		updateRemaining();
	}

	// Only before the start: adds to the duration shown.
	public void addSeconds(long secs) {
		seconds += secs;
		remaining = seconds;
	}

	public long getRemaining() {
		return remaining;
	}

	public long updateRemaining() {
		if (running && !paused) {
			remaining = seconds - (System.currentTimeMillis() - startTime) / 1000L;
			if (remaining < 0L)
				remaining = 0L;
		}
		return remaining;
	}

	public void startWithDuration(long duration, long startTime) {
		this.seconds = duration;
		this.startTime = startTime;
		startCountdown();
	}

	public void resumeWithDuration(long duration, long startTime) {
		startWithDuration(duration, startTime);
	}

	public void pause() {
		updateRemaining();
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void reset() {
		seconds = 0L;
		startTime = 0L;
		remaining = 0L;
		running = false;
		paused = false;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isPaused() {
		return paused;
	}
}
