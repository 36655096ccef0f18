/*
 * Plays sound on request. The integer "type" extra picks the action: 2 beeps the hourly alert on
 * the alarm stream at full volume, 3 loops a countdown ringtone, 4 plays a given path once, and 5
 * stops playback. The hourly beep is skipped when a saved ongoing alarm fires exactly on this
 * hour. From 23:00 on, the beep also asks MiscService to move the hourly schedule past the quiet
 * hours. The mediaPlayer and countdownTimer fields are shared by playMusic, stopMusic and
 * onDestroy, and this service is passed to the listeners and the timer it creates.
 */
package com.pelrivio.wanalarm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alert.WakeLockHelper;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Plays the hourly alert on clock beep and music / countdown ringtones.
 */
public class AlarmOnClock extends Service {
    protected static final String TAG = "MISC_SERVICE";

    /**
     * Created lazily, either by loadBeepSound or by the null-file branch of playMusic, and
     * released only in onDestroy.
     */
    @SuppressWarnings("deprecation")
    private SoundPool soundPool;
    /**
     * Maps key 1 to the sample id that the last call to SoundPool.load returned for the beep.
     */
    private HashMap<Integer, Integer> soundIds;

    MediaPlayer mediaPlayer = null;

    private CountDownTimer countdownTimer = null;

    /**
     * Sets the volume with no flags, so no volume UI is shown.
     */
    private void setStreamVolumeToMax(int streamtype) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        @SuppressWarnings("unused")
        int current = audioManager.getStreamVolume(streamtype);
        audioManager.setStreamVolume(streamtype, audioManager.getStreamMaxVolume(streamtype), 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the ongoing-alarm list that AlarmScheduleService saves under "pref_alarm_ongoing". The
     * beep itself plays later, from the load-complete listener.
     */
    private void loadBeepSound() {
        Object result = Utils.loadObject(this, "pref_alarm_ongoing");
        if (null != result) {
            LinkedList<Alarm> alarmsSet = (LinkedList<Alarm>) result;
            for (Alarm item : alarmsSet) {
                Calendar now = Calendar.getInstance();
                Calendar alarm = Calendar.getInstance();
                // Truncates now to the top of the hour. compareTo is exact to the millisecond, so
                // only an alarm triggering exactly at hh:00:00.000 matches. At 07:00:05 an alarm
                // for 07:00 skips the beep, but one for 07:30 does not.
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                now.set(Calendar.MILLISECOND, 0);
                alarm.setTimeInMillis(item.getNextTriggerTime());
                // an alarm already fires on this hour, skip the beep
                if (now.compareTo(alarm) == 0) {
                    Log.i(TAG, "Beep skipped");
                    return;
                }
            }
        }

        // The pool holds at most 2 streams. Each call loads the beep again and overwrites key 1
        // with the new sample id.
        if (null == soundPool) {
            soundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 0);
            soundIds = new HashMap<Integer, Integer>();
        }
        soundIds.put(1,
                soundPool.load(this, R.raw.beep, 1));
        // SoundPool cannot play a sample until its load completes, so playback is left to the
        // listener.
        soundPool.setOnLoadCompleteListener(new PlayDelayListener(this));
    }

    /**
     * If it is 23:00 or later, asks MiscService to reschedule the alert on
     * clock.
     */
    private void scheduleMiscServiceIfLate() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        if (hour >= 23) {
            Intent notifyIntent = new Intent(getApplicationContext(), MiscService.class);
            notifyIntent.setAction("com.pelrivio.alarm.alertoclock");
            // A true value makes MiscService reschedule with quiet hours, which puts the next
            // alert at 08:00 the next day.
            notifyIntent.putExtra("value", true);
            getApplicationContext().startService(notifyIntent);
        }
    }
    /**
     * A null file falls back to a beep from the SoundPool. Otherwise isPlainName picks an asset
     * file or a URI. A seconds value of -1 means no stop timer.
     */
    private void playMusic(String file, boolean looping, int seconds, boolean isPlainName) {
        if (file != null) {
            Uri uri = Uri.parse(file);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                // Reuse the existing player. It is reset first, whether playing or left in error by
                // a failed source, so it can take a new data source.
                mediaPlayer.reset();
                Log.i("ALARM_SRV", file + " start, loop:" + looping + " duration:" + seconds);

                if (isPlainName) {
                    // Opens the asset with its offset and declared length, because an asset can
                    // sit inside the package file rather than stand alone.
                    AssetFileDescriptor descriptor = getApplicationContext().getAssets().openFd(file);
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getDeclaredLength());
                } else {
                    mediaPlayer.setDataSource(this, Uri.parse(file));
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(looping);
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.prepare();
                mediaPlayer
                        .setOnCompletionListener(new RingtoneCompletionListener(this, file));
                mediaPlayer
                        .setOnPreparedListener(new RingtonePreparedListener(this, file));
                if (seconds != -1) {
                    Log.i("", "set music play countdown timer " + seconds);
                    // Uses the same value for the total time and the tick interval. For example,
                    // 120 seconds gives 120000 ms for both.
                    int millis = seconds * 1000;
                    this.countdownTimer = new AlarmTimeoutTimer(this,
                            millis, millis);
                    this.countdownTimer.start();
                }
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
        else {
            // This branch creates the pool only when it is missing, and then loads the beep.
            if (null == soundPool) {
                soundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 0);
                soundIds = new HashMap<Integer, Integer>();
                soundIds.put(1, soundPool.load(this,
                        R.raw.beep,
                        1));
                soundPool.setOnLoadCompleteListener(new AlarmSoundLoadListener(this));
            }
            // Plays at full volume with loop set to 3, so the sample sounds 4 times in all, at
            // rate 2.0, which is double speed.
            soundPool.play(1, 1.0f, 1.0f, 0, 3, 2.0f);
        }

    }

    /**
     * Releases the player before it cancels the timer. Any exception is printed and swallowed, so
     * onDestroy still goes on to release the pool.
     */
    private void stopMusic() {
        try {
            if (null != mediaPlayer)
                releaseMediaPlayer();

            if (null != countdownTimer) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects mediaPlayer to be non-null. Setting the field to null afterwards makes the next
     * playMusic create a fresh player.
     */
    final void releaseMediaPlayer() {
        try {

            if (mediaPlayer.isPlaying())
                mediaPlayer.reset();

            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isPlainName(String file) {
        if (file.contains("/"))
            return false;
        else
            return true;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "type" extra gives -1, which falls to the default branch and does nothing.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 2:
                Utils.startWatchDogService(this);
                // Keeps the device awake for the beep. releaseShutdownLock releases this lock.
                WakeLockHelper.acquireLockWakeUp(this.getApplicationContext());
                String text = getApplicationContext().getString(
                        R.string.alarm_notify_alert_toast_on_clock);
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                setStreamVolumeToMax(AudioManager.STREAM_ALARM);
                loadBeepSound();
                Calendar now = Calendar.getInstance();
                // Sends the seconds past the minute at which the alert actually ran as the event
                // value.
                int sec = now.get(Calendar.SECOND);

                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "alertOnclk");
                ActivityTracker.onEventValue(this,
                        "ALERTOCLK_FIRE", params, sec);

                scheduleMiscServiceIfLate();
                break;
            case 3:
                String ringtone = intent.getStringExtra("AlarmRingTonePath");
                Log.i(TAG, "SERVICE_TYPE_TIMER_COUNTDOWN " + ringtone);
                // A countdown ringtone always loops and is stopped by a 120-second timer.
                if (isPlainName(ringtone))
                    playMusic(ringtone, true, 120, true);
                else
                    playMusic(ringtone, true, 120, false);
                break;
            case 4:
                String path = intent.getStringExtra("path");
                int duration = intent.getIntExtra("duration", -1);
                // Any current player and timer are released first, so the new path replaces the
                // earlier one. A missing "duration" gives -1, which means no timer.
                stopMusic();
                playMusic(path, false, duration, false);
                break;
            case 5:
                stopMusic();
                break;
            default:
                break;
        }
        super.onStartCommand(intent, flags, startId);
        // The system will not recreate this service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMusic();
        if (null != soundPool)
            soundPool.release();
    }

    final void releaseShutdownLock() {
        Log.d(TAG, "shutdown lock off");
        WakeLockHelper.releaseLock(this.getApplicationContext());

    }
}
