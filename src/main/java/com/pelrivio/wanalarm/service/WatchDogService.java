package com.pelrivio.wanalarm.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * A watch dog implemented by a service which checks if the app is in the
 * front.
 */
public class WatchDogService extends Service {
	/**
	 * With allowedSeconds 60 and 5-second checks, 12 checks in a row in the background end the
	 * process.
	 */
	protected static final String TAG = "WD";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** 60 seconds allowed in the background */
	final int allowedSeconds = 60;
	/** seconds left before the process exits */
	int remainingSeconds = allowedSeconds;
	/** 5 seconds each time */
	int checkIntervalSeconds = 5;

	int pid = 0;

	public boolean shouldRestart() {
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A system restart with no intent starts no watch loop.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		pid = android.os.Process.myPid();

		// watchThread is static, so at most one loop runs per process; an intent without an action
		// starts none.
		if (intent.getAction() != null && watchThread == null) {
			watchThread = new Thread(new WatchDogLoop(this));
			watchThread.start();
		}

		super.onStartCommand(intent, flags, startId);

		return START_NOT_STICKY;
	}

	static Thread watchThread = null;

	boolean running = false;

	/**
	 * True only if a process named after the package has IMPORTANCE_FOREGROUND; a null process
	 * list counts as background.
	 */
	public boolean isAppForeground() {
		ActivityManager am = (ActivityManager) this.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packagName = this.getApplicationContext().getPackageName();

		final List<RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		if (processInfos != null) {
			for (RunningAppProcessInfo appProcess : processInfos) {
				if (appProcess.processName.equals(packagName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

}
