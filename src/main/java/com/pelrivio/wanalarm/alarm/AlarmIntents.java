/*
 * String constants for intent actions, preference keys and the alarm extra key, shared by the
 * alarm, alert and timer code. Receivers compare an incoming action with these values using
 * equals, so a sender and a receiver match only when both use the same constant. Changing a value
 * means pending intents already built with the old string no longer match any branch. The
 * constants fall into groups: general config actions, volume keys, model requests, alarm alert
 * actions, model scheduling broadcasts, sample actions and timer actions.
 */
package com.pelrivio.wanalarm.alarm;

public class AlarmIntents {

	/**
	 * 闹钟消息
	 */
	public static final String ALL_CONFIG_ACTION = "com.pelrivio.alarm.all.config";
	public static final String ALERT_O_CLOCK_ACTION = "com.pelrivio.alarm.alertoclock";
	public static final String UPGRADE_ACTION = "com.pelrivio.alarm.upgrade";	//升级
	
	/**
	 * Separate preference keys for the pre-alarm volume and the main alarm volume, so that each
	 * volume is stored under its own key.
	 */
	public static final String PREALARM_VOLUME_KEY = "key_prealarm_volume";	//音量
	public static final String ALARM_VOLUME_KEY = "key_alarm_volume";	//音量
	
	
	/**
	 * Model Intents
	 */
	@Deprecated
	public static final String ALARMS_LIST_REQUEST = "com.pelrivio.alarm.model.interfaces.Intents.REQUEST_ALARMS_LIST";
	public static final String LAST_SCHEDULED_ALARM_REQUEST = "com.pelrivio.alarm.model.interfaces.Intents.REQUEST_LAST_SCHEDULED_ALARM";
	
	
	/**
	 * ACTION_ALARM_ALERT and ACTION_ALARM_PREALARM share one branch in the alert receiver: both
	 * cancel the alarm's notifications and then show the alert screen.
	 */
	public static final String ACTION_ALARM_ALERT = "com.pelrivio.alarm.ALARM_ALERT";
	public static final String ACTION_ALARM_PREALARM = "com.pelrivio.alarm.ALARM_PREALARM_ACTION";
	/**
	 * The snooze, cancel-snooze, dismiss, sound-expired and expired actions below each take their
	 * own branch in the alert receiver.
	 */
	public static final String ACTION_ALARM_SNOOZE = "com.pelrivio.alarm.ALARM_SNOOZE";
	public static final String ACTION_ALARM_SNOOZE_ALERT = "com.pelrivio.alarm.ALARM_SNOOZE_ALERT";
	public static final String ACTION_ALARM_SNOOZE_NOTIFY = "com.pelrivio.alarm.ALARM_SNOOZE_NOTIFY";
	public static final String ACTION_ALARM_SNOOZE_NOTIFY_CANCEL = "com.pelrivio.alarm.ALARM_SNOOZE_NOTIFY_CANCEL";
	public static final String ACTION_CANCEL_SNOOZE = "com.pelrivio.alarm.ACTION_CANCEL_SNOOZE";
	public static final String ACTION_ALARM_DISMISS = "com.pelrivio.alarm.ALARM_DISMISS";
	/**
	 * On this action the alert receiver posts a notification that can be cleared, using the alarm
	 * id as the notification id.
	 */
	public static final String ACTION_ALARM_EXPIRED = "com.pelrivio.alarm.ALARM_EXPIRED";
	public static final String ACTION_SOUND_EXPIRED = "com.pelrivio.alarm.ACTION_SOUND_EXPIRED";
	
	public static final String ACTION_MODEL_ALARM_SCHEDULED = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED";	//闹钟调度中
	public static final String ACTION_MODEL_ALARM_CALIBRATE = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_CALIBRATE";
	public static final String ACTION_MODEL_ALARMS_UNSCHEDULED = "com.pelrivio.alarm.model.Intents.ACTION_ALARMS_UNSCHEDULED";
	public static final String ACTION_MODEL_ALARM_CHANGED = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED";	//闹钟改变调度中
	public static final String ACTION_MODEL_ALARM_SCHEDULE_REQ = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULE_REQ";	//闹钟调度请求
	public static final String ACTION_MODEL_ALERT_ON_CLOCK = "com.pelrivio.alarm.model.Intents.ACTION_ALERT_ON_CLOCK";
	public static final String ACTION_MODEL_ALARM_SET = "com.pelrivio.alarm.model.Intents.ACTION_ALARM_SET";
	/**
	 * Key of the int extra that carries the alarm id. The receiver reads it with a default of -1
	 * and falls back to the serialized "alarm" extra, and the alert screen is started with the id
	 * under this key.
	 */
	public static final String EXTRA_ALARM = "intent.extra.alarm";	//启动Intent的关键字
	
	public static final String ACTION_STOP_PREALARM_SAMPLE = "com.pelrivio.alarm.ACTION_STOP_PREALARM_SAMPLE";
	public static final String ACTION_START_PREALARM_SAMPLE = "com.pelrivio.alarm.ACTION_START_PREALARM_SAMPLE";
	public static final String ACTION_STOP_ALARM_SAMPLE = "com.pelrivio.alarm.ACTION_STOP_ALARM_SAMPLE";
	public static final String ACTION_START_ALARM_SAMPLE = "com.pelrivio.alarm.ACTION_START_ALARM_SAMPLE";
	public static final String ACTION_MUTE = "com.pelrivio.alarm.ACTION_MUTE";
	public static final String ACTION_DEMUTE = "com.pelrivio.alarm.ACTION_DEMUTE";
	
	/**
	 * 以下是倒计时器消息
	 */
	public static final String ACTION_TIMER_ALERT = "com.pelrivio.alarm.timer.TIMER_ALERT";
	public static final String ACTION_TIMER_DISMISS = "com.pelrivio.alarm.timer.TIMER_DIMISS";
	public static final String TIMER_SOUND_EXPIRED = "com.pelrivio.alarm.timer.TIMER_SOUND_EXPIRED";
	public static final String TIMER_BEEP = "com.pelrivio.alarm.timer.TIMER_BEEP";
	public static final String TIMER_SNOOZE = "com.pelrivio.alarm.timer.TIMER_SNOOZE";

}
