/*
 * Edits one alarm, either the one passed in the "alarm" extra or a new one given default tone
 * settings, through hour and minute wheels, an AM/PM radio group, a date field and a grid of
 * option cells. onCreate finds the views and wires their listeners, then loadAlarm fills the
 * wheels from the alarm's next occurrence. Grid taps arrive in onItemAction, which cycles each
 * cell's value and writes it to the alarm, while sub-screens report back through onActivityResult,
 * keyed on the result code. saveAlarm combines the wheel state, the AM/PM choice and the stored
 * calendar into the alarm's time and enables it.
 */
package com.pelrivio.wanalarm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.view.AlarmsetTagSelectActivity;
import com.pelrivio.wanalarm.view.WorkdaySelectDialog;
import com.pelrivio.wanalarm.widget.NoScrollGridview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Extends GuideActivity, whose inherited guideStore field is what the notification settings
 * methods read and write.
 */
public class AlarmSettingActivity extends GuideActivity implements
		GridAdapter.ItemActionListener {

	
	/**
	 * The alarm being edited; every grid change and saveAlarm write to this object.
	 */
	Alarm alarm;
	AlarmDao alarmDao;
	private MediaPlayer  mediaPlayer;
	NoScrollGridview ctrlPanelGrid;
	GridAdapter controlAdapter;
	GridItem controlItems;
	LinearLayout ctrlLayout;
	private static final String TAG = "ALARM SET";
	Button deleteButton, confirmButton, cancelButton;
	AbstractWheel hourWheel, minuteWheel;
	AppConfig appConfig;
	/**
	 * Values shown in timeText; saveAlarm takes its minute from minuteValue but re-reads the hour
	 * from the wheel.
	 */
	private int hourValue, minuteValue;
	/**
	 * Date chosen for a one-time alarm, replaced by setDate and null for repeating ones.
	 */
	Calendar calendar = Calendar.getInstance();
	TextView timeText, dateText;
	RadioGroup ampmGroup;
	RadioButton amRadio, pmRadio;
	NumericWheelAdapter minuteAdapter;
	private Typeface typeface;
	/**
	 * Added to a wheel index to get the shown hour: 0 when the wheel lists 0 to 23, 1 when it
	 * lists 1 to 12, so in 12-hour mode index 6 shows 7.
	 */
	int hourOffset = 0;
	/**
	 * Null until loadNotificationSettings runs as the last step of onCreate.
	 */
	GlobalStateManager.OngoingAlarm notificationSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.layout_alarm_set);
		
		// init must run before getInstance hands out the shared config.
		AppConfig.init(this);
		appConfig = AppConfig.getInstance();
		// Get the alarm passed from other activity
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("alarm")) {
			setAlarm((Alarm) extras.getSerializable("alarm"));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Log.i(TAG, "Alarm time:"+formatter.format(alarm.getAlarmTime().getTime()));
			
		} else {
			setAlarm(new Alarm());
			initDefaultAlarm(getAlarm());

		}
		// The grid adapter takes the alarm, so it can only be built after setAlarm above.
		setAdapter(new GridAdapter(AlarmSettingActivity.this, getAlarm()));
		
		AlarmsManagerHolder.initManager(this);
		alarmDao = AlarmsManagerHolder.getManager();
		

		// Get the views
		timeText = (TextView) findViewById(R.id.textview_time);
		dateText = (TextView) findViewById(R.id.alarmset_set_date);
		ampmGroup = (RadioGroup) findViewById(R.id.radiogroup_ampm);
		amRadio = (RadioButton) findViewById(R.id.am);
		pmRadio = (RadioButton) findViewById(R.id.pm);
		deleteButton = (Button) findViewById(R.id.button_delete);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		cancelButton = (Button) findViewById(R.id.button_cancle);

		ctrlPanelGrid = (NoScrollGridview) findViewById(R.id.alarmset_ctrlpanel_grids);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-Th.ttf");
		timeText.setTypeface(typeface);
		ampmGroup.setOnCheckedChangeListener(new SettingsRadioListener(this));

		// Both of these need dateText, the alarm and the wheels found first. loadAlarm depends on
		// setupWheels, so keep this order.
		setupDateField();
		setupWheels();
		setupButtons();

		ctrlPanelGrid.setAdapter(controlAdapter);
		controlAdapter.setItemActionListener(this);

		loadAlarm(getAlarm());
		// Runs last, after the views and the alarm are ready.
		loadNotificationSettings();
	}
	
	private void setupDateField() {
		dateText.setOnClickListener(new PickTimeClickListener(this));
		// Repeat type 0 is a one-time alarm, which shows and stores the date of its next
		// occurrence; any other type clears the stored date and greys the field.
		if (alarm.getRepeatType() == 0) {
			setDate(alarm.calculateNextAlarm());
		} else {
			setDate(null);
		}
	}
	
	private void setupWheels() {
		hourWheel = (AbstractWheel) findViewById(R.id.hour_horizontal);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(AlarmSettingActivity.this,
				0, 23, "%02d");
		
		// When the feature is disabled the wheel keeps its 0 to 23 range and an offset of 0;
		// otherwise it lists 1 to 12 and each index maps to index plus 1.
		if(appConfig.isFeatureDisabled()){

		}else{
			hourAdapter.setMaxValue(12);
			hourAdapter.setMinValue(1);
			hourOffset = 1;
		}
		
		hourAdapter.setItemResource(R.layout.wheel_text_centered);
		hourAdapter.setItemTextResource(R.id.text);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.addChangingListener(new TimeWheelListener(this));
		
		minuteWheel = (AbstractWheel) findViewById(R.id.mins);
		minuteAdapter = new NumericWheelAdapter(AlarmSettingActivity.this,
				0, 59, "%02d");
		minuteAdapter.setItemResource(R.layout.wheel_text_centered);
		minuteAdapter.setItemTextResource(R.id.text);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.addChangingListener(new ValueWheelListener(this));
	}
	

	private void setupButtons() {
		confirmButton.setOnClickListener(new AlarmSaveClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	// Predefined alarm settings
	private void initDefaultAlarm(Alarm curAlarm) {
		Calendar now = alarm.calculateNextAlarm();
		curAlarm.setRingtoneTitle("null");
		curAlarm.setToneType(1);
	}

	private void updateTimeText(int hour, int minute) {
		// Example: in 12-hour mode, index 0 becomes hour 1 and shows as "01".
		hourValue = hourOffset+hour;
		minuteValue = minute;
		timeText.setText(new StringBuilder().append(
				String.format("%02d", hourValue)).append(":")
				.append(String.format("%02d", minuteValue)));
	}

	final void onHourScrolled(int oldValue, int value) {
		boolean isAm = amRadio.isChecked();
		hourValue = hourOffset+value;
		// Only in 12-hour mode, a jump of more than one item flips AM and PM, so wrapping from 12
		// (index 11) to 1 (index 0), a difference of 11, toggles both buttons, while single steps
		// leave them alone.
		if (Math.abs(oldValue-value)>1 && (!appConfig.isFeatureDisabled())) {
			amRadio.setChecked(!isAm);
			pmRadio.setChecked(isAm);
		}
		timeText.setText(new StringBuilder()
				.append(String.format("%02d", hourValue)).append(":")
				.append(String.format("%02d", minuteValue)));
	}

	void updateMinuteText(int index) {
		// The minute is step times index, so with step 1 index 45 is minute 45, and with step 2
		// index 15 is minute 30.
		minuteValue = (((NumericWheelAdapter) minuteWheel
				.getViewAdapter()).getStep()) * index;
		timeText.setText(new StringBuilder()
				.append(String.format("%02d", hourValue)).append(":")
				.append(String.format("%02d", minuteValue)));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// A release is tried on every pause, and any exception from it is ignored.
		try {
			if (mediaPlayer!=null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {

		}
		
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	public Alarm getAlarm() {
		return alarm;
	}

	public void setAlarm(Alarm alarm) {
		this.alarm = alarm;
	}

	public void saveAlarm() {
		// The hour comes from the wheel, but the minute comes from minuteValue, i.e. whatever the
		// last wheel or text update stored.
		int hour = hourWheel.getCurrentItem() + hourOffset;
		int minute = minuteValue;
		Calendar date = Calendar.getInstance();
		// For a one-time alarm with a date, date becomes the same object as the calendar field, so
		// the sets below also change the stored date; repeating alarms use today.
		if (calendar != null && alarm.getRepeatType() == 0) {
			date = calendar;
		}

		// Example: index 6 plus offset is hour 7, and PM makes it 19. Index 11 is hour 12: PM
		// gives 24 % 24 = 0, and the check below turns it into 12 (noon), while AM gives 12, which
		// becomes 0 (midnight). In 24-hour mode the wheel hour is used as is and AM/PM is ignored.
		if (!appConfig.isFeatureDisabled()) {
			if (pmRadio.isChecked()) {
				hour += 12;
				hour = hour % 24;
			}
			if (hour % 12 == 0) {
				hour = pmRadio.isChecked() ? 12 : 0;
			}
		}

		date.set(Calendar.HOUR_OF_DAY, hour);
		date.set(Calendar.MINUTE, minute);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Log.i(TAG, "set Alarm time:>>>>>> "+formatter.format(date.getTime())+" " + hour);
		getAlarm().setAlarmTime(date);
		// Saving always leaves the alarm enabled.
		getAlarm().setEnabled(true);
	}

	public void setDate(Calendar calendar) {
		// The shown date is the one saveAlarm uses; null (a repeating alarm) leaves it to today.
		this.calendar = calendar;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		// A null date leaves the old text in place and only greys it.
		if (calendar != null) {
			dateText.setText(formatter.format(calendar.getTime()));
			setDateColor(true);
		} else {
			setDateColor(false);
		}
	}

	/**
	 * Dark grey marks a date in use, light grey one that is ignored.
	 */
	void setDateColor(boolean selected) {
		if (selected) {
			dateText.setTextColor(getResources().getColor(R.color.m_dark_grey));
		} else {
			dateText
					.setTextColor(getResources().getColor(R.color.m_light_grey));
		}
	}

	private void setupMinuteTouch() {
		minuteWheel.setOnTouchListener(new ContentTouchListener(this));
	}


	private void stepMinuteWheel() {
		// Halving the index keeps the same minute under a step of 2: minute 30 at index 30 becomes
		// index 15, and 15 × 2 = 30. An odd minute rounds down, so 31 gives index 15, which is
		// minute 30.
		minuteAdapter.setStep(2);
		minuteWheel.setCurrentItem(minuteWheel.getCurrentItem() / 2);
	}

	// Load alarm and fill the wheels to match alarm's setting
	private void loadAlarm(Alarm curAlarm) {
		String time = curAlarm.getTimeString();
		timeText.setText(time);
		Calendar alarmTime;
		alarmTime = curAlarm.calculateNextAlarm();
		// The hour is read as 0 to 23 from the next occurrence, then turned into a wheel index by
		// subtracting hourOffset, so 7 becomes index 6 in 12-hour mode.
		int hour = alarmTime.get(Calendar.HOUR_OF_DAY);
		int minute = alarmTime.get(Calendar.MINUTE);
		hourWheel.setCurrentItem(hour-hourOffset);
		minuteWheel.setCurrentItem(minute);
		// A wheel left on its first item reports no change, so the time text starts from here.
		updateTimeText(hourWheel.getCurrentItem(), minute);
		// The AM/PM buttons follow the alarm's own flag, not the wheel.
		boolean isAm = curAlarm.isAm();
		amRadio.setChecked(isAm);
		pmRadio.setChecked(!isAm);
	}

	public void setAdapter(GridAdapter adapter) {
		this.controlAdapter = adapter;
	}

	public GridAdapter getAdapter() {
		return controlAdapter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code each sub-screen returns, not on the request code; unknown
		// codes only reach super.
		switch (resultCode) {
		case 4:
			Log.i(TAG,"AlarmSetting playlist is changing!!");
			getAlarm().setToneType(3);
			long playlistId = data.getLongExtra("AlarmTonePlayListId", -1);
			Log.i(TAG,"playlist id:"+playlistId);
			// The default of -1, used when the extra is absent, keeps the current playlist id.
			if (playlistId>=0) {
				getAlarm().setTonePlaylistId(playlistId);
			}
			break;
		case 5:
			String uri = data.getStringExtra("AlarmRingTonePath");
			Log.i(TAG,"uri:"+uri);
			getAlarm().setToneType(2);
			getAlarm().setRingtoneTitle(uri);
			break;
		case 6:
			String Muri = data.getStringExtra("AlarmRingTonePath");
			Log.i(TAG,"uri:"+Muri);
			getAlarm().setToneType(1);
			getAlarm().setRingtoneTitle(Muri);
			break;
		case 7:
			Bundle bundle = data.getExtras();
			Alarm.Tone tone = (Alarm.Tone) bundle.get("val");
			alarm.setToneIndex(tone.type);
			alarm.setNote(tone.name);
			alarm.setComment(tone.path);
			// The tone cell is taken as the grid child at position 2, and its tag is updated so
			// the cell shows the chosen tone type.
			GridItem item = (GridItem) ctrlPanelGrid.getChildAt(2).getTag();
			item.setSelected(tone.type);
			controlAdapter.notifyDataSetChanged();
			Log.i(TAG,"get media:"+tone.path);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemAction(View container, ArrayList<GridItem> items, boolean longClicked) {
		GridAdapter adapter = getAdapter();
		// The cell's data is the tag of the tapped view's parent.
		GridItem item = (GridItem) ((View) container.getParent()).getTag();
		int value = item.getSelected();
		String alias = item.getName();
		if (alias.equalsIgnoreCase("repeat")) {
			boolean needWarn = appConfig.isWorkdayNotify();
			// A long press while the cell is on value 2 reopens the workday picker without cycling
			// the value.
			if (value==2&&longClicked) {
				showRepeatPicker();
			} else {
				// Each cell cycles as (value + 1) % count, so with 3 values, 2 wraps to 0.
				value = ++value % item.getValueCount();
				item.setSelected(value);
				getAlarm().setRepeatType(value);
				if (value == 2) {
					if (needWarn) {
						showRepeatPicker();
					}
					// Value 2 falls back to the configured default workdays when the alarm has no
					// skip days, and can show the picker first when workday notification is on.
					if (alarm.getSkipDays()==null) {
						alarm.setSkipDays(appConfig.getDefaultWorkdays());
					}
					getAlarm().setRepeatPreset(value, alarm.getSkipDays());
					setDate(null);
				} else if (value == 0) {
					// Back to a one-time alarm, with today as its date.
					setDate(Calendar.getInstance());
					getAlarm().setRepeatPreset(value, null);
				} else {
					setDate(null);
					getAlarm().setRepeatPreset(value, null);
				}
			}
			
		} else if (alias.equalsIgnoreCase("ringtong")) {
			// The ringtone picker's answer comes back as result code 5 or 6, not as request code
			// 1.
			Intent intent = new Intent(this, AlarmRingToneSelectActivity.class);
			
			startActivityForResult(intent,1);
		} else if (alias.equalsIgnoreCase("snooze")) {
			value = ++value % item.getValueCount();
			item.setSelected(value);
			getAlarm().setSnoozeOption(value);
		} else if (alias.equalsIgnoreCase("tag")) {
			Intent intent = new Intent(this, AlarmsetTagSelectActivity.class);
			Alarm.Tone media = new Alarm.Tone(alarm.getNote(), alarm.getToneIndex(), alarm.getComment());
			Log.i(TAG,"start tag select, media: "+alarm.getComment());
			intent.putExtra("val", media);
			startActivityForResult(intent, 7);
		} else if (alias.equalsIgnoreCase("type")) {
			value = ++value % item.getValueCount();
			item.setSelected(value);
			// The volume cell is read by its position 3 in items; type value 2 forces volume 3,
			// and leaving type 2 resets a volume of 3 back to 0.
			int p = 3;
			GridItem vol = items.get(p);
			getAlarm().setRepeatMode(value);
			if (value==2) {
				getAlarm().setVolume(3);
				vol.setSelected(p);
			} else if (getAlarm().getVolume()==3){
				getAlarm().setVolume(0);
				vol.setSelected(0);
			}
		} else if (alias.equalsIgnoreCase("volume")) {
			value = ++value % item.getValueCount();
			// The mirror of the type rule: volume 3 forces type 2 (the cell at position 4), and
			// any other volume resets a type of 2 to 0.
			GridItem type = items.get(4);
			int rm = getAlarm().getRepeatMode();
			Log.i(TAG, "set volume "+value+" curr: "+getAlarm().getVolume());
			if (value==3) {
				type.setSelected(2);
				getAlarm().setRepeatMode(2);
			}else if (getAlarm().getRepeatMode()==2){
				type.setSelected(0);
				getAlarm().setRepeatMode(0);
			}

			item.setSelected(value);
			getAlarm().setVolume(value);
		}
		// Redraws the grid after any branch so the cells show the new values.
		adapter.notifyDataSetChanged();
	}
	
	final boolean showWarningDialog() {
		final Dialog diag = new Dialog(this, R.style.ActionSheet);
		String[] warning = getResources().getStringArray(R.array.warning);
		// Returns false and shows nothing unless a snooze is in progress.
		if (!notificationSettings.isSnoozing()) {
			return false;
		}
		diag.setContentView(R.layout.layout_inform_diag);
		TextView title = (TextView) diag.findViewById(android.R.id.title);
		title.setText(getString(R.string.common_dear));
		TextView text = (TextView) diag.findViewById(android.R.id.text1);
		String message = warning[0] + "\n";
		// The first string is the heading and each later one becomes a starred line, so
		// ["A","B","C"] gives "A\n*B\n*C\n".
		for (int i = 1; i< warning.length; i++) {
			message += "*" + warning[i] + "\n";
		}
		text.setText(message);
		TextView close = (TextView) diag.findViewById(android.R.id.closeButton);
		close.setTextColor(Color.BLACK);
		close.setText(R.string.common_igotit);
		close.setOnClickListener(new DismissAndFinishListener(this, diag));
		diag.show();
		return true;
	}
	
	private void showRepeatPicker() {
		WorkdaySelectDialog.createWorkdayDialog(this, alarm,
				new ExtraSelectListener(this),
				new DismissCancelListener(this));
	}

	private void loadNotificationSettings() {
		GlobalStateManager.StateValue stateValue = guideStore
				.getState(GlobalStateManager.StateKey.NOTIFICATIONS);
		// With no stored state, a new default OngoingAlarm is used.
		if (stateValue != null) {
			notificationSettings = (GlobalStateManager.OngoingAlarm)stateValue.getValue();
		} else {
			notificationSettings =  new GlobalStateManager.OngoingAlarm();
		}
	}
	
	final void saveNotificationSettings() {
		// Writes the state to the store and then persists it.
		guideStore.setState(GlobalStateManager.StateKey.NOTIFICATIONS, notificationSettings);
		guideStore.saveStates();
	}

}
