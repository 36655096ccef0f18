/*
 * Drives the timer screen only through its views and dialogs, then reads back shown text, button
 * states, the AlarmManager shadow and the saved preferences. Screens are built through open(),
 * which records each one so tearDown can press reset on all of them. setUp initialises the config,
 * puts a fresh timer state in place and takes the AlarmManager shadow. Time moves by idling the
 * paused main looper. Because the countdown ticks from a thread of the screen's own, checks made
 * after such a move go through await, which sleeps real time and idles the looper until the text
 * matches.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.service.TimerReceiver;
import com.pelrivio.wanalarm.widget.PieSlice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The timer tab: slices, the slice wheel, the finish sound, and start, pause, resume and reset. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so the app's own clock readings come from Robolectric's clock, driven here.
@Config(instrumentedPackages = "com.pelrivio.wanalarm")
public class TimerActivityTest {
	/**
	 * Every screen open() built, the earlier screens of a test included, so tearDown can reset
	 * each one.
	 */
	private final List<TimerActivity> opened = new ArrayList<TimerActivity>();
	/**
	 * Shadow of the system AlarmManager; the tests read from it the entry the timer sets, cancels
	 * or never sets.
	 */
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// MainActivity, the host, sets the config up before any tab opens.
		AppConfig.init(app);
		// The warning dialog's "don't show again" lives in the process-wide state; each test starts
		// with it unset.
		GlobalStateManager.getInstance(app).setState(GlobalStateManager.StateKey.TIMER,
				new GlobalStateManager.SnoozeState());
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void tearDown() {
		// Reset stops any tick thread left running.
		for (TimerActivity activity : opened) {
			activity.findViewById(R.id.timer_pause).performClick();
		}
	}

	@Test
	public void slicesAddTheirMinutesAndTheDisplayShowsHoursMinutesSeconds() {
		TimerActivity timer = open().get();
		assertEquals("00:00:00", display(timer));
		// With nothing added, start stays disabled; the first slice added enables it.
		assertFalse(timer.findViewById(R.id.timer_start).isEnabled());

		// Five slices: 1 + 5 + 10 + 30 + 30 = 76 minutes, which the display shows as one hour and
		// sixteen minutes.
		tap(timer, R.id.timer_addmin_1);
		tap(timer, R.id.timer_addmin_5);
		tap(timer, R.id.timer_addmin_10);
		tap(timer, R.id.timer_addmin_30);
		tap(timer, R.id.timer_addmin_30);

		assertEquals("01:16:00", display(timer));
		assertTrue(timer.findViewById(R.id.timer_start).isEnabled());
	}

	@Test
	public void longPressSetsASliceOnTheWheelKeptForTheNextVisitAndResetRestoresIt() {
		TimerActivity timer = open().get();
		// Real touch events go through the view, so its own long-press handling is what opens the
		// wheel's popup.
		longPress(timer.findViewById(R.id.timer_addmin_5));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		AbstractWheel wheel = (AbstractWheel) popup.getContentView().findViewById(R.id.timer_button_set2);
		// The wheel opens on item 4 for the five-minute slice, and item 1 below gives two minutes,
		// so in both cases item i stands for i + 1 minutes.
		assertEquals(4, wheel.getCurrentItem());
		// The long press only opens the wheel; it adds no minutes.
		assertEquals("00:00:00", display(timer));

		wheel.setCurrentItem(1);
		popup.dismiss();
		assertEquals("2分钟", text(timer, R.id.timer_addmin_5));
		tap(timer, R.id.timer_addmin_5);
		assertEquals("00:02:00", display(timer));

		// A fresh screen still labels the slice as two minutes, so the choice outlives the screen
		// that made it.
		TimerActivity nextVisit = open().get();
		assertEquals("2分钟", text(nextVisit, R.id.timer_addmin_5));
		tap(nextVisit, R.id.timer_addmin_5);
		assertEquals("00:02:00", display(nextVisit));

		longPress(nextVisit.findViewById(R.id.timer_addmin_5));
		// The reset inside the wheel returns the slice to five minutes. The display already holds
		// 00:02:00, so the tap adds 5 for 00:07:00.
		tap(nextVisit, R.id.tmr_reset_wheel);
		tap(nextVisit, R.id.timer_addmin_5);
		assertEquals("00:07:00", display(nextVisit));
	}

	@Test
	public void chosenFinishSoundShowsIsKeptAndGoesWithTheAlarm() {
		ActivityController<TimerActivity> controller = open();
		TimerActivity timer = controller.get();
		// The finish-sound row starts the tone picker for a result; it chooses nothing itself.
		tap(timer, R.id.timer_action_select_when_fini);
		ShadowActivity.IntentForResult pick = shadowOf(timer).getNextStartedActivityForResult();
		assertEquals(AlarmRingToneSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

		Intent chosen = new Intent().putExtra("AlarmRingTonePath", "/sdcard/Ringtones/bell.ogg")
				.putExtra("AlarmRingToneTitle", "Morning bell").putExtra("AlarmRingToneType", 1);
		// Hands the screen result code 6 with a path, a title and a type, as the picker's answer.
		shadowOf(timer).receiveResult(pick.intent, 6, chosen);
		// The shown title is cut to its first 10 characters followed by "..", so "Morning bell"
		// becomes "Morning be..".
		assertEquals("Morning be..", text(timer, R.id.timer_select_song));
		// The screen is torn down fully, so the next one has to load the sound from what was kept.
		controller.pause().stop().destroy();

		TimerActivity nextVisit = open().get();
		assertEquals("Morning be..", text(nextVisit, R.id.timer_select_song));
		tap(nextVisit, R.id.timer_addmin_1);
		tap(nextVisit, R.id.timer_start);
		// The warning shows here because setUp cleared "don't show again". Answering it is what
		// schedules the alarm.
		clickGotIt(false);
		// The finish sound's path travels as an extra on the intent the alarm will fire.
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals("/sdcard/Ringtones/bell.ogg",
				shadowOf(alarm.operation).getSavedIntent().getStringExtra("AlarmRingTonePath"));
	}

	@Test
	public void startPauseResumeAndResetWithTheWarningShownOnce() {
		ActivityController<TimerActivity> controller = open();
		TimerActivity timer = controller.get();
		tap(timer, R.id.timer_addmin_1);
		tap(timer, R.id.timer_start);
		// Tapping start only shows the warning; nothing is scheduled until it is answered.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		clickGotIt(true);

		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// A one-minute countdown sets its wake-up 59000 ms after the recorded start, one second
		// short of the time left.
		assertEquals(timer.timer.getStartTime() + 59000L, alarm.triggerAtTime);
		assertEquals(TimerReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// Three seconds of looper time leave 60 - 3 = 57 seconds.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		await(timer, R.id.timmer_tv_cnt, "00:00:57");

		tap(timer, R.id.timer_start);   // pause
		assertEquals(TimerActivity.ResumeLabel, startLabel(timer));
		// Pausing cancels the AlarmManager entry, so a paused countdown cannot ring.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		// Leaving the tab and coming back finds the countdown still paused.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		controller.pause().resume();
		// Ten seconds away while paused do not count, so the display stays at 57.
		assertEquals("00:00:57", display(timer));
		assertEquals(TimerActivity.ResumeLabel, startLabel(timer));

		tap(timer, R.id.timer_start);   // resume
		assertEquals(TimerActivity.PauseLabel, startLabel(timer));
		// Resuming sets a new entry, again one second short of the time left: 57 s left gives
		// start + 56000.
		assertEquals(timer.timer.getStartTime() + 56000L, alarms.peekNextScheduledAlarm().triggerAtTime);
		// Leaving the tab and coming back finds the running countdown where it is.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		controller.pause();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		controller.resume();
		// Time away while running does count: 57 - 2 - 5 = 50 seconds on return.
		await(timer, R.id.timmer_tv_cnt, "00:00:50");

		tap(timer, R.id.timer_pause);   // reset
		assertEquals("00:00:00", display(timer));
		assertFalse(timer.findViewById(R.id.timer_start).isEnabled());
		// Reset clears the display, disables start and cancels the entry.
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// "Don't show again" is kept: the next start goes without the warning.
		TimerActivity nextVisit = open().get();
		tap(nextVisit, R.id.timer_addmin_1);
		tap(nextVisit, R.id.timer_start);
		// The only dialog ever shown is the first warning, and this start schedules its alarm at
		// once.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void countdownThatReachedItsEndStopsTheTimerSeenOrWhileAway() {
		ActivityController<TimerActivity> controller = open();
		TimerActivity timer = controller.get();
		tap(timer, R.id.timer_addmin_1);
		tap(timer, R.id.timer_start);
		// "Don't show again" is checked here, so the second start below goes without the warning.
		clickGotIt(true);
		// Ticks on screen take it down to zero, and the next tick stops it.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		// The tick thread is what ends the countdown, so the label is awaited instead of read at
		// once.
		await(timer, R.id.timer_start, TimerActivity.StartLabel);
		assertEquals("00:00:00", display(timer));
		assertFalse(timer.findViewById(R.id.timer_start).isEnabled());

		// It ends while the tab is away: coming back finds it stopped.
		tap(timer, R.id.timer_addmin_1);
		tap(timer, R.id.timer_start);
		// The screen is paused while the countdown runs. 61 s of looper time then pass the
		// one-minute end before it resumes.
		controller.pause();
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		controller.resume();
		assertEquals(TimerActivity.StartLabel, startLabel(timer));
		assertEquals("00:00:00", display(timer));
		// A countdown that has ended leaves nothing in the timer's preferences.
		assertTrue(timer.getSharedPreferences(TimerActivity.TIMER_PREFS, 0).getAll().isEmpty());
	}

	/**
	 * Native graphics mode is needed so that drawing puts real pixels into the bitmap.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sliceMadeInCodeDrawsItsArc() {
		PieSlice slice = new PieSlice(open().get());
		// The 100 × 100 layout puts the centre at (50, 50). The checked pixel (60, 20) lies 10 px
		// right of it and 30 px up, about 18 degrees clockwise from the top.
		slice.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		slice.draw(new Canvas(bitmap));
		// 45 degrees clockwise from the top: the slice's default green fills that eighth.
		assertEquals(Color.GREEN, bitmap.getPixel(60, 20));
	}

	private ActivityController<TimerActivity> open() {
		// setup() takes the screen through create, start and resume and makes it visible, so its
		// views can be clicked at once.
		ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class).setup();
		opened.add(controller.get());
		return controller;
	}

	private static void tap(TimerActivity timer, int id) {
		timer.findViewById(id).performClick();
		// Idling the main looper makes sure anything the click posted there has run before the
		// test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds the finger down past the long-press timeout, then lifts it. */
	private static void longPress(View view) {
		// Both events share the same down time, so they form one gesture.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idling past the long-press and tap timeouts, plus 100 ms, lets the view's pending
		// long-press check run before the finger lifts.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100,
				TimeUnit.MILLISECONDS);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the one-time warning shown on start. */
	private static void clickGotIt(boolean dontShowAgain) {
		// Takes the most recent dialog, which must still be open. Its toggle box holds "don't show
		// again" and its close button answers.
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		((CheckBox) warning.findViewById(android.R.id.toggle)).setChecked(dontShowAgain);
		warning.findViewById(android.R.id.closeButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String display(TimerActivity timer) {
		return text(timer, R.id.timmer_tv_cnt);
	}

	private static String startLabel(TimerActivity timer) {
		return text(timer, R.id.timer_start);
	}

	private static String text(TimerActivity timer, int id) {
		return ((TextView) timer.findViewById(id)).getText().toString();
	}

	/** The ticks come from the screen's own thread, once a second: waits for one, for 10 s at most. */
	private static void await(TimerActivity timer, int id, String expected) {
		// Polls up to 200 times with 50 ms sleeps, 10 s in all. The final assert then reports the
		// last text seen.
		for (int i = 0; i < 200 && !expected.equals(text(timer, id)); i++) {
			pauseBriefly();
		}
		assertEquals(expected, text(timer, id));
	}

	private static void pauseBriefly() {
		try {
			// Sleeping gives the tick thread real time to run; the idle below then runs whatever
			// waits on the main looper.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see the interruption.
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
