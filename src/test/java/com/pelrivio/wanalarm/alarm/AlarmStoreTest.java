/*
 * Runs the alarm store that AlarmsManagerHolder hands out against a Robolectric database. One test
 * checks that every field survives insert, an update made after the database was closed, and
 * delete. The other tests check config saving and migration, scheduling and labelling rules on
 * Alarm, and two utilities. setUp initialises the holder before taking the store, in every test.
 */
package com.pelrivio.wanalarm.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;

import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm store (AlarmsManagerImpl over AlarmDbHelper), as the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {

	private Application app;
	private AlarmDao store;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// initManager must run before getManager can hand out the store.
		AlarmsManagerHolder.initManager(app);
		store = AlarmsManagerHolder.getManager();
	}

	@Test
	public void storeKeepsEveryFieldThroughInsertUpdateAndDelete() throws Exception {
		Alarm alarm = new Alarm();
		Calendar time = Calendar.getInstance();
		// clear() drops the current seconds and milliseconds, so the time is a whole minute and
		// the millisecond comparison in assertSameFields does not rest on them.
		time.clear();
		time.set(2031, Calendar.MARCH, 4, 6, 45);
		alarm.setAlarmTime(time);
		alarm.setEnabled(false);
		alarm.setRepeatType(2);
		alarm.setRepeatDays(new Weekday[] { Weekday.MONDAY, Weekday.WEDNESDAY, Weekday.FRIDAY });
		alarm.setSkipDays(new Weekday[0]);
		alarm.setRepeatMode(1);
		alarm.setSnoozeOption(1);
		alarm.setVolume(7);
		alarm.setToneType(3);
		alarm.setTonePlaylistId(42);
		alarm.setRingtoneTitle("Morning");
		alarm.setRingtoneUri("content://media/external/audio/media/12");
		// A comma and single quotes in the label must come back unchanged.
		alarm.setLabel("Work, 'early'");
		alarm.setNote("bring keys");
		alarm.setToneIndex(2);
		alarm.setComment("first");
		store.addAlarm(alarm);
		// addAlarm writes the new row's id back into the passed alarm, and that id is at least 1.
		int id = alarm.getAlarmId();
		assertTrue(id >= 1);
		assertSameFields(alarm, store.getAlarmById(id));
		assertEquals(42, store.getAlarmById(id).getTonePlaylistId());

		// The store opens its database again on the next use after it was closed.
		AlarmDbHelper.closeDatabase();
		time = Calendar.getInstance();
		time.clear();
		time.set(2032, Calendar.NOVEMBER, 30, 23, 5);
		alarm.setAlarmTime(time);
		alarm.setEnabled(true);
		alarm.setRepeatType(0);
		// assertArrayEquals fails when null is expected and an array comes back, so the null
		// repeat days must read back as null, not empty. Likewise the null note must come back as
		// null and the empty label as empty.
		alarm.setRepeatDays(null);
		alarm.setSkipDays(new Weekday[] { Weekday.SUNDAY, Weekday.SATURDAY });
		alarm.setRepeatMode(2);
		alarm.setSnoozeOption(0);
		alarm.setVolume(0);
		alarm.setToneType(2);
		alarm.setRingtoneTitle("Bell");
		alarm.setRingtoneUri("file:///sdcard/bell.ogg");
		alarm.setLabel("");
		alarm.setNote(null);
		alarm.setToneIndex(0);
		alarm.setComment("second");
		store.updateAlarm(alarm);
		Alarm stored = store.getAlarmById(id);
		assertSameFields(alarm, stored);
		// A playlist id is kept only for tone type 3.
		assertEquals(-1, stored.getTonePlaylistId());

		store.deleteAlarm(alarm);
		// Reading a deleted id throws AlarmException instead of returning null.
		try {
			store.getAlarmById(id);
			fail("deleted alarm still stored");
		} catch (AlarmException expected) {
		}
		for (Alarm left : store.getAllAlarms()) {
			assertTrue(left.getAlarmId() != id);
		}
	}

	/**
	 * Compares each getter in turn. The alarm time is compared as milliseconds, so zone and
	 * calendar fields do not matter. Day arrays are compared element by element.
	 */
	private static void assertSameFields(Alarm expected, Alarm actual) {
		assertEquals(expected.getAlarmId(), actual.getAlarmId());
		assertEquals(expected.getAlarmTime().getTimeInMillis(), actual.getAlarmTime().getTimeInMillis());
		assertEquals(expected.getEnabled(), actual.getEnabled());
		assertEquals(expected.getRepeatType(), actual.getRepeatType());
		assertArrayEquals(expected.getRepeatDays(), actual.getRepeatDays());
		assertArrayEquals(expected.getSkipDays(), actual.getSkipDays());
		assertEquals(expected.getRepeatMode(), actual.getRepeatMode());
		assertEquals(expected.getAlertEnabled(), actual.getAlertEnabled());
		assertEquals(expected.getSnoozeOption(), actual.getSnoozeOption());
		assertEquals(expected.getSnoozeMinutes(), actual.getSnoozeMinutes());
		assertEquals(expected.getVolume(), actual.getVolume());
		assertEquals(expected.getToneType(), actual.getToneType());
		assertEquals(expected.getRingtoneTitle(), actual.getRingtoneTitle());
		assertEquals(expected.getRingtoneUri(), actual.getRingtoneUri());
		assertEquals(expected.getLabel(), actual.getLabel());
		assertEquals(expected.getNote(), actual.getNote());
		assertEquals(expected.getToneIndex(), actual.getToneIndex());
		assertEquals(expected.getComment(), actual.getComment());
	}

	@Test
	public void settingsWithoutVersionAreMigratedFromTheStore() {
		// Settings saved before the version entry existed are reset to the defaults, and the
		// alarm store is queried for older settings.
		Utils.saveObject(app, "pref_global_setting", new ArrayList<TypedValue2>());
		// A fresh config reads the empty list saved above, under its key, as settings with no
		// version entry.
		AppConfig config = new AppConfig(app);
		assertEquals(5, config.getSnoozeCount());
	}

	@Test
	public void alertWhenSilentIsSavedAcrossRestart() {
		AppConfig config = new AppConfig(app);
		config.setAlertWhenSilent(false);
		config.save();
		// A second AppConfig over the same context reads the saved value, as the app would after a
		// restart.
		assertFalse(new AppConfig(app).isAlertWhenSilent());
	}

	@Test
	public void alarmWithEveryRepeatDayRemovedSchedulesOnceAndDescribesItself() {
		Alarm alarm = new Alarm();
		alarm.setRepeatType(2);
		alarm.setRepeatDays(new Weekday[] { Weekday.MONDAY });
		// Removing the only repeat day leaves a weekly alarm with no days. Scheduling then treats
		// it as single and puts it in the future.
		alarm.removeRepeatDay(Weekday.MONDAY);
		alarm.schedule(app);
		assertTrue(alarm.isInFuture());
		assertEquals("Single", alarm.getDaysDescription());
	}

	@Test
	public void singleAlarmInTheComingDaysHasADayLabel() {
		// Covers today and the next 13 days, so every weekday and the week after get checked for a
		// label.
		for (int days = 0; days < 14; days++) {
			Alarm alarm = new Alarm();
			alarm.getAlarmTime().add(Calendar.DAY_OF_MONTH, days);
			assertNotNull("in " + days + " days", alarm.getDayLabel(app));
		}
	}

	@Test
	public void utilitiesFallBackToTheDefaultAndCropInsideTheSource() {
		// A missing metadata key gives the passed default; a key the manifest does hold gives its
		// value.
		assertEquals("none", Utils.getMetaDataOrDefault(app, "NO_SUCH_KEY", "none"));
		assertEquals("default", Utils.getMetaDataOrDefault(app, "UMENG_CHANNEL", "none"));
		// Asking for 100 × 100 from a 1000 × 1000 bitmap still gives back 1000 × 1000.
		Bitmap square = Utils.cropBitmap(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888), 100, 100);
		assertEquals(1000, square.getWidth());
		assertEquals(1000, square.getHeight());
	}

}
