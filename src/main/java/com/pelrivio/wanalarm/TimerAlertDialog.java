/*
 * Full-screen alert shown when the timer finishes: it appears over the lock screen, turns the
 * screen on and asks the AlarmOnClock service (type 3) to play the ringtone path from its intent.
 * Back and other keys are swallowed, so the stop button, handled by AlertDismissListener, and the
 * registered broadcasts handled by AlertDialogReceiver are the ways it reacts. An
 * AlertCountdownTimer runs alongside playback, and stopAlarmService sends type 5 to the same
 * service.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelrivio.wanalarm.alert.WakeLockHelper;
import com.pelrivio.wanalarm.service.AlarmOnClock;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;

public class TimerAlertDialog extends Activity {
    private static final String LOG_TAG = "TIMER_ALERT";

    CountDownTimer countDownTimer;
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // These flags let the alert show and wake the display even when the device is locked.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED);

        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside the window do not finish it.
        setFinishOnTouchOutside(false);

        Utils.startWatchDogService(this);

        Intent intent = getIntent();
        String songUri = intent.getStringExtra("AlarmRingTonePath");

        Log.i(LOG_TAG, "TimerAlertDialog, " + songUri);

        setContentView(R.layout.layout_timer_alert);

        Button stopServiceButton = (Button) findViewById(R.id.alert_stop);
        stopServiceButton.setOnClickListener(new AlertDismissListener(this));

        /* register alarm alert receiver */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelrivio.alarm.timer.TIMER_ALERT");
        intentFilter.addAction("com.pelrivio.alarm.timer.TIMER_BEEP");
        intentFilter.addAction("com.pelrivio.alarm.timer.TIMER_DIMISS");
        intentFilter.addAction("com.pelrivio.alarm.timer.TIMER_SOUND_EXPIRED");
        registerReceiver(alertReceiver, intentFilter);

        // One 30000 ms period with a 30000 ms tick interval.
        countDownTimer =new AlertCountdownTimer(this,
                30000,
                30000);

        // Without a ringtone path neither the sound service nor the countdown starts; only the
        // dialog is shown.
        if (songUri != null) {
            startAlarmService(songUri);
            countDownTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityTracker.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(alertReceiver);
    }

    final void stopAlarmService() {
        Intent intent = new Intent(this, AlarmOnClock.class);
        intent.putExtra("type", 5);

        startService(intent);
    }

    private void startAlarmService(String songUri) {
        Intent intent = new Intent(this, AlarmOnClock.class);
        intent.putExtra("type", 3);
        intent.putExtra("AlarmRingTonePath", songUri);

        startService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i(LOG_TAG, "TimerAlertDiag pause");

        // Releases the wake lock each time the alert leaves the foreground.
        WakeLockHelper.releaseLock(this);

        ActivityTracker.onPause(this);
    }

    /**
     * Left empty so the back key cannot close the alert.
     */
    @Override
    public void onBackPressed() {
        // disable key back
    }

    /**
     * Returns true for every key, so each key event is consumed after the base class has seen it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);

        if(keyCode == KeyEvent.KEYCODE_HOME){
            Log.i("", "key home");
        }

        return true;
    }

    /**
     * Built at field initialization, before onCreate registers it for the four timer actions;
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver alertReceiver = new AlertDialogReceiver(this);
}
