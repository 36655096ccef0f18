/*
 * Full-screen alert screen, shown over the lock screen, that loops the alarm's ringtone on the
 * alarm stream, can vibrate, and listens to call state. A timer task is scheduled two minutes
 * after playback starts. Pressing stop halts playback, cancels that timer, writes the alarm's
 * enabled flag to the database and finishes the activity. onDestroy releases the vibrator, player,
 * timer and call listener, each guarded so that one failure does not skip the rest. scheduleSnooze
 * sets a system alarm that relaunches this activity later with the same alarm.
 */
package com.pelrivio.wanalarm.alert;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弃用
 */
@Deprecated
public class AlarmAlertActivity extends Activity implements View.OnClickListener{
	private static final String TAG = "ALARM_ALERT";
	private boolean alarmActive = true;
	private Button stopButton, snoozeButton;
	Alarm alarm;
	MediaPlayer player;
	private Vibrator vibrator;
	private Timer autoStopTimer = null;
	private TimerTask autoStopTask;
	private PhoneStateListener phoneStateListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window window = getWindow();
		// The window flags are added before setContentView, so the screen turns on and the alert
		// shows above the keyguard.
		window.addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED	// 允许用户界面的对话框在锁屏上显示。
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD	// 解除锁屏
				);
		window.addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON		// 保持屏幕常亮
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON	// 打开屏幕
				);
		
		setContentView(R.layout.layout_timer_alert);
		
		stopButton = (Button) findViewById(R.id.alert_stop);
		stopButton.setOnClickListener(this);
		
		// layout_timer_alert has no snooze button, so snoozeButton stays null
		if (snoozeButton != null)
			snoozeButton.setOnClickListener(this);
		
		Log.i(TAG, " enter " + "AlarmAlertActivity");
		
		// The launching intent must carry the Alarm as a serializable extra under "alarm".
		alarm = (Alarm) getIntent().getExtras().getSerializable("alarm");
		
		// The task is built before playback so that startPlayback can schedule it on the auto-stop
		// timer.
		autoStopTask = new SnoozeTimerTask(this);
		
		// 监控来电
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// The listener stays registered until onDestroy detaches it with LISTEN_NONE.
		phoneStateListener = new MusicCallListener(this);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		startPlayback();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		alarmActive = true;
	}

	private void startPlayback() 
	{
		// An empty ringtone title skips playback, vibration and the timer, and player stays null.
		if (!"".equals(alarm.getRingtoneTitle())) 
		{
			player = new MediaPlayer();
			
			// 振动
			if (alarm.getRepeatEnabled()) {
				vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				// The pattern waits 1000 ms, vibrates 200 ms, pauses 200 ms and vibrates 200 ms; a
				// repeat index of 0 loops it until cancel.
				vibrator.vibrate(new long[]{1000,200,200,200},0);
			}
			
			try {
				player.setDataSource(this,Uri.parse(alarm.getRingtoneTitle()));	// 设置播放资源
				// The stream type has to be set before prepare to take effect.
				player.setAudioStreamType(AudioManager.STREAM_ALARM);
				player.setLooping(true);
				player.prepare();
				player.setVolume(1,1);	// 设置音量
				player.start();		// 开始播放
				
				autoStopTimer = new Timer();
				// 120000 ms is two minutes. A TimerTask can be scheduled only once, so
				// startPlayback must run only once per activity.
				autoStopTimer.schedule(autoStopTask, 120000L);
			} catch (Exception e) {
				// If setup fails, alarmActive becomes false, which re-enables the back key and
				// makes updateAlarm store the alarm as disabled.
				player.release();
				alarmActive = false;
			}
		}
	}
	
	// 响铃时返回键无效
	@Override
	public void onBackPressed() {
		// The back key is ignored while alarmActive is true, and onResume sets it to true again.
		if (!alarmActive) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		WakeLockHelper.releaseLock(this);
	}

	@Override
	protected void onDestroy() {
		try {
			if (vibrator!=null)
				vibrator.cancel();
		} catch (Exception e) {
			// ignore
		}
		try {
			player.stop();
		} catch (Exception e) {
			//ignore
		}
		try {
			player.release();
		} catch (Exception e) {
			//ignore
		}
		if (autoStopTimer != null) {
			autoStopTimer.cancel();
		}
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		boolean single = false;
		// A repeat type of 0 is treated as a single, one-time alarm.
		if (getAlarm().getRepeatType() == 0) {
			Log.i(TAG,"alarm id: " + getAlarm().getAlarmId() + " is Single!");
			single = true;
		}
		
		switch (v.getId()) {
		case R.id.alert_stop:
			// 如果是单次执行，停时不要再响铃
			if (single) {
				// A single alarm is stored disabled by updateAlarm; a repeating alarm stays
				// enabled.
				alarmActive = false;
			}
			stopPlayback();
			break;

		default:
			break;
		}
		
		// 取消自动停止计时器
		if (autoStopTimer!= null) {
			// The timer is cancelled and then set to null, so the null check in onDestroy skips
			// it.
			autoStopTimer.cancel();
			autoStopTimer = null;
		}
		
		// 更新Alarm
		updateAlarm();
		
		// 关闭Activity
		finish();
	}
	
	public void stopPlayback() {
		if (vibrator!=null)
			vibrator.cancel();
			
		try {
			player.stop();
		} catch (Exception e) {
			//ignore: the player may be released already, or never created
		}
		try {
			player.release();		
		} catch (Exception e) {
			//ignore
		}
	}
	
	public Alarm getAlarm(){
		return alarm;
	}
	
	// 响铃一段时间后，再次启动告警，和预启动相同
	public void scheduleSnooze(final int minutes) 
	{
		Calendar snoozeCalendar = Calendar.getInstance();
		// For example, at 07:00 with minutes set to 5 the alarm is set for 07:05.
		snoozeCalendar.add(Calendar.MINUTE,minutes);
		
		Intent alarmAlert = new Intent(this,AlarmAlertActivity.class);
		alarmAlert.putExtra("alarm", getAlarm());
		
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with an equal intent gives back the same PendingIntent. AlarmManager
		// cancels an earlier alarm for that PendingIntent, so only one snooze stays pending.
		PendingIntent snoozeIntent = PendingIntent.getActivity(this, 0, alarmAlert, PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, snoozeCalendar.getTimeInMillis(), snoozeIntent);
	}
	
	public void updateAlarm(){
		Log.i(TAG,"updateAlarm alarmActive: " + alarmActive);
		getAlarm().setEnabled(alarmActive);
		// 更新数据库
		AlarmDbHelper.init(getApplicationContext());
		AlarmDbHelper.updateAlarm(getAlarm());
	}
}
