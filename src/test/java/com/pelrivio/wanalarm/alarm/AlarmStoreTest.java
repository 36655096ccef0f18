package com.pelrivio.wanalarm.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.alert.AlarmAlertReceiver;
import com.pelrivio.wanalarm.service.NotifyService;
import com.pelrivio.wanalarm.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The alarm store (AlarmsManagerImpl over AlarmDbHelper) and the snooze count it keeps. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {

	private Application app;
	private AlarmDao store;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AlarmsManagerHolder.initManager(app);
		store = AlarmsManagerHolder.getManager();
	}

	/**
	 * The store is made once per process, so an earlier test may have made it with its own
	 * context; the store's preferences and system services are those of that context.
	 */
	private static Context storeContext() throws Exception {
		Field field = AlarmsManagerImpl.class.getDeclaredField("context");
		field.setAccessible(true);
		return (Context) field.get(AlarmsManagerHolder.getManagerImpl());
	}

	@Test
	public void storeKeepsEveryFieldThroughInsertUpdateAndDelete() throws Exception {
		Alarm alarm = new Alarm();
		Calendar time = Calendar.getInstance();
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
		alarm.setLabel("Work, 'early'");
		alarm.setNote("bring keys");
		alarm.setToneIndex(2);
		alarm.setComment("first");
		store.copyAlarm(alarm);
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
		store.isAlarmScheduled(alarm);
		Alarm stored = store.getAlarmById(id);
		assertSameFields(alarm, stored);
		// A playlist id is kept only for tone type 3.
		assertEquals(-1, stored.getTonePlaylistId());

		store.deleteAlarm(alarm);
		try {
			store.getAlarmById(id);
			fail("deleted alarm still stored");
		} catch (AlarmException expected) {
		}
		for (Alarm left : store.getAllAlarms()) {
			assertTrue(left.getAlarmId() != id);
		}
	}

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
	public void snoozeIsGrantedUpToTheCountThenTheAlarmExpires() throws Exception {
		AppConfig config = AppConfig.getInstance();
		int savedCount = config.getSnoozeCount();
		config.setSnoozeCount(1);
		try {
			Alarm alarm = new Alarm();
			store.copyAlarm(alarm);
			int id = alarm.getAlarmId();
			// The scheduler keeps the ringing alarm in the ongoing list.
			LinkedList<Alarm> ongoing = new LinkedList<Alarm>();
			ongoing.add(store.getAlarmById(id));
			Utils.saveObject(storeContext(), "pref_alarm_ongoing", ongoing);
			// The alert screen's snooze button sends this.
			Intent snooze = new Intent(app, AlarmAlertReceiver.class).setAction(AlarmIntents.ACTION_ALARM_SNOOZE)
					.putExtra(AlarmIntents.EXTRA_ALARM, id);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(app).clearStartedServices();

			long before = Calendar.getInstance().getTimeInMillis();
			app.sendBroadcast(snooze);
			shadowOf(Looper.getMainLooper()).idle();
			long after = Calendar.getInstance().getTimeInMillis();

			// The first snooze rings again in 5 minutes and shows the snooze notice.
			AlarmManager alarmManager = (AlarmManager) storeContext().getSystemService(Context.ALARM_SERVICE);
			boolean ringsAgain = false;
			for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(alarmManager).getScheduledAlarms()) {
				Intent alert = shadowOf(scheduled.operation).getSavedIntent();
				ringsAgain |= scheduled.getTriggerAtMs() >= before + 5 * 60 * 1000
						&& scheduled.getTriggerAtMs() <= after + 5 * 60 * 1000
						&& AlarmIntents.ACTION_ALARM_ALERT.equals(alert.getAction())
						&& AlarmAlertReceiver.class.getName().equals(alert.getComponent().getClassName());
			}
			assertTrue(ringsAgain);
			Intent notice = shadowOf(app).getNextStartedService();
			assertEquals(NotifyService.class.getName(), notice.getComponent().getClassName());
			assertEquals(AlarmIntents.ACTION_ALARM_SNOOZE_NOTIFY, notice.getAction());
			assertEquals(id, notice.getIntExtra(AlarmIntents.EXTRA_ALARM, -1));
			assertTrue(store.getAlarmById(id).getEnabled());

			// Past the count the alarm is dismissed: a one-shot alarm is switched off and the
			// user is told that snoozing is over.
			app.sendBroadcast(snooze);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(store.getAlarmById(id).getEnabled());
			NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			assertNotNull(shadowOf(notifications).getNotification(id));
			assertTrue(((LinkedList<?>) Utils.loadObject(storeContext(), "pref_alarm_ongoing")).isEmpty());
		} finally {
			config.setSnoozeCount(savedCount);
		}
	}

	@Test
	public void settingsWithoutVersionAreMigratedFromTheStore() {
		// Settings saved before the version entry existed are reset to the defaults, and the
		// alarm store is queried for older settings.
		Utils.saveObject(app, "pref_global_setting", new ArrayList<TypedValue2>());
		AppConfig config = new AppConfig(app);
		assertEquals(5, config.getSnoozeCount());
	}
}
