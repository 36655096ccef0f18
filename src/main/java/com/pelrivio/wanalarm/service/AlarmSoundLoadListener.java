/*
 * Plays sample 1 as soon as a SoundPool load finishes, at full volume on both channels, with no
 * loop and at rate 2.
 */
package com.pelrivio.wanalarm.service;

import android.media.SoundPool;

class AlarmSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final AlarmOnClock clock;

	AlarmSoundLoadListener(AlarmOnClock clock) {
		this.clock = clock;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		soundPool.play(1, 1, 1, 0, 0, 2);
	}
}
