/*
 * Tests the timer's end with Robolectric. The first test drives TimerActivity to set a one-minute
 * timer, start it and fire its alarm. It then checks that the posted notification's full-screen
 * intent opens TimerAlertDialog and that AlarmOnClock receives a type 3 start with the tone path.
 * The player must loop once prepared, a back press must not close the dialog, and Stop must remove
 * the notification, finish the dialog and send a type 5 start that releases the player. The second
 * test sends the timer broadcast straight to TimerReceiver and advances looper time until the tone
 * times out and the notice is replaced. nextStartedService reads the shadow's start queue and
 * skips starts for other services.
 */
package com.pelrivio.wanalarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.TimerActivity;
import com.pelrivio.wanalarm.TimerAlertDialog;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

/** The timer's end: the alarm's broadcast, the alert notification and screen, and the tone. */
@RunWith(RobolectricTestRunner.class)
public class TimerReceiverTest {
	private Application app;
	/**
	 * Shadow of the system NotificationManager; both tests read the alert under notification id 0
	 * through it.
	 */
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Any tone opens as a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void alarmPostsTheAlertWhoseScreenPlaysTheToneUntilStopPressed() {
		// AppConfig must be initialised before TimerActivity is built, since the test builds the
		// activity straight away.
		AppConfig.init(app);
		// A disabled SnoozeState is stored under the TIMER key before the activity is set up, so
		// it is already in place when setup runs.
		GlobalStateManager.SnoozeState noWarning = new GlobalStateManager.SnoozeState();
		noWarning.setEnabled(false);
		GlobalStateManager.getInstance(app).setState(GlobalStateManager.StateKey.TIMER, noWarning);
		TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
		// Adds one minute; pressing start then schedules the alarm that peekNextScheduledAlarm
		// returns.
		timer.findViewById(R.id.timer_addmin_1).performClick();
		timer.findViewById(R.id.timer_start).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Fires that alarm at once instead of letting a minute of clock time pass.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		timer.findViewById(R.id.timer_pause).performClick();
		// Idling delivers the alarm's broadcast, and the work queued behind it, before the
		// notification is read.
		shadowOf(Looper.getMainLooper()).idle();

		Notification alert = notifications.getNotification(0);
		Intent fullScreen = shadowOf(alert.fullScreenIntent).getSavedIntent();
		// The full-screen intent must target the alert dialog; the same intent is then used to
		// build that dialog.
		assertEquals(TimerAlertDialog.class.getName(), fullScreen.getComponent().getClassName());
		ActivityController<TimerAlertDialog> dialog = Robolectric.buildActivity(TimerAlertDialog.class, fullScreen)
				.setup();
		// Read after the dialog's setup; starts for other services, such as the watchdog, are
		// skipped.
		Intent play = nextStartedService(AlarmOnClock.class);
		// In this test type 3 starts the tone and type 5 stops it.
		assertEquals(3, play.getIntExtra("type", -1));
		assertEquals("old_alarm_clock.ogg", play.getStringExtra("AlarmRingTonePath"));
		// Flags 0 and start id 1; the same controller is reused for the stop so one service
		// instance handles both.
		ServiceController<AlarmOnClock> clock = Robolectric.buildService(AlarmOnClock.class, play).create()
				.startCommand(0, 1);
		// mediaPlayer is read directly from the running service.
		MediaPlayer player = clock.get().mediaPlayer;
		// The device reports the prepared player, and the service starts it.
		shadowOf(player).invokePreparedListener();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		// The back press is ignored: the dialog keeps running, so only Stop or the timeout can
		// close it.
		dialog.get().onBackPressed();
		assertFalse(dialog.get().isFinishing());
		dialog.get().findViewById(R.id.alert_stop).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Stop cancels the alert notification under id 0.
		assertNull(notifications.getNotification(0));
		assertTrue(dialog.get().isFinishing());
		Intent stop = nextStartedService(AlarmOnClock.class);
		assertEquals(5, stop.getIntExtra("type", -1));
		// Start id 2 delivers the stop to the service that is already playing.
		clock.withIntent(stop).startCommand(0, 2);
		// The stop leaves the service with no player.
		assertNull(clock.get().mediaPlayer);
	}

	@Test
	public void soundLeftRingingStopsAfterThirtySecondsAndTheNoticeSaysSo() {
		// Sent straight to TimerReceiver with type 3 and a tone path, without going through the
		// timer screen.
		app.sendBroadcast(new Intent(app, TimerReceiver.class).setAction("com.pelrivio.alarm.timer.TIMER_ALERT")
				.putExtra("type", 3).putExtra("AlarmRingTonePath", "selva.ogg"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent fullScreen = shadowOf(notifications.getNotification(0).fullScreenIntent).getSavedIntent();
		ActivityController<TimerAlertDialog> dialog = Robolectric.buildActivity(TimerAlertDialog.class, fullScreen)
				.setup();
		assertEquals(3, nextStartedService(AlarmOnClock.class).getIntExtra("type", -1));

		// Checks the boundary: after 29 seconds the dialog is still open, and after one more
		// second the timeout has run.
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		assertFalse(dialog.get().isFinishing());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		assertTrue(dialog.get().isFinishing());
		// The timeout sends the same type 5 stop that the Stop button sends.
		assertEquals(5, nextStartedService(AlarmOnClock.class).getIntExtra("type", -1));
		// The expiry notice reuses id 0, so it replaces the alert instead of adding a second
		// notification.
		Notification expired = notifications.getNotification(0);
		assertEquals(app.getString(R.string.tmr_notification_sound_expire),
				expired.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// With no full-screen intent left, the expiry notice no longer opens the alert screen.
		assertNull(expired.fullScreenIntent);
	}

	/** The next start request for that service, skipping any for others (such as the watchdog). */
	private Intent nextStartedService(Class<?> service) {
		ShadowApplication shadowApp = shadowOf(app);
		// Each call takes the next start request off the queue, so any start skipped here is gone
		// for later calls.
		for (Intent started = shadowApp.getNextStartedService(); started != null;
				started = shadowApp.getNextStartedService()) {
			if (service.getName().equals(started.getComponent().getClassName())) {
				return started;
			}
		}
		// Reached when the queue runs out before a matching start.
		throw new AssertionError("no start of " + service.getSimpleName());
	}
}
