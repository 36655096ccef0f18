/*
 * Tests the alarm editor and the ringtone and tag pickers it opens, under Robolectric. Each test
 * resets the app through AlarmListActivityTest.resetApp and registers MediaStoreProvider under the
 * media authority, so media queries get fixed rows. A picker is opened by tapping an editor grid
 * cell and is built from the intent the editor started for a result. After being driven, its
 * result code and intent go back to the editor through returnResult. A save is a tap on confirm,
 * and the stored alarm is then read from AlarmDbHelper, with dialogs reached through
 * ShadowDialog.getLatestDialog.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import antistatic.spinnerwheel.AbstractWheel;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.service.AlarmOnClock;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.view.AlarmsetTagSelectActivity;
import com.pelrivio.wanalarm.view.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

/** The alarm editor and the ringtone and tag pickers it opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {

	/** Stands in for the system's media store: one song, one alarm tone, and the file scanner. */
	public static class MediaStoreProvider extends QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A URI containing "external" counts as music and any other as alarm tones. Each query
			// returns exactly one row, with values chosen by column name. Example: projection
			// {"_id", "title", "_data"} on an external URI gives {60000, "Song",
			// "/sdcard/Music/song.mp3"}, and any column not matched gets "x".
			boolean music = uri.toString().contains("external");
			MatrixCursor cursor = new MatrixCursor(projection);
			// The row is sized from the projection, so a query must name its columns.
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				String column = projection[i];
				row[i] = column.equals("title") ? (music ? "Song" : "Bell")
						: column.equals("_data") ? (music ? "/sdcard/Music/song.mp3" : "/system/media/audio/alarms/bell.ogg")
						: column.endsWith("duration") || column.endsWith("size") || column.endsWith("id") ? 60000 : "x";
			}
			cursor.addRow(row);
			return cursor;
		}

		/** Scanning a file (the camera's output file) hands back that file's own URI. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Whatever path is given comes back as a file URI under EXTRA_STREAM, so a scanned
			// camera file resolves to itself.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}

	Application app;
	AlarmDao store;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		store = AlarmListActivityTest.resetApp();
		// "media" is the media store's authority, so the app's media queries reach this provider.
		Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
	}

	@After
	public void tearDown() {
		AlarmListActivityTest.resetApp();
	}

	static void idle() {
		AlarmListActivityTest.idle();
	}

	static Alarm alarm(int hour, int minute, int repeatType) {
		return AlarmListActivityTest.alarm(hour, minute, repeatType);
	}

	/** Opens the editor as a row tap does (with the alarm) or as the add button does (null). */
	static AlarmSettingActivity edit(Alarm alarm) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AlarmSettingActivity.class);
		if (alarm != null) {
			// Passed as a serializable extra under "alarm", the same key the list uses when a row
			// is tapped.
			open.putExtra("alarm", alarm);
		}
		return Robolectric.buildActivity(AlarmSettingActivity.class, open).setup().get();
	}

	static View cell(AlarmSettingActivity editor, int position) {
		// Grid positions as the tests use them: 0 repeat, 1 ringtone picker, 2 tag picker, 3
		// volume, 4 ring type, 5 snooze.
		return editor.ctrlPanelGrid.getChildAt(position).findViewById(R.id.itemImage);
	}

	static void tapCell(AlarmSettingActivity editor, int position) {
		cell(editor, position).performClick();
		idle();
	}

	static int icon(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/** Turns a wheel one item at a time, as a finger does. */
	static void turn(AbstractWheel wheel, int steps) {
		for (int i = 0; i < Math.abs(steps); i++) {
			// setCurrentItem is called once per step, so listeners see each item in between. A
			// negative count turns back: -3 from item 5 passes 4, 3 and 2.
			wheel.setCurrentItem(wheel.getCurrentItem() + Integer.signum(steps));
		}
	}

	/** The date dialog's year (0), month (1), day (2) and weekday (3) wheels. */
	static AbstractWheel dateWheel(Dialog dialog, int index) {
		// The weekday wheel's parent holds all four date wheels.
		return (AbstractWheel) ((ViewGroup) dialog.findViewById(R.id.weekday).getParent()).getChildAt(index);
	}

	static void save(AlarmSettingActivity editor) {
		editor.findViewById(R.id.button_confirm).performClick();
		idle();
	}

	static Alarm onlyStoredAlarm() {
		List<Alarm> stored = AlarmDbHelper.getAllAlarms();
		assertEquals(1, stored.size());
		return stored.get(0);
	}

	/** Taps a cell that opens a picker and starts that picker with the editor's request. */
	static <T extends Activity> T openPicker(AlarmSettingActivity editor, int position, Class<T> type) {
		cell(editor, position).performClick();
		// Peeks, so the request stays queued until returnResult takes it.
		Intent open = shadowOf(editor).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(type, open).setup().get();
	}

	/** Hands the finished picker's answer back to the editor. */
	static void returnResult(AlarmSettingActivity editor, Activity picker) {
		assertTrue(picker.isFinishing());
		Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
		// Replying with the editor's own request intent makes the result match the request code
		// the editor used.
		shadowOf(editor).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	/** The picker's list of the given type: 4 favourites, 2 music, 1 alarm tones. */
	static ListView toneList(AlarmRingToneSelectActivity picker, int type) {
		ViewGroup pager = (ViewGroup) picker.findViewById(R.id.vPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i);
			// Each page is a ListView whose adapter's listType gives its kind; returns null when
			// no page has that type.
			if (((AlarmRingToneSelectActivity.ToneListAdapter) list.getAdapter()).listType == type) {
				return list;
			}
		}
		return null;
	}

	static int page(AlarmRingToneSelectActivity picker) {
		return ((ViewPager) picker.findViewById(R.id.vPager)).getCurrentItem();
	}

	static void clickRow(ListView list, int position) {
		// The row's position is passed as its id too.
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	static boolean isPicked(ListView list, int position) {
		return ((CheckBox) list.getChildAt(position).findViewById(R.id.ringtone_list_select)).isChecked();
	}

	/** The last request to AlarmOnClock, taking every started service off the list. */
	Intent lastPreview() {
		Intent preview = null;
		// Drains every started service, like scheduleRequest, so each call only sees previews
		// started after the one before.
		for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
			if (AlarmOnClock.class.getName().equals(started.getComponent().getClassName())) {
				preview = started;
			}
		}
		return preview;
	}

	static View logo(AlarmsetTagSelectActivity tags, int index) {
		return ((ViewGroup) tags.findViewById(R.id.alarmset_taglogos)).getChildAt(index);
	}

	static ViewGroup tagList(AlarmsetTagSelectActivity tags) {
		return (ViewGroup) tags.findViewById(R.id.alarmset_predefine_tags);
	}

	static void writeImage(File file) throws Exception {
		file.getParentFile().mkdirs();
		// Writes a real 40×30 PNG with the JVM's ImageIO, so the app has a decodable file at that
		// path.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	static Bitmap shownImage(AlarmsetTagSelectActivity tags) {
		Drawable image = ((ImageView) tags.findViewById(R.id.alarmset_extramedia_pic)).getDrawable();
		return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
	}

	@Test
	public void tappingARowEditsThatAlarmAndSaveWritesAndReschedulesIt() {
		Alarm oneShot = alarm(6, 15, 0);
		store.addAlarm(oneShot);
		// Ids are set by addAlarm, so the id is read after storing.
		int id = oneShot.getAlarmId();
		AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
		View row = list.alarmListView.getChildAt(0);
		// Taps 40 px in at the row's middle, away from its toggle.
		AlarmListActivityTest.tap(list.alarmListView, 40, row.getTop() + row.getHeight() / 2f);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(id, ((Alarm) open.getSerializableExtra("alarm")).getAlarmId());

		AlarmSettingActivity editor = Robolectric.buildActivity(AlarmSettingActivity.class, open).setup().get();
		assertEquals("06:15", editor.timeText.getText().toString());
		assertTrue(editor.amRadio.isChecked());
		// 6:15 AM is hour item 5, since items are the 12-hour hour minus one. Three steps give
		// item 8 (9 o'clock), and 25 minutes on gives 40; PM then makes it 21:40.
		turn(editor.hourWheel, 3);
		turn(editor.minuteWheel, 25);
		editor.pmRadio.performClick();
		assertEquals("09:40", editor.timeText.getText().toString());
		AlarmRingToneSelectActivity tones = openPicker(editor, 1, AlarmRingToneSelectActivity.class);
		// The alarm-tone list's only row is the bell, and its path is what is stored as the
		// ringtone title.
		clickRow(toneList(tones, 1), 0);
		tones.findViewById(R.id.Ringtone_Save).performClick();
		returnResult(editor, tones);
		AlarmsetTagSelectActivity tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		((TextView) tags.findViewById(R.id.alarmset_tagtext)).setText("Run");
		tags.findViewById(R.id.alarmset_tag_confirm).performClick();
		returnResult(editor, tags);
		// Cleared so the request found after the save comes from the save alone.
		shadowOf(app).clearStartedServices();
		save(editor);

		Alarm saved = onlyStoredAlarm();
		assertEquals(id, saved.getAlarmId());
		// Same day as before, only the hour and minute changed: the one-shot keeps its date.
		Calendar sameDay = oneShot.getAlarmTime();
		sameDay.set(Calendar.HOUR_OF_DAY, 21);
		sameDay.set(Calendar.MINUTE, 40);
		assertEquals(sameDay.getTimeInMillis(), saved.getAlarmTime().getTimeInMillis());
		assertEquals(0, saved.getRepeatType());
		assertEquals("/system/media/audio/alarms/bell.ogg", saved.getRingtoneTitle());
		assertEquals("Run", saved.getNote());
		assertEquals(AlarmListActivityTest.CHANGED, AlarmListActivityTest.scheduleRequest().getAction());
	}

	@Test
	public void wheelsShowTheTimeIn12HourFormAndSaveTurnsItBackInto24Hours() {
		AlarmSettingActivity editor = edit(alarm(13, 5, 1));
		// 13:05 shows as item 0 (1 o'clock) with PM set.
		assertEquals(0, editor.hourWheel.getCurrentItem());
		assertTrue(editor.pmRadio.isChecked());
		turn(editor.minuteWheel, 1);
		assertEquals("01:06", editor.timeText.getText().toString());

		turn(editor.hourWheel, 11);
		// Item 11 is 12 o'clock: with PM it saves as hour 12, and with AM as hour 0. The second
		// save still leaves one stored alarm, so saving again updates the first.
		save(editor);
		assertEquals(12, onlyStoredAlarm().getAlarmTime().get(Calendar.HOUR_OF_DAY));
		editor.amRadio.performClick();
		save(editor);
		assertEquals(0, onlyStoredAlarm().getAlarmTime().get(Calendar.HOUR_OF_DAY));
		assertEquals(6, onlyStoredAlarm().getAlarmTime().get(Calendar.MINUTE));
	}

	@Test
	public void dateDialogMakesARepeatingAlarmAOneShotOnThePickedDay() {
		Alarm daily = alarm(7, 0, 1);
		daily.setRepeatPreset(1, null);
		AlarmSettingActivity editor = edit(daily);
		// Opening the date dialog at once makes the alarm a one-shot: type 0, no repeat days, the
		// single icon.
		editor.dateText.performClick();
		idle();
		assertEquals(0, editor.alarm.getRepeatType());
		assertNull(editor.alarm.getRepeatDays());
		assertEquals(R.drawable.repeat_single, icon(cell(editor, 0)));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Today", ((TextView) dialog.findViewById(R.id.today)).getText().toString());
		Calendar picked = Calendar.getInstance();
		// Expected: next year on March 15 at 07:00:00.000, the alarm's own time.
		picked.set(picked.get(Calendar.YEAR) + 1, Calendar.MARCH, 15, 7, 0, 0);
		picked.set(Calendar.MILLISECOND, 0);
		turn(dateWheel(dialog, 0), 1);
		// Month items start at 0 like Calendar months, so March is item 2. Day items start at 0
		// for the 1st, so item 14 is the 15th.
		turn(dateWheel(dialog, 1), Calendar.MARCH - dateWheel(dialog, 1).getCurrentItem());
		turn(dateWheel(dialog, 2), 14 - dateWheel(dialog, 2).getCurrentItem());
		// The weekday wheel follows the date, with item 0 for Sunday.
		assertEquals(picked.get(Calendar.DAY_OF_WEEK) - 1, dateWheel(dialog, 3).getCurrentItem());
		dialog.findViewById(R.id.alarmset_tag_confirm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(picked.get(Calendar.YEAR) + "-03-15", editor.dateText.getText().toString());

		save(editor);
		Alarm saved = onlyStoredAlarm();
		assertEquals(0, saved.getRepeatType());
		assertEquals(picked.getTimeInMillis(), saved.getAlarmTime().getTimeInMillis());
	}

	/** Draws the window's views as a phone's frame does, then lets the queued work run. */
	static Bitmap drawFrame(View root) {
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(frame));
		idle();
		return frame;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void editorAndDateDialogDrawFrameAfterFrame() {
		AlarmSettingActivity editor = edit(alarm(7, 0, 1));
		View window = editor.getWindow().getDecorView();
		drawFrame(window);
		turn(editor.minuteWheel, 1);
		drawFrame(window);

		editor.dateText.performClick();
		idle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		drawFrame(dialog);
		drawFrame(dialog);
		drawFrame(edit(null).getWindow().getDecorView());
	}

	@Test
	public void aOneShotTimeThatHasPassedIsRefusedWithAToast() {
		AlarmSettingActivity editor = edit(null);
		editor.dateText.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		turn(dateWheel(dialog, 0), 1);
		// "Today" moves the year wheel back to item 0 after the turn forward.
		dialog.findViewById(R.id.today).performClick();
		assertEquals(0, dateWheel(dialog, 0).getCurrentItem());
		dialog.findViewById(R.id.alarmset_tag_confirm).performClick();
		// Item 11 with minute 0 and AM is 00:00 today, already past at any moment after midnight.
		turn(editor.hourWheel, 11 - editor.hourWheel.getCurrentItem());
		turn(editor.minuteWheel, -editor.minuteWheel.getCurrentItem());
		editor.amRadio.performClick();
		assertEquals("12:00", editor.timeText.getText().toString());

		save(editor);
		assertEquals(editor.getString(R.string.almrset_timeset_past), ShadowToast.getTextOfLatestToast());
		assertTrue(AlarmDbHelper.getAllAlarms().isEmpty());
		// The refused save stores nothing and keeps the editor open for another try.
		assertFalse(editor.isFinishing());
	}

	@Test
	public void repeatCellCyclesOnceEveryDayWorkdaysAndWeekendWithTheWorkdayDialog() {
		AlarmSettingActivity editor = edit(alarm(7, 31, 0));
		// One tap turns the one-shot into every day, all seven days.
		tapCell(editor, 0);
		assertEquals(7, editor.alarm.getRepeatDays().length);
		assertEquals(R.drawable.repeat_everyday, icon(cell(editor, 0)));
		tapCell(editor, 0);
		Dialog workdays = ShadowDialog.getLatestDialog();
		assertTrue(workdays.isShowing());
		ViewGroup buttons = (ViewGroup) workdays.findViewById(R.id.glb_setting_workdays_btngroup);
		for (int i = 0; i < 7; i++) {
			// The workday dialog opens with the default Monday to Friday ticked (buttons 0 to 4).
			assertEquals(i < 5, ((ToggleButton) buttons.getChildAt(i)).isChecked());
		}
		// Unticking button 4 and ticking 5 swaps Friday for Saturday, and the show-workday tick
		// turns the workday reminder off, as checked below.
		buttons.getChildAt(4).performClick();
		buttons.getChildAt(5).performClick();
		workdays.findViewById(R.id.tagsel_show_workday).performClick();
		workdays.findViewById(R.id.alarmset_tag_confirm).performClick();
		Alarm.Weekday[] chosen = { Alarm.Weekday.MONDAY, Alarm.Weekday.TUESDAY, Alarm.Weekday.WEDNESDAY,
				Alarm.Weekday.THURSDAY, Alarm.Weekday.SATURDAY };
		assertArrayEquals(chosen, editor.alarm.getRepeatDays());
		assertFalse(AppConfig.getInstance().isWorkdayNotify());

		// Third step: weekend; fourth: one-shot with no days.
		tapCell(editor, 0);
		assertArrayEquals(new Alarm.Weekday[] { Alarm.Weekday.SATURDAY, Alarm.Weekday.SUNDAY }, editor.alarm.getRepeatDays());
		tapCell(editor, 0);
		assertEquals(R.drawable.repeat_single, icon(cell(editor, 0)));
		assertNull(editor.alarm.getRepeatDays());
		tapCell(editor, 0);
		// Every day and then workdays again: the same dialog comes back, and the chosen days
		// return without a new confirm.
		tapCell(editor, 0);
		assertSame(workdays, ShadowDialog.getLatestDialog());
		assertArrayEquals(chosen, editor.alarm.getRepeatDays());
		// A long press opens a new dialog instead of reusing the workday one.
		cell(editor, 0).performLongClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotSame(workdays, ShadowDialog.getLatestDialog());

		save(editor);
		Alarm saved = onlyStoredAlarm();
		// Type 2 with the chosen days is stored, and the cycling left the time at 07:31.
		assertEquals(2, saved.getRepeatType());
		assertArrayEquals(chosen, saved.getRepeatDays());
		assertEquals("07:31", saved.getTimeString());
	}

	@Test
	public void ringtonePickerPreviewsTonesAndReturnsThePickWhichBecomesAFavourite() {
		AlarmSettingActivity editor = edit(alarm(7, 0, 1));
		AlarmRingToneSelectActivity tones = openPicker(editor, 1, AlarmRingToneSelectActivity.class);
		// The first opening shows page 1; once a tone has been picked, later openings start on
		// page 0, the favourites.
		assertEquals(1, page(tones));
		// The music row's preview has type 4, the song's path and duration 30; the alarm-tone
		// row's has duration 10.
		clickRow(toneList(tones, 2), 0);
		Intent preview = lastPreview();
		assertEquals(4, preview.getIntExtra("type", -1));
		assertEquals("/sdcard/Music/song.mp3", preview.getStringExtra("path"));
		assertEquals(30, preview.getIntExtra("duration", -1));
		clickRow(toneList(tones, 1), 0);
		preview = lastPreview();
		assertEquals("/system/media/audio/alarms/bell.ogg", preview.getStringExtra("path"));
		assertEquals(10, preview.getIntExtra("duration", -1));
		// Only the last clicked row is ticked, across both lists.
		assertTrue(isPicked(toneList(tones, 1), 0));
		assertFalse(isPicked(toneList(tones, 2), 0));
		tones.findViewById(R.id.Ringtone_Save).performClick();
		// Saving sends one more request with type 5 and finishes with result code 6.
		assertEquals(5, lastPreview().getIntExtra("type", -1));
		assertEquals(6, shadowOf(tones).getResultCode());
		returnResult(editor, tones);
		// The tone type follows the list the tone came from: 1 for the alarm-tone list, and 2 for
		// music below.
		assertEquals(1, editor.alarm.getToneType());
		assertEquals("/system/media/audio/alarms/bell.ogg", editor.alarm.getRingtoneTitle());

		tones = openPicker(editor, 1, AlarmRingToneSelectActivity.class);
		assertEquals(0, page(tones));
		ListView favourites = toneList(tones, 4);
		// The favourites hold just the bell picked before, and previewing a favourite sends no
		// duration.
		assertEquals(1, favourites.getCount());
		clickRow(favourites, 0);
		preview = lastPreview();
		assertEquals("/system/media/audio/alarms/bell.ogg", preview.getStringExtra("path"));
		assertFalse(preview.hasExtra("duration"));
		clickRow(toneList(tones, 2), 0);
		tones.findViewById(R.id.Ringtone_Save).performClick();
		returnResult(editor, tones);
		assertEquals(2, editor.alarm.getToneType());
		assertEquals("/sdcard/Music/song.mp3", editor.alarm.getRingtoneTitle());

		tones = openPicker(editor, 1, AlarmRingToneSelectActivity.class);
		// The song joined the favourites on the second pick, making two.
		assertEquals(2, toneList(tones, 4).getCount());
		tones.findViewById(R.id.Ringtone_cancel).performClick();
		// Cancel finishes with code 3 and no intent, so the editor keeps the song.
		assertEquals(3, shadowOf(tones).getResultCode());
		assertNull(shadowOf(tones).getResultIntent());
		returnResult(editor, tones);
		assertEquals("/sdcard/Music/song.mp3", editor.alarm.getRingtoneTitle());
	}

	@Test
	public void volumeRingTypeAndSnoozeCellsCycleWithMuteAndVibrateOnlyInStep() {
		AlarmSettingActivity editor = edit(alarm(7, 0, 1));
		for (int i = 0; i < 3; i++) {
			// Three volume taps give volume 3 with repeat mode 2 and the vibrate icon on the
			// ring-type cell; a fourth sets mode 0.
			tapCell(editor, 3);
		}
		assertEquals(3, editor.alarm.getVolume());
		assertEquals(2, editor.alarm.getRepeatMode());
		assertEquals(R.drawable.almrset_ring_type_vibr, icon(cell(editor, 4)));
		tapCell(editor, 3);
		assertEquals(0, editor.alarm.getRepeatMode());
		// Two ring-type taps keep volume 3 but show the vol_0 icon; a third sets volume 0, and the
		// last leaves mode 1, as saved.
		tapCell(editor, 4);
		tapCell(editor, 4);
		assertEquals(3, editor.alarm.getVolume());
		assertEquals(R.drawable.almrset_vol_0, icon(cell(editor, 3)));
		tapCell(editor, 4);
		assertEquals(0, editor.alarm.getVolume());
		tapCell(editor, 4);
		// One snooze tap gives 10 minutes; the next shows the none icon, saved as option 2 with -1
		// minutes.
		tapCell(editor, 5);
		assertEquals(10, editor.alarm.getSnoozeMinutes());
		tapCell(editor, 5);
		assertEquals(R.drawable.almrset_snooze_none, icon(cell(editor, 5)));

		save(editor);
		Alarm saved = onlyStoredAlarm();
		assertEquals(0, saved.getVolume());
		assertEquals(1, saved.getRepeatMode());
		assertEquals(2, saved.getSnoozeOption());
		assertEquals(-1, saved.getSnoozeMinutes());
	}

	@Test
	public void tagPickerTakesAColourAndAPresetOrOwnTagWhichIsKeptForNextTime() {
		Alarm nap = alarm(7, 0, 1);
		// Tone index 2 and note "Nap" open the picker with logo 2 highlighted and the text filled
		// in.
		nap.setToneIndex(2);
		nap.setNote("Nap");
		AlarmSettingActivity editor = edit(nap);
		AlarmsetTagSelectActivity tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		assertEquals(View.VISIBLE, logo(tags, 2).findViewById(R.id.alarmset_tag_griditem_bg).getVisibility());
		// The highlight fills the chosen colour's cell.
		assertEquals(logo(tags, 2).getHeight(), logo(tags, 2).findViewById(R.id.alarmset_tag_griditem_bg).getHeight());
		assertEquals("Nap", ((TextView) tags.findViewById(R.id.alarmset_tagtext)).getText().toString());
		// Picking logo 4 moves the highlight off logo 2.
		logo(tags, 4).findViewById(R.id.alarmset_tag_griditem).performClick();
		assertEquals(View.INVISIBLE, logo(tags, 2).findViewById(R.id.alarmset_tag_griditem_bg).getVisibility());
		assertEquals(View.VISIBLE, logo(tags, 4).findViewById(R.id.alarmset_tag_griditem_bg).getVisibility());
		ViewGroup presets = tagList(tags);
		assertEquals(4, presets.getChildCount());
		// Preset 1 sets the note to "工作", and confirming ends with code 7. The editor takes tone
		// index 4 and the purple tag icon.
		presets.getChildAt(1).performClick();
		tags.findViewById(R.id.alarmset_tag_confirm).performClick();
		assertEquals(7, shadowOf(tags).getResultCode());
		returnResult(editor, tags);
		assertEquals("工作", editor.alarm.getNote());
		assertEquals(4, editor.alarm.getToneIndex());
		assertEquals(R.drawable.tag_col_spurple, icon(cell(editor, 2)));

		tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		assertEquals(4, tagList(tags).getChildCount());
		((TextView) tags.findViewById(R.id.alarmset_tagtext)).setText("Yoga");
		// A typed tag not among the presets is kept and shows next time as a fifth preset at index
		// 4.
		tags.findViewById(R.id.alarmset_tag_confirm).performClick();
		returnResult(editor, tags);
		tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		presets = tagList(tags);
		assertEquals(5, presets.getChildCount());
		assertEquals("Yoga", ((TextView) presets.getChildAt(4)).getText().toString());
		// Cancel changes nothing, so "Yoga" and index 4 are what gets saved.
		tags.findViewById(R.id.alarmset_tag_cancel).performClick();
		returnResult(editor, tags);

		save(editor);
		assertEquals("Yoga", onlyStoredAlarm().getNote());
		assertEquals(4, onlyStoredAlarm().getToneIndex());
	}

	@Test
	public void tagPickerShowsAnImageFromTheGalleryOrTheCameraAndReturnsIt() throws Exception {
		// AsyncTasks run inline, so image loading finishes before the next assert.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AlarmSettingActivity editor = edit(alarm(7, 0, 1));
		AlarmsetTagSelectActivity tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		tags.findViewById(R.id.alarmset_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(tags).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		File gallery = new File(app.getCacheDir(), "gallery.png");
		writeImage(gallery);
		// The gallery answers with the file URI of a PNG written first.
		shadowOf(tags).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
		idle();
		assertNotNull(shownImage(tags));

		tags.findViewById(R.id.alarmset_cam).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(tags).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap fromGallery = shownImage(tags);
		// The photo is written to the capture's output file before the result arrives. With null
		// data, the picker loads from that file, so the bitmap shown is a new one.
		writeImage(new File(photo.getPath()));
		shadowOf(tags).receiveResult(capture.intent, Activity.RESULT_OK, null);
		idle();
		assertNotSame(fromGallery, shownImage(tags));
		tags.findViewById(R.id.alarmset_extramedia_pic).performClick();
		Intent view = shadowOf(tags).getNextStartedActivity();
		// Tapping the image opens a viewer on the photo's URI.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(photo, view.getData());

		tags.findViewById(R.id.alarmset_tag_confirm).performClick();
		returnResult(editor, tags);
		// The image's URI string is returned in the alarm's comment, and reopening the picker
		// shows it again.
		assertEquals(photo.toString(), editor.alarm.getComment());
		tags = openPicker(editor, 2, AlarmsetTagSelectActivity.class);
		assertNotNull(shownImage(tags));
	}

	@Test
	public void warningFollowsEachSaveUntilDontShowAgainIsTicked() {
		store.addAlarm(alarm(7, 0, 1));
		// Read back from the store so the editor gets the alarm with its id.
		Alarm stored = store.getAllAlarms().get(0);
		AlarmSettingActivity first = edit(stored);
		save(first);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		// The first save shows the warning and the editor waits until it is closed.
		assertFalse(first.isFinishing());
		assertEquals(first.getString(R.string.common_dear), ((TextView) warning.findViewById(android.R.id.title)).getText().toString());
		warning.findViewById(android.R.id.closeButton).performClick();
		assertTrue(first.isFinishing());

		AlarmSettingActivity second = edit(stored);
		save(second);
		warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		// Ticking the toggle before closing stops later warnings: the third save finishes at once
		// and no new dialog appears.
		warning.findViewById(android.R.id.toggle).performClick();
		warning.findViewById(android.R.id.closeButton).performClick();
		assertTrue(second.isFinishing());

		AlarmSettingActivity third = edit(stored);
		save(third);
		assertTrue(third.isFinishing());
		assertSame(warning, ShadowDialog.getLatestDialog());
	}

	/** Each tag lies inside the padding, each row below every tag above it, all within the height. */
	static void assertTagsInRows(ViewGroup row) {
		// top starts at -1 so the first tag opens a row. Each new row must start at or below the
		// lowest bottom seen so far: tags 0 to 29 and 32 to 61 pass, but a second row starting at
		// 25 would not.
		int top = -1;
		int bottom = row.getPaddingTop();
		for (int i = 0; i < row.getChildCount(); i++) {
			View tag = row.getChildAt(i);
			assertTrue(tag.getLeft() >= row.getPaddingLeft());
			assertTrue(tag.getRight() <= row.getWidth() - row.getPaddingRight());
			if (tag.getTop() != top) {
				assertTrue(tag.getTop() >= bottom);
				top = tag.getTop();
			}
			bottom = Math.max(bottom, tag.getBottom());
		}
		// Asks for at least two rows: the last row's top is below the first tag's.
		assertTrue(top > row.getChildAt(0).getTop());
		assertTrue(bottom <= row.getHeight() - row.getPaddingBottom());
	}

	@Test
	public void tagsWrapIntoRowsInsideTheTagAreaAndItsPaddingWhateverTheirHeights() {
		// Five saved tags, comma separated with a trailing comma, join the four presets, so the
		// tags must wrap.
		Utils.saveObject(app, "pref_usrdefined_tag", "Morning run,Evening walk,Swim,Piano lesson,Pills,");
		AlarmsetTagSelectActivity tags = openPicker(edit(alarm(7, 0, 1)), 2, AlarmsetTagSelectActivity.class);
		ViewGroup row = tagList(tags);
		assertTrue(row.getLeft() > 0);
		assertTagsInRows(row);
		// New padding and a first tag twice as tall as the second; the idle lets the layout run
		// again before the same checks.
		row.setPadding(6, 9, 6, 9);
		((TextView) row.getChildAt(0)).setMinHeight(row.getChildAt(1).getHeight() * 2);
		idle();
		assertTagsInRows(row);
	}

	@Test
	public void cameraScreenRecreatedDuringACaptureLoadsThePhotoFromItsFileWhenTheResultCarriesNoData() throws Exception {
		ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class).setup();
		Intent capture = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The recreated screen must not start a second capture, and must still load the photo from
		// the saved output path when the result's intent holds no data.
		camera.recreate();
		assertNull(shadowOf(camera.get()).getNextStartedActivityForResult());
		writeImage(new File(photo.getPath()));
		shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());
		ViewGroup screen = (ViewGroup) ((ViewGroup) camera.get().findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((ImageView) screen.getChildAt(0)).getDrawable());
	}

	@Test
	public void tagScreenRecreatedDuringACaptureShowsThePhotoWhenTheCameraReturns() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AlarmSettingActivity editor = edit(alarm(7, 0, 1));
		cell(editor, 2).performClick();
		Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
		ActivityController<AlarmsetTagSelectActivity> tags = Robolectric.buildActivity(AlarmsetTagSelectActivity.class, open).setup();
		tags.get().findViewById(R.id.alarmset_cam).performClick();
		Intent capture = shadowOf(tags.get()).getNextStartedActivityForResult().intent;
		// The tag screen is recreated between the capture request and its result; the photo must
		// still show, read from the output file.
		tags.recreate();
		writeImage(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(tags.get()).receiveResult(capture, Activity.RESULT_OK, null);
		idle();
		assertNotNull(shownImage(tags.get()));
	}
}
