/*
 * Each wake lock is created on its first acquire and reused afterwards. Wake locks are reference
 * counted by default, so every acquire adds a hold that one release removes. releaseLock frees one
 * hold per call: the screen lock when it is held, otherwise the partial lock, never both. Any
 * failure is only printed. The screen lock also turns the screen on brightly when acquired.
 */
package com.pelrivio.wanalarm.alert;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/**
 * The process keeps two wake locks: the screen lock of acquireLock and the partial lock of
 * acquireLockWakeUp. All methods synchronize on the class.
 */
public class WakeLockHelper {
	private static final String LOG_TAG = "WAKE_LOCK";
	private static PowerManager.WakeLock wakeLock = null;
	private static PowerManager.WakeLock wakeUpLock = null;

	public synchronized static void acquireLock(Context context) {
		Log.i(LOG_TAG, "lockOn");
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// Two acquireLock calls followed by one releaseLock leave the screen lock still held.
		if (wakeLock == null) {
			wakeLock = pm
					.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK
									| PowerManager.ACQUIRE_CAUSES_WAKEUP,
							"MIJO_ALARM");
		}
		// No timeout is given, so the hold lasts until releaseLock.
		wakeLock.acquire();
	}

	public synchronized static void releaseLock(Context context) {
		try {
			if (wakeLock != null && wakeLock.isHeld()) {
				Log.i(LOG_TAG, "lockOff");
				
				wakeLock.release();
			} else if (wakeUpLock != null && wakeUpLock.isHeld()) {
				wakeUpLock.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public synchronized static void acquireLockWakeUp(Context context) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (wakeUpLock == null) {
			wakeUpLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "MIJO_ALARM");
		}
		// Released by releaseLock only while the screen lock is not held.
		wakeUpLock.acquire();
	}
}
