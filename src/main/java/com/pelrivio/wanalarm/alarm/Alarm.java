/*
 * Models one alarm: its time, repeat weekdays, tone, snooze and alert settings, plus runtime
 * flags, and turns them into a system wake-up alarm. calculateNextAlarm advances the shared
 * alarmTime Calendar in place to the next permitted weekday. schedule, getTimeRemainingText and
 * compareAlarm all call it, so each of them can move alarmTime forward. schedule stores the result
 * in nextTriggerTime, which isInFuture reads, sends the whole object as a Serializable extra to
 * AlarmAlertReceiver, and publishes the formatted time to the system next-alarm setting. The
 * nested Weekday enum follows Calendar's Sunday-first order, so its ordinal equals DAY_OF_WEEK
 * minus one.
 */
package com.pelrivio.wanalarm.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alert.AlarmAlertReceiver;
import com.pelrivio.wanalarm.util.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Alarm implements Serializable, Comparable
{
	private static final long serialVersionUID = 8699489847426803789L;
	private static final String TIME_PATTERN_12H = "E h:mm aa";
	private static final String TIME_PATTERN_24H = "E kk:mm";
	private static final String LOG_TAG = "ALARM_CORE";

	/**
	 * Millisecond epoch time of the last scheduled trigger; it stays 0 until schedule runs, so
	 * isInFuture returns false for an alarm that was never scheduled.
	 */
	private long nextTriggerTime;
	private int alarmId;
	private boolean enabled = true;
	private boolean alertEnabled = true;
	private boolean repeatEnabled = true;
	private Weekday[] repeatDays = null;
	private Weekday[] skipDays = null;
	/**
	 * Defaults here are the four-letter text "null", not a null reference.
	 */
	private String ringtoneUri = "null";
	private String ringtoneTitle = "null";
	private String label = "Alarm Clock";
	/**
	 * Snooze length in minutes; setSnoozeOption sets it to 5, 10 or -1.
	 */
	private int snoozeMinutes = 5;
	/**
	 * Counts snooze calls; snooze pre-increments it and returns the new value.
	 */
	private int triggerCount = 0;
	private boolean snoozed = false;
	private boolean alerting = false;

	private int repeatMode = 0;
	private int toneIndex = 0;
	private String note = "";
	private int volume = 0;
	private int snoozeOption = 0;
	private int repeatType = 0;
	private int flags = 0;
	/**
	 * Overwritten by every isAm call, so a value given to setMorning lasts only until the next
	 * isAm.
	 */
	private boolean morning = true;
	private boolean pending = false;
	private String comment = "";

	/**
	 * Type codes follow the list on Tone.type; setTonePlaylistId stores an id only while this is
	 * 3, and -1 below marks that no playlist is set.
	 */
	private int toneType = 3;
	private long tonePlaylistId = -1;

	private Calendar alarmTime = Calendar.getInstance();
	{
		// Runs for each new instance before the constructor body, so a fresh alarm points one
		// minute past its creation moment, seconds and milliseconds included.
		alarmTime.add(Calendar.MINUTE, 1);
	}

	/*************************************************************
	 * @category getters and setters
	 *************************************************************/
	public int getRepeatMode()
	{
		return repeatMode;
	}

	/**
	 * Mirrors setRepeatMode's switch; both flags false also yields 0, so mode 0 covers two flag
	 * combinations.
	 */
	public int computeRepeatMode(boolean alertEnable, boolean repeatEnable)
	{
		int mode = 0;

		if (alertEnable && repeatEnable)
		{
			mode = 0;// 闹铃，重复都setEnable：Alarmed

		}
		else if (!(repeatEnable) & alertEnable)
		{
			mode = 1;// 仅闹铃setEnable：AlarmOnly

		}
		else if (!(alertEnable) & repeatEnable)
		{
			mode = 2;// 仅重复setEnable：RepeatOnly
		}
		return mode;
	}

	public void setMorning(boolean morning)
	{
		this.morning = morning;
	}

	/**
	 * Any mode is stored, but only 0, 1 and 2 update the two flags; other values leave
	 * alertEnabled and repeatEnabled as they were.
	 */
	public void setRepeatMode(int mode)
	{
		this.repeatMode = mode;

		switch (repeatMode)
		{
			case 0:
				// Alarmed
				repeatEnabled = true;
				alertEnabled = true;
				break;

			case 1:
				// AlarmOnly
				repeatEnabled = false;
				alertEnabled = true;
				break;

			case 2:
				// RepeatOnly
				repeatEnabled = true;
				alertEnabled = false;
				break;
		}
	}

	public int getToneIndex()
	{
		return this.toneIndex;
	}

	/**
	 * toneIndex is used directly as an array index, so a value outside
	 * AppConstants.TAG_COLOR_ICON_IDS throws ArrayIndexOutOfBoundsException.
	 */
	public int getTagIconId()
	{
		return AppConstants.TAG_COLOR_ICON_IDS[toneIndex];
	}

	public void setToneIndex(int toneIndex)
	{
		this.toneIndex = toneIndex;
	}

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public int getVolume()
	{
		return this.volume;
	}

	public void setVolume(int volume)
	{
		this.volume = volume;
	}

	public int getSnoozeOption()
	{
		return this.snoozeOption;
	}

	/**
	 * Option 0 gives 5 minutes, 1 gives 10, and any other value, negative ones included, gives -1.
	 */
	public void setSnoozeOption(int option)
	{
		this.snoozeOption = option;
		if (snoozeOption == 0)
		{
			this.setSnoozeMinutes(5);
		}
		else if (snoozeOption == 1)
		{
			this.setSnoozeMinutes(10);
		}
		else
		{// 不重复
			this.setSnoozeMinutes(-1);
		}
	}

	// 重复类型
	public int getRepeatType()
	{
		return this.repeatType;
	}

	public void setRepeatType(int type)
	{
		this.repeatType = type;
	}

	/**
	 * Sets only repeatDays; repeatType, which getRepeatDescription reads, has to be set separately
	 * with setRepeatType. Types other than 0 to 3 change nothing.
	 */
	public void setRepeatPreset(int repeatType, Weekday[] repeatWeekdays)
	{
		switch (repeatType)
		{
			case 0:
				// single event
				this.setRepeatDays(null);
				break;

			case 1:
				// every day
				this.setRepeatDays(null);
				// fromIndex 0 to 6 yields SUNDAY through SATURDAY, so this array is in ordinal
				// order.
				Weekday[] everyday = new Weekday[7];
				for (int i = 0; i < 7; i++)
				{
					everyday[i] = Weekday.fromIndex(i);
				}
				this.setRepeatDays(everyday);

				break;

			case 2:
				// working days
				if (repeatWeekdays != null)
				{
					// The caller's array is stored by reference, not copied.
					this.setRepeatDays(repeatWeekdays);
				}
				else
				{
					// With no weekdays given, the previous repeatDays stay in place.
					Log.e(LOG_TAG, "error" + Utils.getErrorLocation(new Exception()));
				}
				break;

			case 3:
				// weekend
				this.setRepeatDays(new Weekday[]
				{ Weekday.SATURDAY, Weekday.SUNDAY });
				break;

			default:
				break;
		}
	}

	public int getFlags()
	{
		return this.flags;
	}

	public Boolean getEnabled()
	{
		return this.enabled;
	}

	/**
	 * Unboxes into the primitive field, so passing null throws NullPointerException.
	 */
	public void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	public Alarm()
	{

	}

	/**
	 * This mutates alarmTime in place and returns that same object. A past alarm time moves to
	 * today's date, year included. An empty repeatDays array repeats on no day, the same as null.
	 */
	public Calendar calculateNextAlarm()
	{
		Calendar now = Calendar.getInstance();
		// Only the date moves; hour and minute stay. Example: an alarm set for 07:00 three days
		// ago, checked today at 09:00, becomes today 07:00, which is still past, so it moves to
		// tomorrow 07:00.
		if (alarmTime.before(now))
		{
			alarmTime.set(Calendar.YEAR, now.get(Calendar.YEAR));
			alarmTime.set(Calendar.MONTH, now.get(Calendar.MONTH));
			alarmTime.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
			if (alarmTime.before(now))
			{
				// Calendar is lenient by default, so a day past the month's end rolls into the
				// next month.
				alarmTime.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
			}
		}
		if (getRepeatDays() != null && getRepeatDays().length > 0)
		{
			//设置重复的闹铃模式
			List<Weekday> days = Arrays.asList(getRepeatDays());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one matches Weekday
			// ordinals. Example: a Wednesday alarm with repeat days {FRIDAY} reads index 3,
			// WEDNESDAY, and advances two days to Friday.
			while (!days.contains(Weekday.values()[alarmTime.get(Calendar.DAY_OF_WEEK) - 1]))
			{
				alarmTime.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return alarmTime;
	}

	public boolean isInFuture()
	{
		// Compares against the stored trigger time, not alarmTime, so it reflects the last
		// schedule call.
		return System.currentTimeMillis() < this.getNextTriggerTime();
	}

	public Calendar getAlarmTime()
	{
		return alarmTime;
	}

	public long getNextTriggerTime()
	{
		return nextTriggerTime;
	}

	public String getDateString()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
		return dateFormat.format(alarmTime.getTimeInMillis());
	}

	public String getTimeString()
	{
		// Twelve-hour clock with no AM/PM marker; isAm supplies that part.
		SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
		return dateFormat.format(alarmTime.getTimeInMillis());
	}

	public boolean isAm()
	{
		if (alarmTime.get(Calendar.AM_PM) == Calendar.AM)
		{
			morning = true;
		}
		else
		{ //AM_PM == Calendar.PM
			morning = false;
		}
		return morning;
	}

	public void setAlarmTime(Calendar alarmTime)
	{
		// Keeps the caller's Calendar object itself, so later calculateNextAlarm calls change that
		// object too.
		this.alarmTime = alarmTime;
	}

	public void setAlarmTimeFromString(String time)
	{
		// Same pattern as getDateString, so a string produced there parses back to the same minute
		// with seconds at zero. On a parse error the old alarm time stays.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
		Calendar alarmTime = Calendar.getInstance();
		try
		{
			alarmTime.setTime(dateFormat.parse(time));
			setAlarmTime(alarmTime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}

	// repeat
	public Weekday[] getRepeatDays()
	{
		return repeatDays;
	}

	public void reset()
	{
	}

	public void setRepeatDays(Weekday[] days)
	{
		repeatDays = days;
	}

	public void setSkipDays(Weekday[] days)
	{
		skipDays = days;
	}

	public Weekday[] getSkipDays()
	{
		return skipDays;
	}

	public void addRepeatDay(Weekday weekday)
	{
		boolean isInclude = false;
		// Duplicates are ignored, and a new day is appended at the end, so the array is not kept
		// sorted.
		if (getRepeatDays() != null)
		{
			for (Weekday repeatWeekday : getRepeatDays())
			{
				if (repeatWeekday.equals(weekday))
				{
					isInclude = true;
				}
			}
		}
		if (!isInclude)
		{
			List<Weekday> days = new LinkedList<Weekday>();
			if (getRepeatDays() != null)
			{
				for (Weekday weekDay : getRepeatDays())
				{
					days.add(weekDay);
				}
			}
			days.add(weekday);
			setRepeatDays(days.toArray(new Weekday[days.size()]));
		}
	}

	public void removeRepeatDay(Weekday weekday)
	{

		if (getRepeatDays() != null)
		{
			// Drops every entry equal to weekday; removing the last one leaves an empty array
			// rather than null, which calculateNextAlarm and getDaysDescription treat like null.
			List<Weekday> days = new LinkedList<Weekday>();
			for (Weekday repeatWeekDay : getRepeatDays())
			{
				if (!repeatWeekDay.equals(weekday))
				{
					days.add(repeatWeekDay);
				}
			}
			setRepeatDays(days.toArray(new Weekday[days.size()]));
		}
		else
		{
			Log.i(LOG_TAG, "days is null,don't need to remove");
		}
	}

	public String getRingtoneTitle()
	{
		return ringtoneTitle;
	}

	public void setRingtoneTitle(String ringtoneTitle)
	{
		this.ringtoneTitle = ringtoneTitle;
	}

	public String getRingtoneUri()
	{
		return ringtoneUri;
	}

	public void setRingtoneUri(String ringtoneUri)
	{
		this.ringtoneUri = ringtoneUri;
	}

	public Boolean getRepeatEnabled()
	{
		return repeatEnabled;
	}

	public boolean getAlertEnabled()
	{
		return alertEnabled;
	}

	public void setAlertEnabled(boolean alertEnabled)
	{
		this.alertEnabled = alertEnabled;
	}

	public void setRepeatEnabled(Boolean repeatEnabled)
	{
		this.repeatEnabled = repeatEnabled;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public int getAlarmId()
	{
		return alarmId;
	}

	public void setAlarmId(int alarmId)
	{
		this.alarmId = alarmId;
	}

	public int getSnoozeMinutes()
	{
		return snoozeMinutes;
	}

	public void setSnoozeMinutes(int snoozeMinutes)
	{
		this.snoozeMinutes = snoozeMinutes;
	}

	public int snooze(boolean isSnooze)
	{
		this.setAlerting(false);
		this.snoozed = isSnooze;

		// Pre-increment, so the first snooze returns 1.
		return ++triggerCount;
	}

	public boolean getSnoozed()
	{
		return snoozed;
	}

	public void setAlerting(boolean alerting)
	{
		this.alerting = alerting;
	}

	public boolean getAlerting()
	{
		return alerting;
	}

	public String getRepeatDescription(Context context)
	{
		StringBuilder stringBuilder = new StringBuilder();
		// Reads repeatType, not repeatDays; types outside 0 to 3 give an empty string.
		switch (repeatType)
		{
			case 1:
				stringBuilder.append(context.getString(R.string.almrset_func_repeat_everyday));
				break;
			case 0:
				stringBuilder.append(context.getString(R.string.almrset_func_repeat_singled));
				break;
			case 2:
				stringBuilder.append(context.getString(R.string.almrset_func_repeat_workday));
				break;
			case 3:
				stringBuilder.append(context.getString(R.string.almrset_func_repeat_weekend));
				break;
		}
		return stringBuilder.toString();

	}

	//闹铃重复模式描述
	public String getDaysDescription()
	{
		StringBuilder weekdayString = new StringBuilder();
		if (getRepeatDays() == null || getRepeatDays().length == 0)
		{
			weekdayString.append("Single");
		}
		else if (getRepeatDays().length != Weekday.values().length)
		{
			// Sorts the stored repeatDays array itself into Sunday-first order. Example: {FRIDAY,
			// MONDAY} becomes "Monday Friday".
			Arrays.sort(getRepeatDays(), new WeekdayComparator(this));
			for (Weekday day : getRepeatDays())
			{
				weekdayString.append(day.toString());
				weekdayString.append(' ');
			}
			// Drops the trailing space after the last day.
			weekdayString.setLength(weekdayString.length() - 1);
		}
		else
		{
			// Reached whenever the array holds seven entries, judged by length alone.
			weekdayString.append("Every Day");
		}
		return weekdayString.toString();
	}

	public void schedule(Context context)
	{
		setEnabled(true);
		// The whole alarm travels to the receiver as a Serializable extra named alarm.
		Intent intent = new Intent(context, AlarmAlertReceiver.class);
		intent.putExtra("alarm", this);
		intent.setAction("com.pelrivio.alarm.ALARM_ALERT");
		// Lets the extras be unpacked with this app's class loader, which deserializing Alarm
		// needs.
		intent.setExtrasClassLoader(Alarm.class.getClassLoader());
		// Request code 0 with the same component and action gives every alarm the same
		// PendingIntent, since extras are not part of the match; FLAG_UPDATE_CURRENT replaces its
		// extras, and AlarmManager.set then replaces any alarm already set with it.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Advances alarmTime in place and caches the result for isInFuture.
		long time = calculateNextAlarm().getTimeInMillis();
		nextTriggerTime = time;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
		String message = alarmId + " enter schedule: " + dateFormat.format(time);
		Log.i(LOG_TAG, message);
		Utils.initLogger(context).log(message);
		// Update the "next alarm" system setting text
		String timeString = (String) DateFormat.format(DateFormat.is24HourFormat(context) ? TIME_PATTERN_24H
				: TIME_PATTERN_12H, time);
		// Example text: "Mon 7:05 AM" on a twelve-hour device, "Mon 07:05" on a 24-hour one.
		Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, timeString);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device when it fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending);
	}

	public void unschedule(Context context)
	{
		// Marks this alarm as alerting and records its id in GlobalStateManager before announcing
		// the change; the broadcast carries no extras and no receiver permission.
		setAlerting(true);
		GlobalStateManager.setOngoingAlerting(context, alarmId);
		Intent intent = new Intent();
		intent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED");
		context.sendBroadcast(intent, null);
	}

	public void dismiss()
	{
		this.setAlerting(false);
	}

	public String getTimeRemainingText(Context context)
	{
		// Calls calculateNextAlarm, so building this text can also move alarmTime forward.
		long alarmTime = calculateNextAlarm().getTimeInMillis();
		long now = System.currentTimeMillis();
		long diff = alarmTime - now;
		// 1000*60*60*24 is 86,400,000 and fits in int. Example: diff 93,784,000 ms gives days 1,
		// hours 26 - 24 = 2, minutes 1563 - 1440 - 120 = 3, seconds 4, shown as "1 days, 2 hours"
		// before the unit words are replaced.
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = diff / (1000 * 60 * 60) - 24 * days;
		long minutes = diff / (1000 * 60) - 60 * 24 * days - 60 * hours;
		long seconds = diff / 1000 % 60;

		String timeText = context.getResources().getString(R.string.alarm_notify_alert_time_remains);
		String day = context.getResources().getString(R.string.common_day);
		String hour = context.getResources().getString(R.string.common_hour);
		String min = context.getResources().getString(R.string.common_min);
		String sec = context.getResources().getString(R.string.common_sec);
		String remains;
		// Only the two largest units are shown; a diff of zero or below falls through to the
		// seconds branch.
		if (days > 0)
		{
			remains = String.format("%d days, %d hours", days, hours);
		}
		else if (hours > 0)
		{
			remains = String.format("%d hours %d minutes", hours, minutes);
		}
		else if (minutes > 0)
		{
			remains = String.format("%d minutes %d seconds", minutes, seconds);
		}
		else
		{
			remains = String.format("%d seconds", seconds);
		}
		// Replace the English unit words with the localized ones
		remains = remains.replace("days", day).replace("hours", hour).replace("minutes", min).replace("seconds", sec);

		// The resource string marks with # the place where the remaining time goes.
		timeText = timeText.replace("#", remains);
		return timeText;
	}

	/**
	 * 闹铃提醒显示今天、明天、今年明天之后闹铃日期的格式
	 * 美化输出内容
	 */
	public String getDayLabel(Context context)
	{
		String timeStr = null;
		Calendar sysCal = Calendar.getInstance();//当前系统时间
		Calendar alarmCal = getAlarmTime();
		// Each field is compared on its own, not as one span. Example: today Jan 31, alarm Feb 1
		// gives month 1 and day -30, so it is shown as a date rather than as tomorrow.
		int year = alarmCal.get(Calendar.YEAR) - sysCal.get(Calendar.YEAR);
		int month = alarmCal.get(Calendar.MONTH) - sysCal.get(Calendar.MONTH);
		int day = alarmCal.get(Calendar.DAY_OF_MONTH) - sysCal.get(Calendar.DAY_OF_MONTH);
		int week = alarmCal.get(Calendar.WEEK_OF_YEAR) - sysCal.get(Calendar.WEEK_OF_YEAR);
		if (month >= 1 || year >= 1 || week >= 1 || day > 2)
		{
			SimpleDateFormat format = new SimpleDateFormat();
			if (year != 0)
			{
				// The year appears only when the alarm falls in a different year.
				format.applyPattern("yyyy-MMMM-dd");
			}
			else
			{
				format.applyPattern("MMMM-dd");
			}
			timeStr = format.format(alarmCal.getTime());

		}
		else
		{
			// Day differences of 0, 1 and 2 get a label; any other value, such as a negative one,
			// leaves timeStr null.
			if (day <= 2)
			{
				if (day == 0)//表示今天
				{
					timeStr = "今天";
				}
				if (day == 1)//表示明天
				{
					timeStr = context.getString(R.string.alarm_notify_tomorrow);
				}
				if (day == 2)//表示明天之后
				{
					timeStr = context.getString(R.string.alarm_notify_tomorrowafter);
				}

			}

		}

		return timeStr;
	}

	//铃声分类存储
	public static class Tone implements Serializable
	{
		public String name;
		public int type;//1--local alert 2--ringtone 3:playlist 4:multimedia
		public String path;

		public Tone(String name, int type, String path)
		{
			this.name = name;
			this.type = type;
			this.path = path;
		}
	}

	//铃声类型
	public void setToneType(int toneType)
	{
		//1--local alert  2--ringtone  3:playlist 4:multimedia
		if (toneType > 0 && toneType < 5)
		{
			// Values outside 1 to 4 are ignored, and the previous type stays.
			this.toneType = toneType;
		}

	}

	public int getToneType()
	{
		return this.toneType;
	}

	public void setTonePlaylistId(long id)
	{
		// Negative ids are ignored, and nothing is stored unless toneType is already 3, so
		// setToneType must be called first.
		if (id >= 0)
		{
			if (this.toneType == 3)
			{
				this.tonePlaylistId = id;
				Log.i(LOG_TAG, "setAlarmTonePlaylist:" + id);
			}
		}

	}

	public long getTonePlaylistId()
	{
		return this.tonePlaylistId;
	}

	public String getComment()
	{
		return this.comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	@Override
	public int compareTo(Object another)
	{
		// Throws ClassCastException when another is not an Alarm.
		return compareAlarm((Alarm)another);

	}

	public int compareAlarm(Alarm another)
	{
		boolean isEqualRepeatPattern = false;
		if (getRepeatType() == another.getRepeatType())
		{
			isEqualRepeatPattern = true;
		}
		int thisId = getAlarmId();
		int anotherId = another.getAlarmId();
		boolean isEqualAlarmId = (thisId == anotherId);

		// This call advances the other alarm's alarmTime in place. Because every pair returns 0, a
		// stable sort such as Collections.sort keeps the list's existing order.
		Calendar otherAlarmCal = another.calculateNextAlarm();
		//所有闹铃视为相等
		return 0;
	}

	public enum Weekday
	{
		/**
		 * Constant order must stay Sunday first: calculateNextAlarm maps DAY_OF_WEEK minus one
		 * onto values(), and fromIndex and WeekdayComparator rely on the same order.
		 */
		SUNDAY,
		MONDAY,
		TUESDAY,
		WEDNESDAY,
		THURSDAY,
		FRIDAY,
		SATURDAY;

		@Override
		public String toString()
		{
			String name;
			// Full English day name, which getDaysDescription joins with spaces.
			switch (ordinal())
			{
				case 0:
					name = "Sunday";
					break;
				case 1:
					name = "Monday";
					break;
				case 2:
					name = "Tuesday";
					break;
				case 3:
					name = "Wednesday";
					break;
				case 4:
					name = "Thursday";
					break;
				case 5:
					name = "Friday";
					break;
				case 6:
					name = "Saturday";
					break;
				default:
					name = super.toString();
					break;
			}
			return name;
		}

		//中文星期简称
		public String getShortName()
		{
			String name;
			switch (ordinal())
			{
				case 0:
					name = "日";
					break;
				case 1:
					name = "一";
					break;
				case 2:
					name = "二";
					break;
				case 3:
					name = "三";
					break;
				case 4:
					name = "四";
					break;
				case 5:
					name = "五";
					break;
				case 6:
					name = "六";
					break;
				default:
					name = super.toString();
					break;
			}
			return name;
		}

		public static Weekday fromIndex(int index)
		{
			Weekday weekday;
			switch (index)
			{
				case 0:
					weekday = SUNDAY;
					break;
				case 1:
					weekday = MONDAY;
					break;
				case 2:
					weekday = TUESDAY;
					break;
				case 3:
					weekday = WEDNESDAY;
					break;
				case 4:
					weekday = THURSDAY;
					break;
				case 5:
					weekday = FRIDAY;
					break;
				case 6:
					weekday = SATURDAY;
					break;
				default:
					// Any index outside 0 to 6 returns null.
					weekday = null;
					break;
			}
			return weekday;
		}
	}

}
