/*
 * Full-screen alarm alert shown over the lock screen. It resolves the Alarm from the launching
 * intent, either as a serialized extra or as an id looked up in the store. It then sets the alarm
 * stream volume, starts vibration and ringtone, music or playlist playback through one shared
 * MediaPlayer, and shows a dialog for dismiss or snooze. Dismiss and snooze go out as broadcasts;
 * the registered SystemEventReceiver finishes the alert when a matching broadcast for its alarm id
 * arrives. A Timer runs TimeoutTask after the configured minutes, and incoming calls or screen-off
 * also snooze. onDestroy undoes the vibrator, player, receiver, phone listener, timer and static
 * state.
 */
package com.pelrivio.wanalarm.alert;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.fima.glowpadview.GlowPadView;
import com.pelrivio.wanalarm.GuideActivity;
import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alarm.AlarmException;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.RingtoneUtils;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.view.AlarmDialogBuilder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmAlertSlipActivity extends GuideActivity implements
		MediaPlayer.OnCompletionListener, GlowPadView.OnTriggerListener {
	/* 判断当前显示状态 */
	static int activeCount = 0;
	private static final String TAG = "ALARM_ALERT";

	/**
	 * Set to the newest alert in onCreate and cleared to null by onDestroy of any alert, so
	 * getInstance can return null.
	 */
	static AlarmAlertSlipActivity instance = null;

	Alarm alarm;
	AlarmDao alarmStore;
	AppConfig settings;
	Logger logger;
	/**
	 * Wait 1000 ms, vibrate 200, pause 200, vibrate 200. setupAlarmSound passes repeat index 0, so
	 * the whole pattern loops until cancel.
	 */
	long[] vibratePattern = new long[] { 1000, 200, 200, 200 };
	
	private Context appContext;

	private Vibrator vibrator;

	private MediaPlayer mediaPlayer;
	/**
	 * Set true in every onResume and cleared when ringtone or music playback fails; while true,
	 * the back key is swallowed.
	 */
	private boolean alarmActive;
	Dialog alertDialog;
	private GlowPadView glowPad;
	/**
	 * One TimerTask per activity, created in onCreate. Only playRingtone and playMusic schedule
	 * it, so a playlist alarm has no timeout.
	 */
	private TimerTask timeoutTask;
	private PhoneStateListener phoneListener;

	public static AlarmAlertSlipActivity getInstance() {
		return instance;
	}

	/**
	 * Non-null only once ringtone or music playback has started; cancelled by finishAlert and
	 * onDestroy.
	 */
	private Timer timer = null;

	/**
	 * Track ids, filled only for tone type 3. playlistIndex is the track now playing and grows
	 * only in playNextTrack; playlistId of -1 means no playlist, and playPlaylist requires at
	 * least 0.
	 */
	private long[] playlist = null;
	private int toneType = 1;
	private long playlistId = -1;
	private int playlistIndex = 0;

	@Override
	protected void onCreate(Bundle bundleInstanceState) {
		super.onCreate(bundleInstanceState);
		Window window = getWindow();
		// Lets the alert show above the keyguard and dismiss it, turn the screen on and keep it
		// on, so a locked device displays the alert at once.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		instance = this;
		activeCount++;
		// Runs before the intent is read, because the id lookup below needs alarmStore.
		initManagers();
		registerPhoneListener();

		setContentView(R.layout.alarm_alert_action);
		setupBackground();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		glowPad = (GlowPadView) findViewById(R.id.glow_pad_view);
		glowPad.setOnTriggerListener(this);
		// The pad starts hidden; the dialog from showAlertDialog is the visible control, and
		// onTrigger handles pad targets once it is shown.
		glowPad.setVisibility(View.GONE);
		glowPad.setShowTargetsOnIdle(true);		
		
		
		Bundle bun = getIntent().getExtras();
		// A serialized Alarm in the extras takes precedence over an alarm id.
		if (bun != null && bun.containsKey("alarm")) {
			alarm = (Alarm) bun.getSerializable("alarm");
		} else {

			int alarmRequest = getIntent().getIntExtra(
					"intent.extra.alarm", -1);
			// Without either extra the alert closes before any sound or dialog is set up.
			if (alarmRequest == -1) {
				finish();
				return;
			}
			try {
				alarm = alarmStore.getAlarmById(alarmRequest);
			} catch (AlarmException e) {
				// The alarm is gone (deleted), so there is nothing to ring either.
				e.printStackTrace();
				finish();
				return;
			}
		}
		// On a first ring the alarm's pending schedule is removed. An id found snoozed in the
		// persisted ongoing list is returning from snooze, so its schedule is left as is.
		if(!isAlarmOngoing(alarm.getAlarmId())){
			alarm.unschedule(this);
		} else {
			Log.i(TAG, "snooze back id: " + alarm.getAlarmId());
		}
		
		toneType = alarm.getToneType();

		// tone type 3 is a playlist
		if (toneType == 3) {
			playlistId = alarm.getTonePlaylistId();
			// The result may be null; playPlaylist then only logs and plays nothing.
			playlist = RingtoneUtils.getPlaylistTrackIds(this, playlistId);
			Log.i(TAG, "now is Playlist, id:" + playlistId);
		}
		// Must exist before setupAlarmSound, because the play methods schedule it.
		timeoutTask = new TimeoutTask(this);
		showAlertDialog();
		logger.log("alarm alert:>>>" + alarm.getDateString());
		setupAlarmSound();

	}

	private void initManagers() {
		// The application context sends the broadcasts and reads the persisted list, and it
		// outlives this activity.
		appContext = getApplicationContext();
		logger = Utils.initLogger(this);
		settings = new AppConfig(this);
		// Registers the receiver before the store is set up; onDestroy unregisters it.
		registerActions();
		// A NullPointerException here is logged under the tag and any other exception is printed;
		// in both cases alarmStore stays null.
		try{
			AlarmsManagerHolder.initManager(appContext);
			alarmStore = AlarmsManagerHolder.getManager();
		}catch(NullPointerException e){
			Log.e(TAG, "alarm manager not init yet");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Closes the notification shade and other system dialogs so the alert is in front. The
		// receiver just registered also gets this broadcast, and it only logs it.
		Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		appContext.sendBroadcast(closeDialog);
	}

	private void registerPhoneListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneListener = new PhoneCallListener(this);
		// onDestroy switches this off again with LISTEN_NONE.
		tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	private void showAlertDialog() {
		this.alertDialog = AlarmDialogBuilder.showAlarmDialog(this, alarm,
				new AlarmDialogResultListener(this), new CancelDialogListener(
						this));
	}

	/**
	 * These are the actions SystemEventReceiver handles. The app-specific ones carry the alarm id
	 * in "intent.extra.alarm".
	 */
	private void registerActions() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction("com.pelrivio.alarm.ALARM_SNOOZE");
		intentFilter.addAction("com.pelrivio.alarm.ALARM_DISMISS");
		intentFilter.addAction("com.pelrivio.alarm.ACTION_CANCEL_SNOOZE");
		intentFilter.addAction("com.pelrivio.alarm.ACTION_SOUND_EXPIRED");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, so this also overwrites a false left by a playback failure
		// during setupAlarmSound.
		alarmActive = true;

		ActivityTracker.onResume(this);
	}

	@SuppressWarnings("deprecation")
	private void setupAlarmSound() {
		AudioManager audioManger = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Read before the stream volume is overwritten; it is used only for the muted log line.
		int currentVolume = audioManger
				.getStreamVolume(AudioManager.STREAM_ALARM);
		int maxVolume = audioManger
				.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		// Maps the alarm's level to a share of the stream maximum: 0 gives full, 1 half, 2 a
		// quarter, 3 and any other value zero. For a maximum of 7, integer division gives 7, 3, 1
		// and 0.
		switch (alarm.getVolume()) {
		case 0:
			Log.d(TAG, "alarm was set to max");
			break;
		case 1:
			maxVolume = maxVolume / 2;
			Log.d(TAG, "alarm was set mid");
			break;
		case 2:
			maxVolume = maxVolume / 4;
			break;
		case 3:
			Log.d(TAG, "alarm was set muted");
			maxVolume = 0;
			break;
		default:
			maxVolume = 0;
		}

		// Flags 0 means no volume UI and no feedback sound.
		audioManger.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
		if (currentVolume == 0) {
			Log.i(TAG, "alarm is muted");
		}
		boolean repeat = alarm.getRepeatEnabled();
		// Vibration runs only for repeating alarms.
		if (repeat) {

			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(vibratePattern, 0);
		}
		// Any tone type other than 1, 2 or 3 plays nothing.
		switch (alarm.getToneType()) {

		case 1: // ringtone
			playRingtone();
			break;
		case 2: // music
			playMusic();
			break;
		case 3: // playlist
			playPlaylist();
			break;
		default:
			break;
		}

	}

	private void playPlaylist() {

		Log.i(TAG, "startAlarmRing!");

		if (toneType == 3 && playlist != null
				&& playlistId >= 0) {

			// Playback always starts from the first track.
			playlistIndex = 0;
			try {
				// Failures from setDataSource or prepare are only printed, leaving the alert
				// silent.
				playPlaylistTrack();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "Error params in startAlarmPlaylist");
		}

	}

	private void playRingtone() {
		Log.i(TAG, "startAlarmRing!");
		String soundPath = alarm.getRingtoneTitle();
		try {
			if (soundPath != "") {
				String ringUrl = alarm.getRingtoneTitle();
				// too short to be a URI: fall back to the bundled sound
				if (ringUrl.length() < 5) {
					AssetManager assetMg = getApplicationContext().getAssets();
					// The offset and declared length select just this asset's bytes within the
					// package file.
					AssetFileDescriptor afd = assetMg.openFd("selva.ogg");
					mediaPlayer.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getDeclaredLength());
				} else {
					mediaPlayer.setDataSource(this, Uri.parse(ringUrl));
				}
				mediaPlayer
						.setAudioStreamType(AudioManager.STREAM_ALARM);
				// Looping keeps the ringtone going until it is stopped or the timeout fires.
				mediaPlayer.setLooping(true);
				mediaPlayer.prepare();
				mediaPlayer.setVolume(1f, 1f);
				mediaPlayer.start();
				timer = new Timer();
				// Converts minutes to milliseconds; for example, 5 minutes gives 300000 ms.
				timer.schedule(timeoutTask, settings.getMaxSnooze() * 60 * 1000);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure releases the player and clears alarmActive, so the back key works again.
			mediaPlayer.release();
			alarmActive = false;
		}
	}

	private void playDefaultSound() {
		MediaPlayer mp = new MediaPlayer();
		AssetManager assetManager = getApplicationContext().getAssets();
		try {
			AssetFileDescriptor afd = assetManager.openFd("selva.ogg");
			mp.setDataSource(afd.getFileDescriptor());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void playMusic() {
		Log.i(TAG, "startAlarmMusic!");

		if (alarm.getRingtoneTitle() != "") {
			try {

				mediaPlayer.setDataSource(this,
						Uri.parse(alarm.getRingtoneTitle()));
				mediaPlayer
						.setAudioStreamType(AudioManager.STREAM_ALARM);
				mediaPlayer.setLooping(false);
				mediaPlayer.prepare();
				mediaPlayer.setVolume(1f, 1f);
				mediaPlayer.start();
				// Replaces the activity as completion listener, so when the song ends only a log
				// line is written. The activity's own onCompletion does not run for music.
				mediaPlayer.setOnCompletionListener(new MusicCompletionLogger(
						this));
				timer = new Timer();
				timer.schedule(timeoutTask, settings.getMaxSnooze() * 60 * 1000);
			} catch (Exception e) {

				mediaPlayer.release();
				alarmActive = false;

			}
		}

	}

	@Override
	public void onBackPressed() {
		if (!alarmActive) {
			super.onBackPressed();
		}
	}

	/**
	 * Field initializers run during construction, so the receiver already exists when onCreate
	 * calls registerActions.
	 */
	private final BroadcastReceiver receiver = new SystemEventReceiver(this);

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Each teardown step has its own catch, so one failure cannot skip the rest.
		try {
			if (vibrator != null)
				vibrator.cancel();
		} catch (Exception ex) {
		}
		try {
			// After stopRinging has released the player, mediaPlayer is null; these calls then
			// throw, and the empty catches absorb it.
			mediaPlayer.stop();
		} catch (Exception ex) {
		}
		try {
			mediaPlayer.release();
		} catch (Exception e) {

		}
		if (receiver != null) {
			try {
				this.unregisterReceiver(receiver);
			} catch (Exception e) {
			}
		}

		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
				phoneListener, PhoneStateListener.LISTEN_NONE);
		if (timer != null) {
			timer.cancel();
		}
		// Pairs with the increment in onCreate.
		activeCount--;
		instance = null;

		super.onDestroy();
	}

	public void stopRinging() {
		if (vibrator != null)
			vibrator.cancel();
		try {
			// Only a playing player is stopped and released, and the field is then nulled, so a
			// second call is harmless.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Alarm getAlarm() {
		return alarm;
	}

	/**
	 * Stops ringing and broadcasts a snooze for this alarm; without a snooze
	 * time the alarm is dismissed instead.
	 */
	public void snooze() {
		int snoozeTime = alarm.getSnoozeMinutes();

		Log.i(TAG, "snoozeTime :" + snoozeTime + " min.");

		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		// Zero or negative minutes fall through to dismiss, which does not finish the activity
		// itself. The ALARM_DISMISS broadcast reaches this activity's receiver, which finishes it
		// when the id matches.
		if (snoozeTime <= 0) {
			dismiss();
		} else {
			stopRinging();
			// The explicit component means only AlarmAlertReceiver gets this broadcast, so this
			// activity finishes itself below rather than through its own receiver.
			Intent snooze = new Intent(this, AlarmAlertReceiver.class);
			snooze.setAction("com.pelrivio.alarm.ALARM_SNOOZE");
			snooze.putExtra("intent.extra.alarm", alarm.getAlarmId());
			appContext.sendBroadcast(snooze);
			finish();
		}

	}

	/**
	 * Stops ringing and broadcasts the dismiss action for this alarm.
	 */
	public void dismiss() {
		Utils.startWatchDogService(this);
		stopRinging();
		Log.i(TAG, "on dimiss");

		// No component is set, so every registered receiver for the action gets it, including this
		// activity's own.
		Intent dismiss = new Intent();
		dismiss.setAction("com.pelrivio.alarm.ALARM_DISMISS");
		dismiss.putExtra("intent.extra.alarm", alarm.getAlarmId());
		appContext.sendBroadcast(dismiss);
	}

	public void stopAndSnooze() {

		// Calling stopRinging before snooze's own call is harmless, because the second call finds
		// a null player.
		stopRinging();
		snooze();
	}

	@Deprecated
	public void updateAlarm() {
		Log.i(TAG, getClass().getSimpleName() + "updateAlarm alarmActive: "
				+ alarmActive);
		// The stored enabled flag mirrors alarmActive; the helper is initialized before the
		// update.
		getAlarm().setEnabled(alarmActive);
		AlarmDbHelper
				.init(getApplicationContext());
		AlarmDbHelper.updateAlarm(getAlarm());
	}

	@Override
	public void onGrabbed(View v, int handle) {

	}

	@Override
	public void onReleased(View v, int handle) {

	}

	@Override
	public void onTrigger(View v, int target) {
		// Maps the target index to its drawable id. finishAlert then runs for every target,
		// including unmatched ones.
		switch (glowPad.getResourceIdForTarget(target)) {
		// dismiss alarm
		case R.drawable.ic_item_wakeup:
			dismiss();
			break;
		// snooze
		case R.drawable.ic_item_zzz:
			snooze();
			break;
		default:
			break;
		}
		finishAlert();
	}

	final void finishAlert(){
		// Cancelling the Timer drops the pending timeout, so it cannot snooze after the user has
		// acted.
		if (timer!=null){
			timer.cancel();
			timer = null;
		}
		finish();
	}
	@Override
	public void onGrabbedStateChange(View v, int handle) {

	}

	@Override
	public void onFinishFinalAnimation() {

	}

	private void playPlaylistTrack() throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {
		// Past the end, the method only logs and the player stays as it was.
		if (playlistIndex < playlist.length) {
			long trackId = playlist[playlistIndex];
			// reset returns the player to idle, which setDataSource requires when switching
			// tracks.
			mediaPlayer.reset();
			// The track's content URI is built from the media store base plus the id; for example,
			// id 42 gives the base followed by "/42".
			mediaPlayer.setDataSource(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
					+ "/" + trackId);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			// No looping, so onCompletion fires and advances to the next track.
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.setVolume(1f, 1f);
			mediaPlayer.start();
		} else {
			Log.i(TAG, "Playlist is over!");
		}
	}

	private void playNextTrack() throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {
		// The list does not wrap. With 3 tracks at index 2, the check 3 < 3 fails and only the
		// toast ("this is already the last song") appears.
		if (playlistIndex + 1 < playlist.length) {
			playlistIndex++;
			playPlaylistTrack();
		} else {
			Toast.makeText(this, "当前已经是最后一首歌曲了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "music play finished(onCompletion)");
		// For any type other than playlist, the end of the sound snoozes (or dismisses when snooze
		// minutes are 0) and closes the alert.
		if (alarm.getToneType() != 3) {
			Log.i(TAG, "Type Music, wait to snooze");
			stopAndSnooze();
			finish();
		} else {
			if (playlist != null && playlist.length > 0) {
				try {
					playNextTrack();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/************************** ui ***********************/

	private void setupBackground() {
		Bitmap backgroundImage;
		if (Utils.isNetworkAvailable(this) && Utils.isWifiConnected(this)) {
			String bgCacheName = loadBackgroundPath();
			if (bgCacheName == null) {
				backgroundImage = Utils.loadAssetBitmap(this, "default_bg.jpg");
			} else {
				backgroundImage = Utils.loadAssetBitmap(this, "default_bg.jpg");
			}
		} else {
			backgroundImage = Utils.loadAssetBitmap(this, "default_bg.jpg");
		}
		// A null bitmap leaves the layout background as it is and starts no scrolling.
		if (backgroundImage != null) {
			ImageView alertBackground = (ImageView) findViewById(R.id.alert_bagckground);
			BitmapDrawable myBitmap = new BitmapDrawable(getResources(),
					backgroundImage);
			myBitmap.setTileModeXY(Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			// A scale of 0 skips the matrix; otherwise the image is drawn at scale 1 and shifted
			// 720 px left.
			float scale = computeScale(backgroundImage);
			if (!(scale < 0.001f)) {
				alertBackground.setImageBitmap(backgroundImage);
				Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				matrix.postTranslate(-720, 0);
				alertBackground.setImageMatrix(matrix);
			}
			startScrolling(alertBackground);
		}
	}

	private String loadBackgroundPath() {
		return null;
	}

	private float computeScale(Bitmap backgroundImage) {
		// Returns 0 when the image and screen aspect ratios differ by less than 0.1, otherwise 1.
		// For example, a 2000x1000 image (2.0) on a 1080x1920 screen (0.5625) differs by 1.4375,
		// giving 1.
		int w = backgroundImage.getWidth();
		int h = backgroundImage.getHeight();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int sW = dm.widthPixels;
		int sH = dm.heightPixels;

		float scale = 1f;
		if (Math.abs((float) w / h - (float) sW / sH) < 0.1) {
			scale = 0f;
		}
		return scale;
	}

	private void startScrolling(ImageView alertBackground) {
		float scrollX = alertBackground.getScrollX();
		ValueAnimator animator = new ValueAnimator();
		// Animates from 0 to 300 over 60 seconds with deceleration. The listener scrolls the view
		// to -value, so the picture drifts up to 300 px right, fast at first.
		animator.setDuration(60 * 1000);
		animator.setIntValues(0, 300);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ScrollAnimatorListener(this, alertBackground));
		animator.start();
	}
	
	private boolean isAlarmOngoing(int id){
		// Reads the persisted ongoing list. A missing list gives false, and every entry is checked
		// for a snoozed alarm with the same id.
		@SuppressWarnings("unchecked")
		LinkedList<Alarm> ongoingList = (LinkedList<Alarm>) Utils.loadObject(
				appContext, "pref_alarm_ongoing");
		boolean isOngoing = false;
		if (ongoingList != null) {
			for (Alarm alarm : ongoingList) {
				boolean snoozed = alarm.getSnoozed();
				if(snoozed && alarm.getAlarmId() == id){
					isOngoing = true;
				}
			}
		} 
		return isOngoing;
	}
	
	private void scanOngoingAlarms(){
		@SuppressWarnings("unchecked")
		LinkedList<Alarm> ongoingList = (LinkedList<Alarm>) Utils.loadObject(
				appContext, "pref_alarm_ongoing");
		if (ongoingList != null) {
			for (Alarm alarm : ongoingList) {
				boolean snoozed = alarm.getSnoozed();
				if(!snoozed){
					
				}
			}
		} 
	}
	
}
