/*
 * Runs on the watch dog thread. Each pass sleeps one check interval, then asks the service whether
 * the app is in front. When it is not, that interval is taken off remainingSeconds. When the count
 * reaches zero it tells ActivityTracker and ends the whole process.
 */
package com.pelrivio.wanalarm.service;

import android.util.Log;

import com.pelrivio.wanalarm.util.ActivityTracker;

class WatchDogLoop implements Runnable {

	final WatchDogService service;

	WatchDogLoop(WatchDogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Log.i(WatchDogService.TAG, "watch dog on");
		// remainingSeconds is reset to 60 whenever the app is in front, so only continuous
		// background time counts.
		while (service.remainingSeconds > 0) {
			try {
				// The interval is read from the service each pass, so a change takes effect on the
				// next sleep.
				Thread.sleep(service.checkIntervalSeconds * 1000);
				if (!service.isAppForeground()) {
					Log.i(WatchDogService.TAG, "app out");
					service.remainingSeconds -= service.checkIntervalSeconds;
				} else {
					service.remainingSeconds = service.allowedSeconds;
				}
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps running, so interrupting this thread
				// does not stop it.
				e.printStackTrace();
			}
		}
		Log.i(WatchDogService.TAG, "process exit!");
		ActivityTracker.onProcessExit(service);
		// System.exit ends the whole process, not just this thread.
		System.exit(0);
	}
}
