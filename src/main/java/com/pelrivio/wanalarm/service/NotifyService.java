/*
 * Shows an ongoing snooze notification for an alarm and keeps one SnoozeTimer per snooze, which
 * updates that notification's text every second. onStartCommand must run first, because it sets
 * the context and alarmStore that startSnooze and the cancel methods read. The alarm id is saved
 * in preferences under TAG before a snooze starts, so a restart with a null intent can show it
 * again. A receiver registered in onCreate turns dismiss and scheduled broadcasts into
 * cancelSnooze or cancelFirstSnooze, and both of those remove the timer, the saved id and the
 * notification.
 */
package com.pelrivio.wanalarm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmException;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;

public class NotifyService extends Service {
	protected static final String TAG = "NOTIFY_SRV";

	Context context;

	/**
	 * Timers in start order: startSnooze appends, the cancel methods and SnoozeCountdown.onFinish
	 * remove, and onDestroy cancels every one.
	 */
	LinkedList<SnoozeTimer> snoozeTimers = new LinkedList<NotifyService.SnoozeTimer>();

	AlarmDao alarmStore;

	/**
	 * Holds this service so broadcast callbacks can reach its snoozeTimers and cancel methods.
	 */
	private final BroadcastReceiver alarmReceiver = new SnoozeActionReceiver(
			NotifyService.this);

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, never bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction("com.pelrivio.alarm.ALARM_SNOOZE");
		filter.addAction("com.pelrivio.alarm.ALARM_DISMISS");
		filter.addAction("com.pelrivio.alarm.ACTION_CANCEL_SNOOZE");
		filter.addAction("com.pelrivio.alarm.ALARM_EXPIRED");
		filter.addAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED");
		registerReceiver(alarmReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (alarmReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered; that is ignored here.
				unregisterReceiver(alarmReceiver);
			} catch (Exception e) {
			}

		}
		// Cancelling stops any further ticks from posting notifications after the service is gone.
		for (SnoozeTimer st : snoozeTimers) {
			st.cancel();
		}
		Log.i(TAG, "destroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		int result = super.onStartCommand(intent, flags, startId);

		context = getApplicationContext();

		try {
			AlarmsManagerHolder.initManager(context);
			// startSnooze reads alarmStore, so it is set here before either branch below can start
			// a snooze.
			alarmStore = AlarmsManagerHolder.getManager();
		} catch (NullPointerException e) {
			Log.e(TAG, "null pointer");
			AlarmsManagerHolder.initManager(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// from system
		if (intent == null) {
			// The default result from super is START_STICKY, so after the process is killed the
			// system can restart the service with a null intent. The id saved under TAG then
			// brings the snooze back.
			Log.e(TAG, "intent null");
			Object saved = Utils.loadObject(context,
					TAG);
			if (saved != null) {
				// The saved object is the Integer alarm id written by saveObject in the branch
				// below.
				int id = (Integer) saved;
				Log.e(TAG, "loaded from saved content " + id);
				try {
					alarmStore.getAlarmById(id);
				} catch (AlarmException e) {
					e.printStackTrace();
				}
				startSnooze(id);
			}
		} else {
			String action = intent.getAction();
			Log.i(TAG, "start " + action);
			if (action != null) {
				if (action.equals("com.pelrivio.alarm.ALARM_SNOOZE_NOTIFY")) {
					int alarmId = intent.getIntExtra("intent.extra.alarm", -1);
					// The id is saved before starting, so a later restart can resume this snooze;
					// cancelSnooze clears it again.
					Utils.saveObject(context, TAG, alarmId);
					startSnooze(alarmId);
				}
			}
		}

		return result;
	}

	private void startSnooze(int alarmId) {
		Alarm alarm = null;
		int total = 0;
		try {
			alarm = alarmStore.getAlarmById(alarmId);
			// Minutes become milliseconds, for example 5 * 60 * 1000 = 300000.
			total = alarm.getSnoozeMinutes() * 60 * 1000;
		} catch (AlarmException e) {
			// no such alarm (deleted, or no id given): nothing to count down
			e.printStackTrace();
			return;
		}

		Intent dismiss = new Intent();
		dismiss.putExtra("intent.extra.alarm", alarmId);
		dismiss.setAction("com.pelrivio.alarm.ALARM_DISMISS");
		// Using alarmId as the request code keeps one PendingIntent per alarm, and
		// FLAG_UPDATE_CURRENT refreshes its extras if one already exists.
		PendingIntent pi = PendingIntent.getBroadcast(context, alarmId,
				dismiss, PendingIntent.FLAG_UPDATE_CURRENT);

		String note = alarm.getNote();
		if (note == null || note.length() < 1) {
			note = context.getResources().getString(R.string.alarm_notify_title);
		}

		String title = new StringBuilder(note).append(" ")
				.append(alarm.getDateString()).toString();

		// Formatting the duration as a UTC date keeps the local zone offset out, so 300000 ms
		// shows as 05:00.
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The "#" placeholder in the snooze text is replaced by the full snooze length; the ticks
		// later write the remaining time there.
		String content = new StringBuilder(context.getResources().getString(
				R.string.alarm_notify_snooze)).toString().replace("#",
				sdf.format(new Date(alarm.getSnoozeMinutes()*60*1000)));

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder = new Notification.Builder(
				context);

		// The notification is ongoing, so it cannot be swiped away; its action sends
		// ALARM_DISMISS, which the receiver turns into cancelSnooze.
		builder.setContentTitle(title).setContentText(content)
				.setSmallIcon(R.drawable.ic_launcher)
				.setOngoing(true).setDefaults(Notification.DEFAULT_LIGHTS)
				.addAction(R.drawable.almrset_snooze_none,
						context.getString(R.string.alarm_notify_cancel_snooze),
						pi);

		// The notification id is alarmId, the same id each tick reposts under and cancelSnooze
		// removes.
		nm.notify(alarmId, builder.build());

		// A 1000 ms interval updates the notification once per second, reusing this builder so
		// only the text changes.
		SnoozeTimer timer = new SnoozeCountdown(this, total, 1000l);
		timer.setTitle(alarm.getDateString());
		timer.attach(context, builder, alarmId);
		timer.start();
		snoozeTimers.add(timer);

	}

	/**
	 * Only the first timer with this id is cancelled. The break right after remove is needed,
	 * since continuing a for-each over the LinkedList after removing would throw
	 * ConcurrentModificationException.
	 */
	final void cancelSnooze(int alarmId) {
		for (SnoozeTimer st : snoozeTimers) {
			if (st.getAlarmId() == alarmId) {
				st.cancel();
				snoozeTimers.remove(st);
				Utils.clearPreferences(context, TAG);
				((NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE))
						.cancel(alarmId);
				break;
			}
		}
	}

	/**
	 * Cancels only the head of the list, the oldest snooze still running, then stops for the same
	 * reason as cancelSnooze.
	 */
	final void cancelFirstSnooze() {
		for (SnoozeTimer st : snoozeTimers) {
			st.cancel();
			snoozeTimers.remove(st);
			Utils.clearPreferences(context, TAG);
			((NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(st.getAlarmId());
			break;
		}
	}

	/**
	 * attach must be called before start, since ticks read builder and alarmId.
	 */
	abstract class SnoozeTimer extends CountDownTimer {

		private Context context;
		private String title;
		public Notification.Builder builder;
		/**
		 * Package-private so subclass ticks can post under the same notification id.
		 */
		int alarmId;

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}

		public void attach(Context context, Notification.Builder builder,
				int alarmId) {
			this.context = context;
			this.builder = builder;
			this.alarmId = alarmId;
		}

		public int getAlarmId() {
			return alarmId;
		}

		public SnoozeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Does nothing here; SnoozeCountdown adds its own removal from the list.
		 */
		@Override
		public void onFinish() {

		}
	}
}
