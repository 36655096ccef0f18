/*
 * Tests the hourly chime end to end with Robolectric. A config broadcast goes to
 * AlarmServiceBroadcastReceiver, and the test checks that an hourly alarm is scheduled on the
 * hour. It then fires that alarm and checks for the toast, for the beep played through
 * AlarmOnClock's SoundPool, and that WatchDogService was started. runStartedServices acts as the
 * system between those steps: it runs each started service and records its class name in started.
 * It also keeps the AlarmOnClock controller in clock for later inspection. A second test checks
 * that WatchDogService.isAppForeground follows the importance of this app's process as the shadow
 * ActivityManager reports it.
 */
package com.pelrivio.wanalarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Process;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alert.AlarmFiringTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The hourly chime, from the config broadcast to the beep, and the watchdog it starts. */
@RunWith(RobolectricTestRunner.class)
public class HourlyChimeTest {

	/**
	 * Action of the intent carried by the chime's PendingIntent; findChime picks the chime out of
	 * all scheduled alarms by matching it.
	 */
	private static final String ON_CLOCK = "com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK";

	private Application app;
	private AlarmManager alarmManager;
	/**
	 * Set only when runStartedServices starts AlarmOnClock, so it stays null until the chime has
	 * fired and its services have run.
	 */
	private ServiceController<AlarmOnClock> clock;
	/**
	 * Class names of every service started during a test, in start order, whether or not
	 * runStartedServices actually ran it.
	 */
	private final List<String> started = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// Resetting both before and after each test keeps singleton state from one test leaking
		// into the next.
		AlarmFiringTest.resetSingletons();
		app = RuntimeEnvironment.getApplication();
		alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	@After
	public void tearDown() throws Exception {
		AlarmFiringTest.resetSingletons();
	}

	@Test
	public void configSetsTheHourlyChimeWhichBeepsOnTheHour() throws Exception {
		// Taken before the config is sent, so the scheduled trigger time can be bounded against
		// it.
		long now = System.currentTimeMillis();
		sendConfig();

		ScheduledAlarm chime = chimeEntry();
		assertEquals(AlarmManager.INTERVAL_HOUR, chime.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(chime.triggerAtTime);
		// The trigger must fall exactly at minute 0 and second 0 in local time, not merely within
		// the hour.
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(0, at.get(Calendar.SECOND));
		// the coming hour, or 8:00 after a quiet night
		assertTrue(chime.triggerAtTime > now - 60000 && chime.triggerAtTime <= now + 10 * 3600000L);

		// fireAlarm sends the alarm's saved PendingIntent; the services it causes to start only
		// run when runStartedServices drains them.
		shadowOf(alarmManager).fireAlarm(chime);
		runStartedServices();

		assertEquals("It is on the hour", ShadowToast.getTextOfLatestToast());
		// soundPool is private, so reflection reads it from the running AlarmOnClock; the load is
		// reported complete before the play is checked.
		Field poolField = AlarmOnClock.class.getDeclaredField("soundPool");
		poolField.setAccessible(true);
		SoundPool pool = (SoundPool) poolField.get(clock.get());
		shadowOf(pool).notifyResourceLoaded(R.raw.beep, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.beep));
		assertTrue(started.contains(WatchDogService.class.getName()));
	}

	@Test
	public void watchdogKeepsTheProcessOnlyWhileTheAppIsInFront() throws Exception {
		WatchDogService watchdog = Robolectric.buildService(WatchDogService.class).create().get();
		// The same object is changed after setProcesses, so each assertion sees the importance set
		// just before it without setting the list again.
		RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
		ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activities).setProcesses(Collections.singletonList(process));

		process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND; // an activity is resumed
		assertTrue(watchdog.isAppForeground());
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED; // none is
		assertFalse(watchdog.isAppForeground());
	}

	/** As MainActivity and the settings screen send it. */
	private void sendConfig() throws Exception {
		// An explicit class makes only AlarmServiceBroadcastReceiver receive the config action.
		app.sendBroadcast(new Intent("com.pelrivio.alarm.all.config").setClass(app, AlarmServiceBroadcastReceiver.class));
		runStartedServices();
	}

	private ScheduledAlarm findChime() {
		for (ScheduledAlarm entry : shadowOf(alarmManager).getScheduledAlarms()) {
			// The shadow of the PendingIntent exposes the intent it was created with, whose action
			// identifies the chime.
			if (ON_CLOCK.equals(shadowOf(entry.operation).getSavedIntent().getAction())) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Turns a missing chime into a failure with a message instead of a later NullPointerException.
	 */
	private ScheduledAlarm chimeEntry() {
		ScheduledAlarm entry = findChime();
		assertTrue("no chime set", entry != null);
		return entry;
	}

	/** Plays Android: runs each service the app started, until none is left. */
	@SuppressWarnings("unchecked")
	private void runStartedServices() throws Exception {
		// Idling first lets queued broadcasts reach their receivers, so their startService calls
		// are recorded before the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app)
				.getNextStartedService()) {
			started.add(intent.getComponent().getClassName());
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Started services of any other type are recorded in started but not run.
			if (IntentService.class.isAssignableFrom(type)) {
				AlarmFiringTest.runIntentService(type, intent);
			} else if (type == AlarmOnClock.class) {
				// Flags 0 and start id 1, as for a first start request.
				clock = Robolectric.buildService(AlarmOnClock.class, intent).create().startCommand(0, 1);
			}
			// Idling after each service lets the work it posted run, and any service it starts in
			// turn is picked up by the next loop pass.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
