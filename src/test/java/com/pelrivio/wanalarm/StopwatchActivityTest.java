/*
 * Drives StopwatchActivity through its toggle and action buttons while moving Robolectric's clock.
 * It then reads the time display, lap rows, clipboard, started activities and tracker log lines.
 * The display is changed by a tick thread, so checks after a clock move poll and idle the main
 * looper rather than read at once. Each test must call open() first, because closeScreen tears
 * down the controller it sets.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The stopwatch tab as a user runs it. The app's classes are instrumented so that the
 * activity's System.currentTimeMillis() reads Robolectric's clock, which the tests move.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelrivio.wanalarm")
public class StopwatchActivityTest {

	/**
	 * Set only by open(); closeScreen depends on it after every test.
	 */
	private ActivityController<StopwatchActivity> controller;
	private StopwatchActivity activity;

	@Before
	public void framesTakeNoTime() {
		// Each display refresh asks for a frame, and a frame would move the clock on.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
	}

	/** The tick thread of a running stopwatch ends with the screen. */
	@After
	public void closeScreen() {
		controller.pause().stop().destroy();
	}

	private void open() {
		// setup() runs create, start and resume and makes the screen visible, so the tick can run
		// from the first toggle.
		controller = Robolectric.buildActivity(StopwatchActivity.class).setup();
		activity = controller.get();
	}

	private ToggleButton toggle() {
		return (ToggleButton) activity.findViewById(R.id.button_sw_start);
	}

	private Button action() {
		return (Button) activity.findViewById(R.id.button_sw_reset);
	}

	private ListView laps() {
		return (ListView) activity.findViewById(R.id.sw_listview_timelog);
	}

	/**
	 * Joins the two text views into one string such as "00:00:03.25".
	 */
	private String display() {
		return ((TextView) activity.findViewById(R.id.tvTimeElapse)).getText().toString()
				+ ((TextView) activity.findViewById(R.id.tvTimeElapseMs)).getText();
	}

	/**
	 * Moves only Robolectric's clock; real time passes only in the sleeps below.
	 */
	private static void advance(long millis) {
		ShadowSystemClock.advanceBy(millis, TimeUnit.MILLISECONDS);
	}

	/** Waits, within a bound, for the tick thread to bring the display to the expected text. */
	private void awaitDisplay(String expected) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
		// posts from the tick thread are run.
		for (int i = 0; i < 500 && !expected.equals(display()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, display());
	}

	/** Idles for a while and checks the display stays as it is. */
	private void assertDisplayHolds(String expected) throws InterruptedException {
		// A fixed ten rounds, about 100 ms, gives a live tick the chance to change the display
		// before it is checked.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, display());
	}

	private String lapRow(int position) {
		// Builds the row straight from the adapter, so no list layout is needed.
		View row = laps().getAdapter().getView(position, null, laps());
		return ((TextView) row.findViewById(R.id.sw_timestamp_nr)).getText() + " "
				+ ((TextView) row.findViewById(R.id.sw_timestamp_time)).getText();
	}

	private String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip, so something must have been copied first.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** Taps the first lap row and one button of the menu it opens, which then closes. */
	private void lapMenu(int buttonId) {
		shadowOf(laps()).performItemClick(0);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		menu.findViewById(buttonId).performClick();
		assertFalse(menu.isShowing());
	}

	@Test
	public void toggleStartsPausesAndResumes() throws Exception {
		open();
		assertEquals("00:00:00.00", display());

		toggle().performClick();
		// 3250 ms shows as 03.25, which is seconds with hundredths.
		advance(3_250);
		awaitDisplay("00:00:03.25");

		toggle().performClick();
		advance(5_000);
		// While paused the display ignores the 5 s of clock, and the action button reads as reset.
		assertDisplayHolds("00:00:03.25");
		assertEquals(StopwatchActivity.ResetLabel, action().getText().toString());

		toggle().performClick();
		advance(1_000);
		// Resuming adds to the earlier total: 3.25 + 1.00 = 4.25. The 5 s spent paused are left
		// out.
		awaitDisplay("00:00:04.25");
		assertEquals(StopwatchActivity.LapLabel, action().getText().toString());
	}

	@Test
	public void lapWhileRunningAddsNumberedRow() {
		open();
		toggle().performClick();
		advance(1_500);
		action().performClick();
		advance(2_000);
		action().performClick();

		assertEquals(2, laps().getAdapter().getCount());
		// Each row holds the total at the tap, not the split: 1.50, then 1.50 + 2.00 = 3.50.
		assertEquals("1 00:00:01.50", lapRow(0));
		assertEquals("2 00:00:03.50", lapRow(1));
	}

	@Test
	public void resetWhilePausedZeroesDisplayAndClearsLaps() throws Exception {
		open();
		toggle().performClick();
		advance(2_000);
		action().performClick();
		advance(1_000);
		toggle().performClick();

		// Clearing the log leaves logged() only this reset's event to find.
		ShadowLog.clear();
		action().performClick();

		// The display is zeroed at once, with no wait. The logged value is 2 s + 1 s of running
		// time.
		assertEquals("00:00:00.00", display());
		assertEquals(0, laps().getAdapter().getCount());
		assertFalse(toggle().isChecked());
		assertEquals(StopwatchActivity.LapLabel, action().getText().toString());
		// The elapsed seconds are read from the display before the reset zeroes it.
		assertTrue(logged("event STOPWATCH_STOP {type=stopwatch} value=3"));

		// A new start counts from zero.
		toggle().performClick();
		advance(500);
		awaitDisplay("00:00:00.50");
	}

	/** The whole run: start, two laps, pause, resume, pause, then the lap menu. */
	@Test
	public void lapMenuCopiesAllCopiesResultSharesAndCancels() throws Exception {
		open();
		toggle().performClick();
		advance(1_000);
		action().performClick();
		advance(2_000);
		action().performClick();
		toggle().performClick();
		advance(10_000);
		toggle().performClick();
		advance(4_000);
		toggle().performClick();

		lapMenu(R.id.sw_copy_all);
		// Each lap becomes "n. time" on its own line, each line ending with a newline.
		assertEquals("1. 00:00:01.00\n2. 00:00:03.00\n", clipboard());

		lapMenu(R.id.sw_copy_result);
		// The result counts running time only: 1 + 2 + 4 = 7 s. The 10 s paused are not included.
		assertEquals("00:00:07.00", clipboard());

		// Any AsyncTask the share starts runs inline, and the idle below runs what it posts,
		// before the chooser is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		lapMenu(R.id.sw_share_result);
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("00:00:07.00", send.getStringExtra(Intent.EXTRA_TEXT));

		lapMenu(R.id.sw_copy_cancel);
		// Cancel starts nothing and leaves the clipboard as the earlier copy left it.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals("00:00:07.00", clipboard());
	}

	@Test
	public void tickStopsWhileInBackgroundAndGoesOnAfter() throws Exception {
		open();
		toggle().performClick();

		controller.pause();
		// Idling lets the pause take effect before the clock moves.
		shadowOf(Looper.getMainLooper()).idle();
		advance(2_000);
		assertDisplayHolds("00:00:00.00");

		controller.resume();
		// The 2 s spent in the background still count once the tick goes on.
		awaitDisplay("00:00:02.00");
	}

	@Test
	public void actionButtonWaitsForStartAndResetReportsHoursInSeconds() throws Exception {
		open();
		// Before any start, the action button adds no lap and logs no stopwatch event.
		action().performClick();
		assertEquals(0, laps().getAdapter().getCount());
		assertFalse(logged("event STOPWATCH"));

		toggle().performClick();
		// 12 h 1 min 5.5 s: (721 × 60 + 5) × 1000 + 500 = 43,265,500 ms.
		advance(((12 * 60 + 1) * 60 + 5) * 1000L + 500);
		toggle().performClick();
		assertEquals("12:01:05.50", display());

		action().performClick();
		// The value is whole seconds, with hours folded in and the .50 dropped: 43265.
		assertTrue(logged("event STOPWATCH_STOP {type=stopwatch} value=43265"));
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TRACKER")) {
			// Matches a prefix, so "event STOPWATCH" finds any stopwatch event.
			if (item.msg.startsWith(text)) {
				return true;
			}
		}
		return false;
	}
}
