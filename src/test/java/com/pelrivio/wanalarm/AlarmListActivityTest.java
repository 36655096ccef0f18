/*
 * Drives the alarm list screen under Robolectric. Alarms are put in through the AlarmDao, the
 * screen is built and worked by clicks, touch sequences and drawn frames, and results are read
 * back from AlarmDbHelper, the row views and the next-alarm text. Schedule requests started by the
 * store or the screen are collected from the shadow application and run on the scheduler's looper,
 * which is what updates the next-alarm text. resetApp runs before and after each test because the
 * store, the config and the saved states outlive it. The static helpers are shared with
 * AlarmSettingActivityTest.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.service.AlarmScheduleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The alarm tab: the stored alarms, adding one, switching one off and on, and deleting. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {
	/**
	 * The action the list and the editor's save put on the schedule request after a stored alarm
	 * changes.
	 */
	static final String CHANGED = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED";

	AlarmDao store;

	/**
	 * What MainActivity sets up before its tabs start. The store, the config and the saved states
	 * are process-wide and outlive a test, so they are brought back to a first start.
	 */
	static AlarmDao resetApp() {
		Application app = RuntimeEnvironment.getApplication();
		AppConfig.init(app);
		// The workday reminder starts on; the editor test checks that unticking it in the workday
		// dialog turns it off.
		AppConfig.getInstance().setWorkdayNotify(true);
		AlarmsManagerHolder.initManager(app);
		AlarmDao store = AlarmsManagerHolder.getManager();
		// Deletes alarms one at a time, so the store is empty before the test adds its own.
		for (Alarm alarm : store.getAllAlarms()) {
			store.deleteAlarm(alarm);
		}
		GlobalStateManager states = GlobalStateManager.getInstance(app);
		// Clearing the guide state lets the first list screen show its guide overlay again.
		states.setState(GlobalStateManager.StateKey.USER_GUIDE, new GlobalStateManager.UniqueStringList());
		states.setState(GlobalStateManager.StateKey.NOTIFICATIONS, new GlobalStateManager.OngoingAlarm());
		// Idles before clearing so that services started by the deletes above are dropped too and
		// never show up as a test's schedule request.
		idle();
		shadowOf(app).clearStartedServices();
		return store;
	}

	@Before
	public void setUp() {
		store = resetApp();
	}

	@After
	public void tearDown() {
		resetApp();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An alarm for tomorrow at the time. */
	static Alarm alarm(int hour, int minute, int repeatType) {
		Alarm alarm = new Alarm();
		Calendar time = Calendar.getInstance();
		// Tomorrow, so the time lies in the future whatever the clock reads: at 23:50 today,
		// alarm(6, 15, 1) gives tomorrow 06:15:00.000. Zeroing the seconds and milliseconds lets
		// saved times be compared to the millisecond.
		time.add(Calendar.DAY_OF_MONTH, 1);
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		alarm.setAlarmTime(time);
		alarm.setRepeatType(repeatType);
		return alarm;
	}

	/** The last request to the schedule service, taking every started service off the list. */
	static Intent scheduleRequest() {
		Application app = RuntimeEnvironment.getApplication();
		Intent request = null;
		// Drains the whole queue, so a later call only sees newer starts; returns null when no
		// schedule request was started.
		for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
			if (AlarmScheduleService.class.getName().equals(started.getComponent().getClassName())) {
				request = started;
			}
		}
		return request;
	}

	/** Runs the schedule service for the request on the service's own thread, as the system would. */
	static void runScheduleService(Intent request) {
		ServiceController<AlarmScheduleService> service = Robolectric.buildService(AlarmScheduleService.class, request)
				.create().startCommand(0, 1);
		// The service queues its work on a looper thread whose name holds that string. Idling
		// every live one runs the work here; the destroy and the main-looper idle then deliver
		// what it posts back.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper.getThread().getName().contains("com.pelrivio.wanlarm.scheduler") && looper.getThread().isAlive()) {
				shadowOf(looper).idle();
			}
		}
		service.destroy();
		idle();
	}

	static View row(AlarmListActivity list, int position) {
		return list.alarmListView.getChildAt(position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String nextAlarm(AlarmListActivity list) {
		return list.nextAlarmText.getText().toString();
	}

	static MotionEvent event(long down, long time, int action, float x, float y) {
		return MotionEvent.obtain(down, time, action, x, y, 0);
	}

	static void tap(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, x, y));
		view.dispatchTouchEvent(event(down, down + 50, MotionEvent.ACTION_UP, x, y));
		idle();
	}

	/** Pulls the list down by the distance in steps of 10 px and lets go. */
	static void pullDown(AlarmListActivity list, int distance) {
		// Integer division drops any remainder: 150 gives 15 moves at 10, 20 … 150, and 15 gives a
		// single move at 10. The distance must be at least 10, because pull reads the last offset.
		int[] offsets = new int[distance / 10];
		for (int i = 0; i < offsets.length; i++) {
			offsets[i] = 10 * (i + 1);
		}
		pull(list, offsets);
	}

	/** Drags the list from its middle through the vertical offsets, one each 10 ms, and lets go at the last. */
	static void pull(AlarmListActivity list, int... offsets) {
		View container = list.scrollDownLayout;
		// Offsets are added to the starting y, so a negative offset drags upward. The lift comes
		// 10 ms after the last move, at the last offset.
		float x = container.getWidth() / 2f;
		float y = container.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		container.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, x, y));
		for (int i = 0; i < offsets.length; i++) {
			container.dispatchTouchEvent(event(down, down + 10 * (i + 1), MotionEvent.ACTION_MOVE, x, y + offsets[i]));
		}
		int last = offsets[offsets.length - 1];
		container.dispatchTouchEvent(event(down, down + 10 * (offsets.length + 1), MotionEvent.ACTION_UP, x, y + last));
		idle();
	}

	/** Touches a row at its left, drags it sideways by the distance over the time in five even moves and gives the lift. */
	static MotionEvent drag(AlarmListActivity list, View row, int distance, int millis) {
		// Touches at the row's vertical middle, 10 px from the left. Integer steps mean a 40 px
		// drag moves to x 18, 26, 34, 42 and 50.
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.alarmListView.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, 10, y));
		for (int step = 1; step <= 5; step++) {
			list.alarmListView.dispatchTouchEvent(
					event(down, down + step * millis / 5, MotionEvent.ACTION_MOVE, 10 + step * distance / 5, y));
		}
		// The lift is only built, 20 ms after the last move, so a caller can check the row
		// mid-drag before sending it.
		return event(down, down + millis + 20, MotionEvent.ACTION_UP, 10 + distance, y);
	}

	/** Drags a row sideways, lets go and lets it settle. */
	static void swipe(AlarmListActivity list, View row, int distance, int millis) {
		list.alarmListView.dispatchTouchEvent(drag(list, row, distance, millis));
		drawFrames(list, 1000);
	}

	/** Lets the clock run while the screen draws its frames; drawing moves a row's slide animation on. */
	static void drawFrames(AlarmListActivity list, int millis) {
		View screen = list.getWindow().getDecorView();
		// Draws into an off-screen bitmap the size of the window. Each pass moves the clock 16 ms,
		// about one frame, so 1000 ms gives 63 frames.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int elapsed = 0; elapsed < millis; elapsed += 16) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			screen.draw(canvas);
		}
		idle();
	}

	static void assertOpensANewAlarm(AlarmListActivity list) {
		// Takes the start off the queue. A missing "alarm" extra marks a new alarm, because
		// opening a row passes the alarm under that key.
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(AlarmSettingActivity.class.getName(), open.getComponent().getClassName());
		assertFalse(open.hasExtra("alarm"));
	}

	@Test
	public void listShowsTheStoredAlarmsTheNextAlarmTheEmptyStateAndTheGuideOnce() {
		ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
		AlarmListActivity list = controller.get();
		assertEquals(View.VISIBLE, list.findViewById(android.R.id.empty).getVisibility());
		// With no enabled alarm, the next-alarm text ends in ":没有".
		assertEquals(list.getString(R.string.almrlst_next) + ":没有", nextAlarm(list));
		// The content view's parent also holds the guide overlay, three children in all. Clicking
		// child 2 removes it and leaves one.
		ViewGroup frame = (ViewGroup) list.findViewById(R.id.my_content_view).getParent();
		assertEquals(3, frame.getChildCount());
		frame.getChildAt(2).performClick();
		assertEquals(1, frame.getChildCount());

		// Repeat preset 1 makes the row read "Gym, Every day", and tone index 1 gives the green
		// tag icon.
		Alarm gym = alarm(7, 30, 1);
		gym.setRepeatPreset(1, null);
		gym.setToneIndex(1);
		gym.setNote("Gym");
		store.addAlarm(gym);
		// Preset 2 with the default workdays as skip days reads "Workdays 一二三四五". Being disabled,
		// it shows "off," and is never the next alarm.
		Alarm work = alarm(18, 45, 2);
		work.setSkipDays(AppConfig.getInstance().getDefaultWorkdays());
		work.setRepeatPreset(2, work.getSkipDays());
		work.setEnabled(false);
		store.addAlarm(work);
		idle();
		// Only the enabled 07:30 alarm can be next, once the scheduler has run.
		runScheduleService(scheduleRequest());
		assertTrue(nextAlarm(list), nextAlarm(list).contains("07:30"));
		// The rows are checked after the screen is paused and resumed.
		controller.pause().resume();
		idle();

		assertEquals(View.INVISIBLE, list.findViewById(android.R.id.empty).getVisibility());
		assertEquals(1f, list.findViewById(android.R.id.background).getAlpha(), 0f);
		View first = row(list, 0);
		assertEquals("07:30", text(first, R.id.almrlst_item_tv_alarmtime));
		assertEquals("AM", text(first, R.id.almrlst_item_tv_ampm));
		assertTrue(text(first, R.id.almrlst_item_tv_onoff).startsWith("on,"));
		assertEquals("Gym, Every day", text(first, R.id.almrlst_item_tv_alarm_days));
		ImageView tag = (ImageView) first.findViewById(R.id.almrlst_item_tagicon);
		assertEquals(R.drawable.colortag_icon_green, shadowOf(tag.getDrawable()).getCreatedFromResId());
		View second = row(list, 1);
		assertEquals("06:45", text(second, R.id.almrlst_item_tv_alarmtime));
		assertEquals("PM", text(second, R.id.almrlst_item_tv_ampm));
		assertTrue(text(second, R.id.almrlst_item_tv_onoff).startsWith("off,"));
		assertEquals("Workdays 一二三四五", text(second, R.id.almrlst_item_tv_alarm_days));

		// A second screen shows no overlay, so dismissing the guide was saved in the states.
		AlarmListActivity again = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.my_content_view).getParent()).getChildCount());
	}

	@Test
	public void addButtonsAndPullDownOpenTheEditorWhoseSaveStoresAndSchedulesANewAlarm() {
		ActivityController<AlarmListActivity> controller = Robolectric.buildActivity(AlarmListActivity.class).setup();
		AlarmListActivity list = controller.get();
		list.findViewById(R.id.alarmlst_addnew).performClick();
		assertOpensANewAlarm(list);
		pullDown(list, 150);
		assertOpensANewAlarm(list);
		list.findViewById(R.id.alarm_btn_add).performClick();
		// Peeks, so the intent stays queued for assertOpensANewAlarm and can still be used to
		// build the editor.
		Intent open = shadowOf(list).peekNextStartedActivity();
		assertOpensANewAlarm(list);

		controller.pause();
		AlarmSettingActivity editor = Robolectric.buildActivity(AlarmSettingActivity.class, open).setup().get();
		// One tap on the repeat cell moves a new alarm off one-shot, which is why repeat type 1 is
		// stored.
		AlarmSettingActivityTest.tapCell(editor, 0);
		editor.findViewById(R.id.button_confirm).performClick();
		idle();
		controller.resume();
		idle();

		List<Alarm> stored = AlarmDbHelper.getAllAlarms();
		assertEquals(1, stored.size());
		assertTrue(stored.get(0).getAlarmId() >= 1);
		assertEquals(1, stored.get(0).getRepeatType());
		assertEquals(stored.get(0).getTimeString(), text(row(list, 0), R.id.almrlst_item_tv_alarmtime));
		// With one alarm, the list's second child exists but stays invisible.
		assertEquals(View.INVISIBLE, row(list, 1).getVisibility());
		assertEquals(CHANGED, scheduleRequest().getAction());
	}

	@Test
	public void aPullPastTheLimitInLongStepsOpensTheEditorAndOneTurnedUpwardDoesNot() {
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		// The pull ends 140 px above where it began, so it opens nothing; the next one goes down
		// to 150 px in 30 px steps and does open the editor.
		pull(list, 10, -150);
		assertNull(shadowOf(list).getNextStartedActivity());
		pull(list, 30, 60, 90, 120, 150);
		assertOpensANewAlarm(list);
	}

	@Test
	public void rowToggleSwitchesTheStoredAlarmOffAndOnAndReschedules() {
		store.addAlarm(alarm(6, 15, 1));
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		View toggle = row(list, 0).findViewById(R.id.animated_togglebtn_container);

		tap(toggle, 5, 5);
		assertFalse(AlarmDbHelper.getAllAlarms().get(0).getEnabled());
		// Each toggle is followed by a scheduler run so the next-alarm text catches up: off leaves
		// "没有", on shows 06:15.
		runScheduleService(scheduleRequest());
		assertTrue(text(row(list, 0), R.id.almrlst_item_tv_onoff).startsWith("off,"));
		assertTrue(nextAlarm(list).endsWith("没有"));
		tap(toggle, 5, 5);
		assertTrue(AlarmDbHelper.getAllAlarms().get(0).getEnabled());
		runScheduleService(scheduleRequest());
		assertTrue(text(row(list, 0), R.id.almrlst_item_tv_onoff).startsWith("on,"));
		assertTrue(nextAlarm(list).contains("06:15"));
	}

	@Test
	public void swipingARowAwayOrItsDeleteButtonInEditModeDeletesTheAlarm() {
		store.addAlarm(alarm(6, 15, 1));
		store.addAlarm(alarm(8, 0, 1));
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		View first = row(list, 0);
		// A slow 40 px drag over 1000 ms springs back, leaving scrollX at 0 and the toggle
		// visible, and deletes nothing. A 200 px drag over 100 ms removes the first alarm, so
		// 08:00 moves up to row 0.
		swipe(list, first, 40, 1000);
		assertEquals(2, AlarmDbHelper.getAllAlarms().size());
		assertEquals(0, first.getScrollX());
		assertEquals(View.VISIBLE, first.findViewById(R.id.animated_togglebtn_container).getVisibility());
		swipe(list, first, 200, 100);
		assertEquals(1, AlarmDbHelper.getAllAlarms().size());
		assertEquals("08:00", text(row(list, 0), R.id.almrlst_item_tv_alarmtime));

		// Edit mode relabels the button with the cancel text and shows each row's delete holder.
		list.findViewById(R.id.alarm_btn_edit).performClick();
		idle();
		assertEquals(list.getString(R.string.cancle), list.editButton.getText().toString());
		View delete = row(list, 0).findViewById(R.id.del_holder);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idle();
		assertTrue(AlarmDbHelper.getAllAlarms().isEmpty());
		assertEquals(View.VISIBLE, list.findViewById(android.R.id.empty).getVisibility());
		// A second press leaves edit mode: the label reads edit again and the holders are GONE.
		list.findViewById(R.id.alarm_btn_edit).performClick();
		idle();
		assertEquals(list.getString(R.string.edit), list.editButton.getText().toString());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.del_holder).getVisibility());
	}

	@Test
	public void aLongPressOnARowToggleLeavesNoUserChangeForTheAlarmBoundThereNext() {
		store.addAlarm(alarm(6, 15, 1));
		Alarm off = alarm(8, 0, 1);
		off.setEnabled(false);
		store.addAlarm(off);
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		View toggle = row(list, 0).findViewById(R.id.animated_togglebtn_container);
		long down = SystemClock.uptimeMillis();
		toggle.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, 5, 5));
		// The clock is moved 1 s between down and up, past the long-press timeout, so the press is
		// not a tap and the alarm stays on.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		toggle.dispatchTouchEvent(event(down, down + 1000, MotionEvent.ACTION_UP, 5, 5));
		idle();
		assertTrue(AlarmDbHelper.getAllAlarms().get(0).getEnabled());

		list.findViewById(R.id.alarm_btn_edit).performClick();
		idle();
		// Deleting row 0 rebinds its view to the disabled 08:00 alarm. That alarm must stay off
		// and show "off," so no change left over from the long press lands on it.
		row(list, 0).findViewById(R.id.del_holder).performClick();
		idle();
		List<Alarm> left = AlarmDbHelper.getAllAlarms();
		assertEquals(1, left.size());
		assertFalse(left.get(0).getEnabled());
		assertTrue(text(row(list, 0), R.id.almrlst_item_tv_onoff).startsWith("off,"));
	}

	@Test
	public void rowsStillSwipeAfterADragBelowThemAndAFlickOrATouchDuringTheSlideStillDeletes() {
		store.addAlarm(alarm(6, 15, 1));
		store.addAlarm(alarm(8, 0, 1));
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		// Row 2 lies below the two alarms, so this fast drag happens where there are no alarm
		// rows.
		swipe(list, row(list, 2), 200, 100);
		MotionEvent lift = drag(list, row(list, 0), 40, 1000);
		// Mid-drag the row's toggle is hidden. After the slow 40 px lift and 1 s of frames, both
		// alarms remain.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.animated_togglebtn_container).getVisibility());
		list.alarmListView.dispatchTouchEvent(lift);
		drawFrames(list, 1000);
		assertEquals(2, AlarmDbHelper.getAllAlarms().size());

		list.alarmListView.dispatchTouchEvent(drag(list, row(list, 0), 200, 100));
		// Only 48 ms of frames (three) pass, so the row is still sliding when the tap below the
		// rows arrives; the delete must still happen.
		drawFrames(list, 48);
		tap(list.alarmListView, 10, row(list, 2).getTop() + 5);
		drawFrames(list, 1000);
		assertEquals(1, AlarmDbHelper.getAllAlarms().size());

		// Only 60 px but in 50 ms: a quick flick deletes the last alarm.
		swipe(list, row(list, 0), 60, 50);
		assertTrue(AlarmDbHelper.getAllAlarms().isEmpty());
	}

	@Test
	public void aOneShotRowNamesItsDay() {
		Alarm dentist = alarm(9, 0, 0);
		int year = dentist.getAlarmTime().get(Calendar.YEAR) + 1;
		// Repeat type 0 on a date next year, so the one-shot lies in the future and the row names
		// its day as "year-March-15".
		dentist.getAlarmTime().set(year, Calendar.MARCH, 15);
		dentist.setNote("Dentist");
		store.addAlarm(dentist);
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		assertEquals("Dentist, " + year + "-March-15", text(row(list, 0), R.id.almrlst_item_tv_alarm_days));
	}
}
