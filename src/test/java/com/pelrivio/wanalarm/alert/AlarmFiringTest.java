/*
 * Follows an alarm from the store to the ring. Saving an alarm starts services that set an
 * AlarmManager entry; firing that entry posts a notification whose full-screen intent opens the
 * alert; the alert's buttons, calls, screen-off and timeouts then snooze or dismiss it.
 * Robolectric only records started services, so runStartedServices pops each started intent, runs
 * IntentServices synchronously through onHandleIntent, and keeps one NotifyService alive across
 * starts. The app keeps its store, config, states, wake locks and logger in statics, which setUp
 * and tearDown clear through reflection so each test sees a fresh process. Media players are
 * collected as they are created, and asset data sources are keyed by their offset, so a test can
 * name the tone it expects.
 */
package com.pelrivio.wanalarm.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.QueryOnlyProvider;
import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.service.AlarmOnClock;
import com.pelrivio.wanalarm.service.NotifyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Alarm firing as Android drives it: the store's change broadcast, the schedule service, the
 * AlarmManager entry, the alert receiver and its full-screen alert, snooze and dismiss.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiringTest {

	/**
	 * Action of the AlarmManager intents this class looks for. findEntry matches it together with
	 * the request code: 0 for the alarm itself and 1000 for a snooze.
	 */
	private static final String ALERT = "com.pelrivio.alarm.ALARM_ALERT";

	private Application app;
	private AlarmManager alarmManager;
	private NotificationManager notifications;
	/**
	 * One controller per service class, so a NotifyService started again gets its next command on
	 * the same instance.
	 */
	private final Map<Class<?>, ServiceController<?>> runningServices = new HashMap<>();
	/**
	 * Every MediaPlayer created, in order; lastPlayer reads the newest.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * The latest alert screen. runStartedServices destroys it once it is finishing, and ring
	 * destroys it before opening another.
	 */
	private ActivityController<AlarmAlertSlipActivity> alert;
	private final List<AlarmAlertSlipActivity> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// Cleared at the start as well as at the end, so statics left by a test in another class
		// cannot leak in.
		resetSingletons();
		app = RuntimeEnvironment.getApplication();
		alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// every tone plays for an hour; the alert's background animation moves the clock by a minute
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// an asset is told apart by where it starts in the package
		DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset@" + offset);
		// The store must exist before any helper saves an alarm.
		AlarmsManagerHolder.initManager(app);
	}

	@After
	public void tearDown() throws Exception {
		// stops the ring timeout timers, which would go off minutes later in another test
		for (AlarmAlertSlipActivity activity : opened) {
			activity.finishAlert();
		}
		resetSingletons();
	}

	/** The app keeps its store, config and states in statics: each test starts a fresh process. */
	public static void resetSingletons() throws Exception {
		// The open database is closed before its holder is dropped, so no connection outlives the
		// cleared instance.
		AlarmDbHelper.closeDatabase();
		// Field names must match the app's static fields exactly. After a rename, getDeclaredField
		// throws NoSuchFieldException and every test here fails.
		clearStatic(AlarmDbHelper.class, "instance");
		clearStatic(AlarmsManagerHolder.class, "manager");
		clearStatic(AppConfig.class, "instance");
		clearStatic(GlobalStateManager.class, "instance");
		clearStatic(WakeLockHelper.class, "wakeLock");
		clearStatic(WakeLockHelper.class, "wakeUpLock");
		clearStatic(Logger.class, "instance");
	}

	private static void clearStatic(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// A null receiver is how reflection sets a static field; setAccessible lets it reach
		// private ones.
		field.set(null, null);
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void savingAlarmsSchedulesTheNextEnabledOne() throws Exception {
		// A weekly alarm in 3 days, a one-shot tomorrow at 8:00, and a disabled one today at
		// 23:59. The entry goes to tomorrow at 8:00, the earliest enabled alarm, and the disabled
		// one is passed over.
		store(repeating(6, 30, weekdayInDays(3)));
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		Alarm off = oneShot(0, 23, 59, "off");
		off.setEnabled(false);
		store(off);

		ScheduledAlarm entry = alertEntry();
		assertEquals(at(1, 8, 0), entry.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, entry.type);
		Intent fires = shadowOf(entry.operation).getSavedIntent();
		assertEquals(AlarmAlertReceiver.class.getName(), fires.getComponent().getClassName());
		assertEquals(dentist.getAlarmId(), ((Alarm) fires.getSerializableExtra("alarm")).getAlarmId());
		// The scheduled alarm is also recorded as the ongoing one.
		assertEquals(dentist.getAlarmId(), GlobalStateManager.getOngoingAlarm(app).getAlarmId());
	}

	@Test
	public void bootSetsTheAlarmAgainAfterAReboot() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		// the reboot: AlarmManager forgets its entries, the process starts afresh
		alarmManager.cancel(alertEntry().operation);
		resetSingletons();

		// The boot broadcast starts scheduling again, which finds the alarm in the store that
		// outlived the reset.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		runStartedServices();

		ScheduledAlarm entry = alertEntry();
		assertEquals(at(1, 8, 0), entry.triggerAtTime);
		assertEquals(dentist.getAlarmId(),
				((Alarm) shadowOf(entry.operation).getSavedIntent().getSerializableExtra("alarm")).getAlarmId());
	}

	@Test
	public void firingPostsTheAlertWhichShowsTheDialogAndRings() throws Exception {
		Alarm dentist = oneShot(1, 8, 0, "Dentist");
		// An 8 × 8 PNG whose file URI goes in the alarm's comment; the alert loads it as its
		// image.
		File tag = new File(app.getFilesDir(), "tag.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", tag);
		dentist.setComment(Uri.fromFile(tag).toString());
		store(dentist);

		long before = System.currentTimeMillis();
		fire(alertEntry());

		Notification posted = shadowOf(notifications).getNotification(dentist.getAlarmId());
		assertEquals(AlarmAlertSlipActivity.class.getName(),
				shadowOf(posted.fullScreenIntent).getSavedIntent().getComponent().getClassName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Dentist", text(dialog, R.id.title));
		// The right-hand title shows the alarm time as yy-MM-dd hh:mm, with the hour in 12-hour
		// form.
		assertEquals(new SimpleDateFormat("yy-MM-dd hh:mm").format(at(1, 8, 0)), text(dialog, R.id.titleRight));
		String clock = waitForText(dialog, R.id.currentTime);
		SimpleDateFormat minute = new SimpleDateFormat("hh:mm");
		// The clock may move to the next minute between firing and reading, so either minute is
		// accepted.
		assertTrue(clock, clock.equals(minute.format(before)) || clock.equals(minute.format(System.currentTimeMillis())));
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		// The image loads off the main thread. The loop polls up to 100 × 50 ms, idling the looper
		// so the result reaches the view.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(8, image.getDrawable().getIntrinsicWidth());
		// The background, drawn 720 px left of the screen's edge, still covers the screen.
		ImageView background = (ImageView) alert.get().findViewById(R.id.alert_bagckground);
		assertTrue(background.getDrawable().getIntrinsicWidth() - 720 >= background.getWidth());

		MediaPlayer player = lastPlayer();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Tone type 1 with the title "null", as newAlarm sets it, plays the selva.ogg asset,
		// looping.
		assertEquals(assetSource("selva.ogg"), shadowOf(player).getDataSource());
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// An alarm whose volume was never set drives the alarm stream to its maximum.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void snoozeSetsTheAlarmAgainAndCountsDownUntilCancelled() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());
		long pressed = System.currentTimeMillis();

		click(R.id.alarmset_tag_cancel);

		assertTrue(alert.get().isFinishing());
		// The snooze entry lies five minutes after the press, with 5 s of slack.
		assertTrue(Math.abs(snoozeEntry().triggerAtTime - (pressed + 5 * 60 * 1000)) < 5000);
		Notification countdown = shadowOf(notifications).getNotification(dentist.getAlarmId());
		assertEquals("Snoozing, rings again in 05:00", shadowOf(countdown).getContentText());
		// Two seconds of looper time move the countdown text from 05:00 to 04:58.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("Snoozing, rings again in 04:58",
				shadowOf(shadowOf(notifications).getNotification(dentist.getAlarmId())).getContentText());

		// The notification's first action cancels the snooze. Its PendingIntent starts a service,
		// which the next line runs.
		countdown.actions[0].actionIntent.send();
		runStartedServices();

		assertNull(shadowOf(notifications).getNotification(dentist.getAlarmId()));
		assertNull(findEntry(1000));
	}

	@Test
	public void dismissStopsRingingDisablesTheOneShotAndSchedulesTheNext() throws Exception {
		store(repeating(6, 30, weekdayInDays(3)));
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());
		MediaPlayer player = lastPlayer();

		click(R.id.alarmset_tag_confirm);

		assertTrue(alert.get().isFinishing());
		// END means the player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertFalse(AlarmsManagerHolder.getManager().getAlarmById(dentist.getAlarmId()).getEnabled());
		// With the one-shot now disabled, the next entry is the weekly alarm in 3 days.
		assertEquals(at(3, 6, 30), alertEntry().triggerAtTime);
		assertNull(shadowOf(notifications).getNotification(dentist.getAlarmId()));
	}

	// ---------------------------------------------------------------- the rules they rest on

	@Test
	public void scheduleFollowsRepeatDaysAndDatesAndCancelsWhenNoneIsEnabled() throws Exception {
		Alarm weekly = store(repeating(6, 30, weekdayInDays(3)));
		assertEquals(at(3, 6, 30), alertEntry().triggerAtTime);
		// a one-shot alarm still dated a year back rings at its next hour, this year
		Alarm old = store(oneShot(-366, 5, 0, "old"));
		// next(5, 0) is today or tomorrow at 5:00, so it comes before the weekly alarm in 3 days.
		assertEquals(next(5, 0), alertEntry().triggerAtTime);
		assertEquals(old.getAlarmId(), GlobalStateManager.getOngoingAlarm(app).getAlarmId());

		AlarmDao store = AlarmsManagerHolder.getManager();
		// Both alarms are saved as disabled. The services this starts then find nothing enabled,
		// so the entry is cancelled and no alarm is ongoing.
		store.setAlarmEnabled(store.getAlarmById(old.getAlarmId()), false);
		store.setAlarmEnabled(store.getAlarmById(weekly.getAlarmId()), false);
		runStartedServices();

		assertNull(findEntry(0));
		assertNull(GlobalStateManager.getOngoingAlarm(app));
	}

	@Test
	public void toneTypeVolumeAndRingTypeDecideHowItRings() throws Exception {
		// Registers the playlist provider under the "media" authority, where the media store's
		// URIs point.
		Robolectric.buildContentProvider(PlaylistProvider.class).create("media");
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		Alarm music = oneShot(1, 8, 0, "music");
		music.setToneType(2);
		music.setRingtoneTitle("file:///sdcard/Music/song.mp3");
		// Volume 1 halves the alarm stream's maximum, 2 gives a quarter and 3 gives zero; an unset
		// volume gives the maximum.
		music.setVolume(1);
		music.setRepeatMode(1); // ring only
		// Tone type 2 plays the file its title names, without looping. Repeat mode 1 rings without
		// vibrating.
		ring(store(music));
		assertEquals(DataSource.toDataSource(app, Uri.parse("file:///sdcard/Music/song.mp3")),
				shadowOf(lastPlayer()).getDataSource());
		assertFalse(lastPlayer().isLooping());
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertFalse(shadowOf(vibrator).isVibrating());

		Alarm playlist = oneShot(1, 8, 0, "playlist");
		playlist.setToneType(3);
		playlist.setTonePlaylistId(7);
		playlist.setVolume(2);
		// Tone type 3 reads playlist 7 and plays its first track, 42, as an external media URI.
		ring(store(playlist));
		assertEquals(DataSource.toDataSource(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/42"),
				shadowOf(lastPlayer()).getDataSource());
		assertTrue(lastPlayer().isPlaying());
		assertEquals(max / 4, audio.getStreamVolume(AudioManager.STREAM_ALARM));

		Alarm ringtone = oneShot(1, 8, 0, "ringtone");
		// Tone type 1, left in place by newAlarm, plays the content URI given as the title.
		ringtone.setRingtoneTitle("content://media/internal/audio/media/12");
		ringtone.setVolume(3);
		ringtone.setRepeatMode(2); // vibrate only
		ring(store(ringtone));
		assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/12")),
				shadowOf(lastPlayer()).getDataSource());
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		// Volume 3 takes the stream to 0, and repeat mode 2 vibrates.
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void snoozingPastTheSnoozeCountEndsTheAlarm() throws Exception {
		AppConfig.init(app);
		// A snooze count of 1 allows one snooze; the second snooze press ends the alarm.
		AppConfig.getInstance().setSnoozeCount(1);
		AppConfig.getInstance().save();
		store(repeating(6, 30, weekdayInDays(3)));
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));

		fire(alertEntry());
		click(R.id.alarmset_tag_cancel);
		ScheduledAlarm snooze = snoozeEntry();
		assertEquals("Snoozing, rings again in 05:00",
				shadowOf(shadowOf(notifications).getNotification(dentist.getAlarmId())).getContentText());

		fire(snooze);
		click(R.id.alarmset_tag_cancel);

		Notification over = shadowOf(notifications).getNotification(dentist.getAlarmId());
		assertEquals("Snoozing is over, the alarm has stopped", shadowOf(over).getContentText());
		// No snooze entry, the one-shot disabled and the weekly alarm next, as after a dismiss.
		assertNull(findEntry(1000));
		assertFalse(AlarmsManagerHolder.getManager().getAlarmById(dentist.getAlarmId()).getEnabled());
		assertEquals(at(3, 6, 30), alertEntry().triggerAtTime);
	}

	@Test
	public void aCallScreenOffAndRingTimeoutSnoozeButAnAlarmWithoutSnoozeIsDismissed() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A call that rings and then ends snoozes the alert, shown by the snooze entry read below.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		runStartedServices();
		assertTrue(alert.get().isFinishing());

		fire(snoozeEntry());
		// Once the snooze has fired, no snooze entry is left, so the next one found was set by the
		// screen turning off.
		assertNull(findEntry(1000));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		runStartedServices();
		assertTrue(alert.get().isFinishing());

		fire(snoozeEntry());
		assertNull(findEntry(1000));
		new TimeoutTask(alert.get()).run(); // what the ring timer runs after its minutes
		runStartedServices();
		assertTrue(alert.get().isFinishing());
		// Asserts that the timeout, too, set a snooze entry.
		snoozeEntry();

		Alarm noSnooze = oneShot(2, 9, 0, "no snooze");
		// Snooze option 2 allows no snooze, so the same screen-off dismisses this alarm and
		// disables it. The snoozed alarm stays enabled.
		noSnooze.setSnoozeOption(2);
		ring(store(noSnooze));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		runStartedServices();
		assertFalse(AlarmsManagerHolder.getManager().getAlarmById(noSnooze.getAlarmId()).getEnabled());
		assertTrue(AlarmsManagerHolder.getManager().getAlarmById(dentist.getAlarmId()).getEnabled());
	}

	@Test
	public void snoozeCountdownComesBackWhenTheSystemRestartsItsService() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());
		click(R.id.alarmset_tag_cancel);
		// the process dies; Android restarts the sticky service without an intent
		runningServices.remove(NotifyService.class).destroy();
		notifications.cancelAll();

		// A null intent with START_FLAG_RETRY is how a sticky service comes back after a restart.
		Robolectric.buildService(NotifyService.class).create().get().onStartCommand(null, Service.START_FLAG_RETRY, 2);

		// The countdown comes back even though every notification was cleared.
		assertEquals("Snoozing, rings again in 05:00",
				shadowOf(shadowOf(notifications).getNotification(dentist.getAlarmId())).getContentText());
	}

	@Test
	public void aSnoozedAlarmDeletedWhileItsServiceIsDeadIsNotCountedDownOnRestart() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());
		click(R.id.alarmset_tag_cancel);
		runningServices.remove(NotifyService.class).destroy();
		notifications.cancelAll();
		AlarmDao store = AlarmsManagerHolder.getManager();
		store.deleteAlarm(store.getAlarmById(dentist.getAlarmId()));
		// The deletion's own services run before the restart.
		runStartedServices();

		Robolectric.buildService(NotifyService.class).create().get().onStartCommand(null, Service.START_FLAG_RETRY, 2);

		// With its alarm gone, the restarted service posts no countdown.
		assertNull(shadowOf(notifications).getNotification(dentist.getAlarmId()));
	}

	@Test
	public void theAlertRingsTheAlarmItIsHandedAndClosesForADeletedOne() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		// An alert handed the whole alarm under "alarm" shows it and rings it.
		open(new Intent(app, AlarmAlertSlipActivity.class).putExtra("alarm", dentist));
		assertFalse(alert.get().isFinishing());
		assertEquals("Dentist", text(ShadowDialog.getLatestDialog(), R.id.title));
		assertTrue(lastPlayer().isPlaying());

		AlarmDao store = AlarmsManagerHolder.getManager();
		store.deleteAlarm(store.getAlarmById(dentist.getAlarmId()));
		// ring opens the alert by id alone; with that id deleted, the alert finishes instead of
		// ringing.
		ring(dentist);
		assertTrue(alert.get().isFinishing());
	}

	@Test
	public void anAlarmAfterTheHourlyChimeStillWakesTheScreen() throws Exception {
		// The hourly chime service runs first, with type 2. The alarm after it must still get a
		// bright wake lock that turns the screen on.
		Robolectric.buildService(AlarmOnClock.class, new Intent(app, AlarmOnClock.class).putExtra("type", 2))
				.create().startCommand(0, 1);
		store(oneShot(1, 8, 0, "Dentist"));
		fire(alertEntry());

		// mFlags is the flag field inside the platform's WakeLock, read by reflection.
		int flags = ReflectionHelpers.getField(ShadowPowerManager.getLatestWakeLock(), "mFlags");
		assertEquals(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, flags);
	}

	@Test
	public void theOldAlertScreenRingsUntilStopped() throws Exception {
		Alarm dentist = store(oneShot(1, 8, 0, "Dentist"));
		ActivityController<AlarmAlertActivity> old = Robolectric.buildActivity(AlarmAlertActivity.class,
				new Intent(app, AlarmAlertActivity.class).putExtra("alarm", dentist)).setup();
		MediaPlayer player = lastPlayer();
		assertTrue(player.isPlaying());

		old.get().findViewById(R.id.alert_stop).performClick();
		assertTrue(old.get().isFinishing());
		// END means the old screen's stop button released the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	// ---------------------------------------------------------------- helpers

	private Alarm store(Alarm alarm) throws Exception {
		// Saving alone only queues services; running them is what sets the AlarmManager entry the
		// tests look for.
		AlarmsManagerHolder.getManager().addAlarm(alarm);
		runStartedServices();
		return alarm;
	}

	private static Alarm oneShot(int days, int hour, int minute, String note) {
		// newAlarm keeps the current seconds and milliseconds while at() zeroes them, so a trigger
		// equal to at(...) shows that scheduling drops them.
		Alarm alarm = newAlarm(hour, minute);
		// A negative day count dates the one-shot in the past.
		alarm.getAlarmTime().add(Calendar.DAY_OF_MONTH, days);
		alarm.setRepeatType(0);
		alarm.setNote(note);
		return alarm;
	}

	private static Alarm repeating(int hour, int minute, Weekday day) {
		Alarm alarm = newAlarm(hour, minute);
		alarm.setRepeatType(2);
		alarm.setRepeatPreset(2, new Weekday[] { day });
		alarm.setNote("Weekly");
		return alarm;
	}

	private static Alarm newAlarm(int hour, int minute) {
		Alarm alarm = new Alarm();
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		alarm.setAlarmTime(time);
		// as AlarmSettingActivity sets up a new alarm
		alarm.setRingtoneTitle("null");
		alarm.setToneType(1);
		return alarm;
	}

	private static Weekday weekdayInDays(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		// Relies on Weekday listing Sunday first, since Calendar numbers days 1 to 7 from Sunday.
		// A Wednesday, 4, picks values()[3].
		return Weekday.values()[day.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static long at(int days, int hour, int minute) {
		Calendar time = Calendar.getInstance();
		// Days are added before the hour is set, in the default time zone. Seconds and
		// milliseconds are zeroed to match a trigger on the exact minute.
		time.add(Calendar.DAY_OF_MONTH, days);
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		return time.getTimeInMillis();
	}

	/** The next time the clock shows hour:minute. */
	private static long next(int hour, int minute) {
		long today = at(0, hour, minute);
		// At 07:00, next(5, 0) is tomorrow at 5:00; at 04:00 it is today.
		return today > System.currentTimeMillis() ? today : at(1, hour, minute);
	}

	/** Plays Android: runs each service the app started, until none is left. */
	@SuppressWarnings("unchecked")
	private void runStartedServices() throws Exception {
		// Idling first lets broadcasts and posted work from the last step run and start their
		// services.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app)
				.getNextStartedService()) {
			// The component name gives the service class. A service that is neither an
			// IntentService nor NotifyService is taken off the queue and not run.
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(type)) {
				runIntentService(type, started);
			} else if (type == NotifyService.class) {
				ServiceController<?> service = runningServices.get(type);
				if (service == null) {
					service = Robolectric.buildService(type, started).create();
					runningServices.put(type, service);
				}
				// NotifyService stays created between starts, so each later intent reaches the
				// same instance.
				service.withIntent(started).startCommand(0, 1);
			}
			// A service may start others, so the looper is idled and the queue read again until it
			// is empty.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// a finished alert goes away
		if (alert != null && alert.get().isFinishing() && !alert.get().isDestroyed()) {
			// Runs the finishing alert's pause, stop and destroy callbacks; an alert already
			// destroyed is left alone.
			alert.pause().stop().destroy();
		}
	}

	/** Runs an IntentService's work for the intent on this thread, as its worker would. */
	public static void runIntentService(Class<? extends Service> type, Intent intent) throws Exception {
		ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
		// onHandleIntent is protected, so it is reached by reflection. getDeclaredMethod only
		// finds it when the class itself declares it.
		Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service.get(), intent);
		// Destroyed once the work is done, as an IntentService stops when its queue is empty.
		service.destroy();
	}

	private ScheduledAlarm findEntry(int requestCode) {
		for (ScheduledAlarm entry : shadowOf(alarmManager).getScheduledAlarms()) {
			// Both the action and the request code must match. The first such entry is returned,
			// or null when none matches.
			if (ALERT.equals(shadowOf(entry.operation).getSavedIntent().getAction())
					&& shadowOf(entry.operation).getRequestCode() == requestCode) {
				return entry;
			}
		}
		return null;
	}

	private ScheduledAlarm alertEntry() {
		ScheduledAlarm entry = findEntry(0);
		assertNotNull("no alarm set", entry);
		return entry;
	}

	private ScheduledAlarm snoozeEntry() {
		ScheduledAlarm entry = findEntry(1000);
		assertNotNull("no snooze set", entry);
		return entry;
	}

	/** AlarmManager's time comes: its broadcast, then the alert that the notification opens. */
	private void fire(ScheduledAlarm entry) throws Exception {
		// fireAlarm sends the entry's PendingIntent, and its broadcast starts the services run
		// next.
		shadowOf(alarmManager).fireAlarm(entry);
		runStartedServices();
		// The alarm rides as a serializable extra, and its id is also the notification's id.
		Alarm alarm = (Alarm) shadowOf(entry.operation).getSavedIntent().getSerializableExtra("alarm");
		Notification posted = shadowOf(notifications).getNotification(alarm.getAlarmId());
		// Robolectric does not launch a full-screen intent, so the alert activity is opened from
		// it here.
		open(shadowOf(posted.fullScreenIntent).getSavedIntent());
	}

	/** Opens the alert for a stored alarm as the alert notification does. */
	private void ring(Alarm alarm) throws Exception {
		// An earlier alert still alive is torn down first, so the new one is the only alert
		// running.
		if (alert != null && !alert.get().isDestroyed()) {
			alert.pause().stop().destroy();
		}
		// Unlike fire, this passes only the id, under "intent.extra.alarm", so the alert must look
		// the alarm up in the store.
		open(new Intent(app, AlarmAlertSlipActivity.class).putExtra("intent.extra.alarm", alarm.getAlarmId()));
	}

	private void open(Intent intent) throws Exception {
		// setup() takes the alert through create, start and resume and makes it visible. Each
		// alert is recorded so tearDown can finish it.
		alert = Robolectric.buildActivity(AlarmAlertSlipActivity.class, intent).setup();
		opened.add(alert.get());
		runStartedServices();
	}

	private void click(int button) throws Exception {
		// The buttons live on the alert's dialog, not on the activity's own views, so the latest
		// dialog is searched.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		runStartedServices();
	}

	private MediaPlayer lastPlayer() {
		// Throws IndexOutOfBoundsException when no player has been created yet.
		return players.get(players.size() - 1);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The dialog's clock is set from a thread of its own. */
	private static String waitForText(Dialog dialog, int id) throws InterruptedException {
		// Polls for up to 100 × 50 ms, 5 s in all, without idling the main looper; empty text
		// means the clock was not set yet.
		for (int i = 0; i < 100 && text(dialog, id).isEmpty(); i++) {
			Thread.sleep(50);
		}
		return text(dialog, id);
	}

	private DataSource assetSource(String asset) throws Exception {
		android.content.res.AssetFileDescriptor file = app.getAssets().openFd(asset);
		// With setUp's transform, the data source is keyed by the asset's start offset. It
		// therefore equals the one the app built from the same asset, although each openFd gives a
		// new descriptor.
		return DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getDeclaredLength());
	}

	/** The media store's playlist 7, tracks 42 and 43. */
	public static class PlaylistProvider extends QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any other URI gets an empty cursor with the asked-for columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.equals(MediaStore.Audio.Playlists.Members.getContentUri("external", 7))) {
				// Each row has one value, so the query's projection must name exactly one column;
				// otherwise MatrixCursor rejects the row.
				cursor.addRow(new Object[] { 42L });
				cursor.addRow(new Object[] { 43L });
			}
			return cursor;
		}
	}
}
