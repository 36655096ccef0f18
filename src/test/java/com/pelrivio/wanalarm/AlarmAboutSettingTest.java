/*
 * Exercises the settings and about screens under Robolectric. Each test first brings AppConfig
 * back to its saved defaults, because the config instance carries over between tests. The settings
 * screen is driven through its list rows, and values are checked once the screen is paused or
 * destroyed, since that is when it saves. applySettings then runs the MiscService that the screen
 * started and polls the shadow AlarmManager for the hourly chime. The about tests read the version
 * line and the extra line added for one install channel.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.service.MiscService;
import com.pelrivio.wanalarm.view.MiscDiscovery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The settings and about screens opened from the discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAboutSettingTest {

	private Application app;
	private AppConfig config;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// init must run before getInstance; resetDefaults followed by save puts defaults in
		// storage too, so a later reload cannot pick up an earlier test's values.
		AppConfig.init(app);
		config = AppConfig.getInstance();
		config.resetDefaults();
		config.save();
	}

	/** Opens the screen the discovery button starts. */
	private Intent open(int button) {
		// setup runs create, start and resume; the started intent is returned without being
		// launched, and each test builds that activity itself.
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();
		discovery.findViewById(button).performClick();
		return shadowOf(discovery).getNextStartedActivity();
	}

	/** The settings rows, in order: beep on clock, snooze count, workdays, workday reminder, update check. */
	private static View row(AlarmAboutSetting screen, int position) {
		// Idling the main looper lets the adapter lay out its rows first; getChildAt counts
		// visible children, so the position equals the row's setting only while the list is
		// unscrolled.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.global_setting)).getChildAt(position);
	}

	/** Taps the animated switch in the row, as a finger does. */
	private static void tapSwitch(View row) {
		View toggle = row.findViewById(R.id.widget_animate_toggle_aboutsetting);
		// Up follows down by 50 ms at the same point, well under the long-press timeout, so the
		// switch sees a tap.
		long now = SystemClock.uptimeMillis();
		toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** The state of the animated switch in the row, kept by its hidden toggle button. */
	private static boolean switchOn(View row) {
		return ((ToggleButton) ((ViewGroup) row.findViewById(R.id.widget_animate_toggle_aboutsetting)).getChildAt(1)).isChecked();
	}

	/**
	 * Runs the settings service the app started last and waits until the hourly chime is
	 * scheduled or, if not expected, gone; gives the chime.
	 */
	private ShadowAlarmManager.ScheduledAlarm applySettings(boolean chimeExpected) throws InterruptedException {
		// getNextStartedService takes the oldest queued start, so it must be the settings service
		// with the config action.
		Intent applied = shadowOf(app).getNextStartedService();
		assertEquals(MiscService.class.getName(), applied.getComponent().getClassName());
		assertEquals("com.pelrivio.alarm.all.config", applied.getAction());
		Robolectric.buildService(MiscService.class, applied).create().startCommand(0, 1);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Checks up to 1000 times, 10 ms apart (about 10 s). The sleep gives work on other threads
		// time to run. It returns as soon as a chime's presence matches the expectation, so it
		// returns null when none is expected.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ShadowAlarmManager.ScheduledAlarm chime = shadowOf(alarms).peekNextScheduledAlarm();
			if ((chime != null) == chimeExpected) {
				return chime;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	private static ToggleButton workday(View row, int button) {
		return (ToggleButton) ((ViewGroup) row.findViewById(R.id.glb_setting_workdays_btngroup)).getChildAt(button);
	}

	@Test
	public void changedSettingsAreSavedAppliedAndShownAgain() throws Exception {
		// Stored as off first, so the tap on row 0 below must turn it on.
		config.setBeepOnClock(false);
		config.save();
		Intent settings = open(R.id.misc_settings);
		assertEquals(AlarmAboutSetting.class.getName(), settings.getComponent().getClassName());
		ActivityController<AlarmAboutSetting> controller = Robolectric.buildActivity(AlarmAboutSetting.class, settings).setup();
		AlarmAboutSetting screen = controller.get();

		tapSwitch(row(screen, 0));
		row(screen, 1).findViewById(R.id.glb_setting_snooze_3).performClick();
		workday(row(screen, 2), 0).performClick(); // Monday off
		workday(row(screen, 2), 6).performClick(); // Sunday on
		tapSwitch(row(screen, 4));
		// Destroying passes through pause, which saves and shows the toast.
		controller.pause().stop().destroy();

		assertEquals(app.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
		// reload reads from storage, so the checks prove the values were written and not only held
		// in memory.
		config.reload();
		assertTrue(config.isBeepOnClock());
		assertEquals(3, config.getSnoozeCount());
		// Defaults are Monday to Friday. Row 2's button 0 (Monday) is turned off and button 6
		// (Sunday) on, which leaves Sunday plus Tuesday to Friday, listed with Sunday first.
		assertArrayEquals(new Weekday[] { Weekday.SUNDAY, Weekday.TUESDAY, Weekday.WEDNESDAY, Weekday.THURSDAY,
				Weekday.FRIDAY }, config.getDefaultWorkdays());
		// Only row 4's switch was tapped, so the update check flips to off while the workday
		// reminder in row 3 keeps its default.
		assertFalse(config.isAutoCheckUpgrade());
		assertTrue(config.isWorkdayNotify());

		// Applied: the settings service schedules the hourly chime.
		ShadowAlarmManager.ScheduledAlarm chime = applySettings(true);
		assertEquals(AlarmManager.INTERVAL_HOUR, chime.getIntervalMs());
		assertEquals("com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK",
				shadowOf(chime.operation).getSavedIntent().getAction());

		// Coming back shows them.
		AlarmAboutSetting again = Robolectric.buildActivity(AlarmAboutSetting.class, settings).setup().get();
		assertTrue(switchOn(row(again, 0)));
		assertTrue(((RadioButton) row(again, 1).findViewById(R.id.glb_setting_snooze_3)).isChecked());
		assertFalse(workday(row(again, 2), 0).isChecked());
		assertTrue(workday(row(again, 2), 6).isChecked());
		assertFalse(switchOn(row(again, 4)));
	}

	/**
	 * A screen 160 dp tall shows at most three rows at first, so rows 3 and 4 are only laid out
	 * after scrolling.
	 */
	@Test
	@Config(qualifiers = "h160dp")
	public void rowsScrolledIntoViewOnSmallScreenShowAndSaveTheirOwnSetting() {
		ActivityController<AlarmAboutSetting> controller = Robolectric.buildActivity(AlarmAboutSetting.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.global_setting);
		row(controller.get(), 0);
		assertTrue(list.getLastVisiblePosition() < 3);

		// Scrolling hands the rows that leave the top to those coming in at the bottom.
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < 4; i++) {
			// Scrolls by 100 px up to ten times until row 4 is visible; the row call idles the
			// looper so each scroll is laid out.
			list.scrollListBy(100);
			row(controller.get(), 0);
		}
		// Subtracting the first visible position turns a setting's position into a child index.
		// Rows 3 and 4 may reuse the views of rows scrolled off the top.
		tapSwitch(list.getChildAt(3 - list.getFirstVisiblePosition()));
		tapSwitch(list.getChildAt(4 - list.getFirstVisiblePosition()));
		controller.pause();

		// Beep on clock keeps its default, so row 0's switch state was not carried into the rows
		// that reused its view.
		assertTrue(config.isBeepOnClock());
		assertFalse(config.isWorkdayNotify());
		assertFalse(config.isAutoCheckUpgrade());
	}

	@Test
	public void chimeTurnedOffIsCancelled() throws Exception {
		// Starts from a scheduled chime: the default has the beep on, and the wait ends once the
		// alarm exists.
		AppConfig.getInstance().startMiscService();
		applySettings(true);
		ActivityController<AlarmAboutSetting> controller = Robolectric.buildActivity(AlarmAboutSetting.class).setup();

		tapSwitch(row(controller.get(), 0));
		controller.pause();

		assertFalse(config.isBeepOnClock());
		// Passing false waits until the alarm manager holds no chime, so the cancel is what is
		// being checked.
		applySettings(false);
	}

	@Test
	public void leavingUnchangedSettingsSavesNothing() {
		ActivityController<AlarmAboutSetting> controller = Robolectric.buildActivity(AlarmAboutSetting.class).setup();
		// Showing the stored values is no change.
		row(controller.get(), 1);
		controller.pause();

		// No toast and no service start: an unchanged screen neither saves nor applies anything.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void aboutShowsVersionAndClosesOnLongPress() {
		Intent about = open(R.id.misc_about);
		assertEquals(AlarmAboutActivity.class.getName(), about.getComponent().getClassName());
		AlarmAboutActivity screen = Robolectric.buildActivity(AlarmAboutActivity.class, about).setup().get();

		assertEquals("V1.0 " + app.getString(R.string.app_name),
				((TextView) screen.findViewById(R.id.about_tx2)).getText().toString());
		// A long press on the logo alone closes the screen.
		screen.findViewById(R.id.about_logo).performLongClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutOnQqChannelAddsChannelLine() throws Exception {
		// Puts the channel into the package's meta-data so the about screen reads it as it starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("UMENG_CHANNEL", app.getString(R.string.channel_qq));
		AlarmAboutActivity screen = Robolectric.buildActivity(AlarmAboutActivity.class).setup().get();

		// On that channel, the version line is followed by a blank line and the channel
		// declaration.
		assertEquals("V1.0 " + app.getString(R.string.app_name) + "\n\n" + app.getString(R.string.social_channel_declare),
				((TextView) screen.findViewById(R.id.about_tx2)).getText().toString());
	}
}
