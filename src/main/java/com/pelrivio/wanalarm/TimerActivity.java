/*
 * Countdown timer screen: four pie slices each add a configurable number of minutes to a
 * CountdownTimer, and the start button schedules an RTC_WAKEUP broadcast to TimerReceiver for when
 * the time runs out. The phase field drives which buttons and slices updateButtons enables. While
 * counting, a background TickRunnable posts a message each second to tickHandler, and that thread
 * is stopped by pause, stop and onPause. The duration and start time go to SharedPreferences so
 * onResume can rebuild a running countdown, or clear it once expired. Long-pressing a slice opens
 * a minute wheel popup that edits that slice's value.
 */
package com.pelrivio.wanalarm;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.CountdownTimer;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.alarm.GlobalStateManager.SnoozeState;
import com.pelrivio.wanalarm.service.TimerReceiver;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.widget.PieSlice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimerActivity extends GuideActivity {
    static final String KEY_TIME_TO_RUN = "TimeToRun";
    static final String KEY_TIME_STAMP = "TimeStamp";
    static final String KEY_RINGTONE_PATH = "TimeRingtonePath";
    static final String KEY_RINGTONE_TITLE = "TimeRingtoneTitle";
    static final String KEY_RINGTONE_TYPE = "TimeRingtoneType";
    /**
     * TIMER_PREFS holds the running duration and start stamp, SETTINGS_PREFS the chosen ringtone;
     * clearTimerState and clearRingtone wipe the whole file, so any key added to either file is
     * wiped with it.
     */
    static final String TIMER_PREFS = "TAG_TS";
    static final String SETTINGS_PREFS = "TAG_PREF";
    static final String LOG_TAG = "TIMMER";

    /**
     * STOP means nothing set, SETTING means minutes added but not started, START means counting,
     * PAUSE means counting halted with the remaining time kept in timer.
     */
    enum TimerPhase {STOP, SETTING, START, PAUSE}

    TimerPhase phase = TimerPhase.STOP;
    /* views */
    private Typeface mTypeface;
    private Button mPauseButton, mStartButton;
    private ImageButton mResetWheel, mDismissWheel;
    TextView mDisplay;
    private PieSlice mSlice1Min, mSlice5Min, mSlice10Min, mSlice30Min;
    private TextView mSelectSongLabel;
    private LinearLayout mSelectWhenFinished;

    /**
     * Holds the duration, start time and remaining seconds; the UI thread changes it while
     * tickThread only reads isRunning.
     */
    CountdownTimer timer = new CountdownTimer();
    View.OnClickListener mButtonClicker = null;
    View.OnLongClickListener mSliceLongClicker = null;
    private Handler tickHandler;
    private TickRunnable tickTask = null;
    /**
     * Every path that ends the tick thread interrupts, joins and nulls this field, which lets
     * restartTimer tell whether a new thread is needed.
     */
    private Thread tickThread = null;

    PopupWindow setPopup;
    static final String StartLabel = "开始";
    static final String CancelLabel = "取消";
    static final String PauseLabel = "暂停";
    static final String ResumeLabel = "继续";
    static final String ResetLabel = "重置";
    
    AbstractWheel mMinuteWheel;
    /**
     * Slice whose value the minute wheel currently edits; selectSlice points it at the
     * long-pressed slice and resetSlice works on it.
     */
    PieSlice mSlice;

    /* ringtone */
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;
    /**
     * A title of "null" (any case) marks that no ringtone was chosen, and scheduleAlarm then sends
     * the bundled ogg file. Throughout this class the title field holds the ringtone path and the
     * Uri field the display title.
     */
    Alarm ringtoneSettings;

    /* global config */
    AppConfig appConfig;

    /**
     * Its enabled flag decides whether showWarningDialog appears before a start.
     */
    SnoozeState timerConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this screen is shown so the countdown stays visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        appConfig = AppConfig.getInstance();

        loadTimerConfig();

        setContentView(R.layout.layout_timer);

        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-Th.ttf");

        mDisplay = (TextView) findViewById(R.id.timmer_tv_cnt);
        mSlice1Min = (PieSlice) findViewById(R.id.timer_addmin_1);
        mSlice5Min = (PieSlice) findViewById(R.id.timer_addmin_5);
        mSlice10Min = (PieSlice) findViewById(R.id.timer_addmin_10);
        mSlice30Min = (PieSlice) findViewById(R.id.timer_addmin_30);
        mPauseButton = (Button) findViewById(R.id.timer_pause);
        mStartButton = (Button) findViewById(R.id.timer_start);
        mResetWheel = (ImageButton) findViewById(R.id.tmr_reset_wheel);
        mDismissWheel = (ImageButton) findViewById(R.id.tmr_dismiss_wheel);

        mSlice = mSlice1Min;  // default
        mSelectSongLabel = (TextView) findViewById(R.id.timer_select_song);
        mSelectWhenFinished = (LinearLayout) findViewById(R.id.timer_action_select_when_fini);

        // Must exist before loadRingtone fills it and before any start reaches scheduleAlarm,
        // which reads its title.
        ringtoneSettings = new Alarm();

        setGuideImageRes(R.drawable.gd_timer);

        setupPopup();

        loadUserDefinedTimers();

        mDisplay.setTypeface(mTypeface);

        mButtonClicker = new ButtonClickListener();

        setClickListeners(mButtonClicker);

        setLongClickListeners(new SliceLongClickListener());

        showSongTitle(getString(R.string.tmr_default_ring));

        loadRingtone();

        // Receives the once-a-second tick messages; it must exist before any tick thread starts
        // posting to it.
        tickHandler = new TimerHandler(this);

        /* register alarm alert receiver */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelrivio.alarm.timer.TIMER_ALERT");
        // Unregistered only in onDestroy, so the receiver stays active for the whole activity
        // lifetime, not just while resumed.
        registerReceiver(alertReceiver, intentFilter);

        // phase is still STOP here, so the display reads 00:00:00 and start and reset begin
        // disabled.
        updateButtons();
    }

    /**
     * Writes only if time remains or a ringtone is chosen; restoreTimerState ignores the saved
     * pair when either value is 0.
     */
    private void saveTimerState() {
        if (timer.updateRemaining() > 0L
                || !ringtoneSettings.getRingtoneTitle().equalsIgnoreCase("null")) {

            SharedPreferences settings = getSharedPreferences(TIMER_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putLong(KEY_TIME_TO_RUN, timer.getSeconds());
            editor.putLong(KEY_TIME_STAMP, timer.getStartTime());
            editor.commit();
        }
    }

    private void clearTimerState() {
        SharedPreferences settings = getSharedPreferences(TIMER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Rebuilds the countdown from the saved duration and start stamp. If time remains it resumes
     * ticking in START; if it has run out it wipes the prefs and resets to STOP; with nothing
     * saved it does nothing.
     */
    private boolean restoreTimerState() {
        SharedPreferences settings = getSharedPreferences(TIMER_PREFS, Context.MODE_PRIVATE);
        long timeToRun = settings.getLong(KEY_TIME_TO_RUN, 0);

        long timeStamp = settings.getLong(KEY_TIME_STAMP, 0);

        if (timeStamp != 0L && timeToRun != 0L) {
            // Must come before updateRemaining so the remaining time is measured from the stored
            // start time instead of the timer's current state.
            timer.startWithDuration(timeToRun, timeStamp);

            if (timer.updateRemaining() > 0L) {
                /* start timer */
                resumeTimer(timeToRun, timeStamp);
                phase = TimerPhase.START;
                updateButtons();
            } else {
                /* reset */
                SharedPreferences.Editor editor = settings.edit();
                editor.clear();
                editor.commit();

                timer.reset();

                phase = TimerPhase.STOP;
                updateButtons();
            }
        }

        return false;
    }

    /**
     * Reads the ringtone written by saveRingtone; an empty or "null" title keeps the default label
     * set in onCreate. The stored title goes to the Uri field and the path to the title field,
     * matching the order saveRingtone writes them in.
     */
    public void loadRingtone() {
        SharedPreferences settings = getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        String title = settings.getString(KEY_RINGTONE_TITLE, "");
        
        if (!title.equalsIgnoreCase("null") && !title.equalsIgnoreCase("")) {
            String path = settings.getString(KEY_RINGTONE_PATH, "");
            int type = settings.getInt(KEY_RINGTONE_TYPE, -1);
            ringtoneSettings.setRingtoneUri(title);
            ringtoneSettings.setRingtoneTitle(path);
            ringtoneSettings.setToneType(type);

            showSongTitle(title);
        }
    }

    /**
     * Called from onDestroy so the selection survives the activity being recreated.
     */
    private void saveRingtone() {
        SharedPreferences settings = getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_RINGTONE_PATH, ringtoneSettings.getRingtoneTitle());
        editor.putString(KEY_RINGTONE_TITLE, ringtoneSettings.getRingtoneUri());

        editor.commit();
    }

    private void clearRingtone() {
        SharedPreferences settings = getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds any saved countdown each time the screen returns, since onPause stopped the
        // tick thread.
        restoreTimerState();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only ticking stops; the scheduled alarm and saved state stay, so the countdown carries
        // on in the background and onResume can pick it up.
        if (timer.isRunning()) {
            stopTickThread();
        }

        ActivityTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        saveRingtone();
        unregisterReceiver(alertReceiver);
    }

    /**
     * Titles longer than 10 characters are cut to their first 10 plus "..", so a 14-character
     * title shows as 12 characters.
     */
    private void showSongTitle(String title) {
        if (title.length() > 10)
            title = title.substring(0, 10) + "..";
        mSelectSongLabel.setText(title);
    }

    private void setupPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.layout_timer_btn_set_popup, null);
        setPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable together with a background drawable let a touch outside
        // the popup dismiss it, which runs TimerDismissListener.
        setPopup.setFocusable(true);
        setPopup.setOutsideTouchable(true);
        setPopup.update();
        setPopup.setBackgroundDrawable(new BitmapDrawable());

        mMinuteWheel = (AbstractWheel) popup.findViewById(R.id.timer_button_set2);
        // Wheel items show minutes 1 to 60, so wheel index i means i + 1 minutes; selectSlice,
        // resetSlice and setSliceMinutes all rely on this offset.
        antistatic.spinnerwheel.adapters.NumericWheelAdapter adapter = new antistatic.spinnerwheel.adapters.NumericWheelAdapter(this, 1, 60, "%2d");
        adapter.setItemResource(R.layout.wheel_text_centered);
        adapter.setItemTextResource(R.id.text);
        mMinuteWheel.setViewAdapter(adapter);

        TimerWheelListener listener = new TimerWheelListener(this);
        mMinuteWheel.addChangingListener(listener);

        setPopup.setOnDismissListener(new TimerDismissListener(this));

        // Needs mMinuteWheel assigned above, so it must stay after the wheel setup.
        selectSlice(mSlice1Min);
    }

    // show when item long clicked
    private void showPopup() {
        // The popup always anchors under the first slice, whichever slice was long-pressed.
        setPopup.showAsDropDown(mSlice1Min);
    }

    /**
     * PAUSE only relabels the start button and keeps the START enablement; SETTING leaves the
     * slices as they were.
     */
    private void updateButtons() {
        switch (phase) {
            case STOP:
                mPauseButton.setText(ResetLabel);
                mStartButton.setText(StartLabel);

                mPauseButton.setEnabled(false);
                mStartButton.setEnabled(false);

                mSlice1Min.setEnabled(true);
                mSlice5Min.setEnabled(true);
                mSlice10Min.setEnabled(true);
                mSlice30Min.setEnabled(true);

                mSelectWhenFinished.setEnabled(true);

                // Stopping also clears the display to 00:00:00.
                showTime(0);

                break;
            case SETTING:
                mPauseButton.setText(ResetLabel);
                mPauseButton.setEnabled(true);
                mStartButton.setEnabled(true);

                mSelectWhenFinished.setEnabled(true);

                break;
            case START:
                mSlice1Min.setEnabled(false);
                mSlice5Min.setEnabled(false);
                mSlice10Min.setEnabled(false);
                mSlice30Min.setEnabled(false);

                mPauseButton.setEnabled(true);

                mStartButton.setText(PauseLabel);
                mPauseButton.setText(ResetLabel);

                mSelectWhenFinished.setEnabled(false);

                break;
            case PAUSE:
                mStartButton.setText(ResumeLabel);
                break;
        }
    }
    
    /* start timer */
    final void startTimer() {
        // The thread starts before the countdown does, but its loop posts ticks only while
        // timer.isRunning, so an early check may send nothing.
        tickThread = new Thread(tickTask = new TickRunnable());
        tickThread.start();

        phase = TimerPhase.START;
        updateButtons();

        // The alarm is scheduled first and its base clock time becomes the start time, so the
        // countdown and the alarm share one reference point.
        long currentTime = scheduleAlarm(timer.getSeconds());

        timer.setStartTime(currentTime);
        timer.startCountdown();

        // Saved after the start time is set so restoreTimerState finds a nonzero stamp.
        saveTimerState();

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "timeToRun");
        // Reports the duration in seconds as the event value; the int cast truncates values beyond
        // int range.
        ActivityTracker.onEventValue(this, "TIMER_START", params, (int) timer.getSeconds());
    }

    /**
     * Used by restoreTimerState to resume ticking and reapply the saved duration and stamp; it
     * schedules no alarm and relies on the one set when the timer was started.
     */
    private void resumeTimer(long time, long startTime) {
        timer.resume();

        tickThread = new Thread(tickTask = new TickRunnable());
        tickThread.start();

        phase = TimerPhase.START;
        updateButtons();

        timer.startWithDuration(time, startTime);
    }

    /**
     * Resumes from pause: pauseTimer cancelled the alarm and cleared the saved state, so a new
     * alarm is set for the remaining seconds and the timer is rebased on the new clock time.
     */
    private void restartTimer() {
        long timeToRun = timer.getRemaining();

        long currentTime = scheduleAlarm(timeToRun);

        timer.resumeWithDuration(timeToRun, currentTime);

        saveTimerState();

        // pauseTimer nulls tickThread, so a fresh thread is normally started here; the check keeps
        // two tick threads from running.
        if (tickThread == null) {
            tickThread = new Thread(tickTask = new TickRunnable());
            tickThread.start();
        }

        phase = TimerPhase.START;

        updateButtons();
    }

    /**
     * Schedules the finish broadcast and returns the clock time it used as base. The alarm is set
     * for (time - 1) seconds after now, e.g. time 300 gives now + 299000 ms.
     */
    private long scheduleAlarm(long time) {
        Intent intent = new Intent(this, TimerReceiver.class);
        intent.setAction("com.pelrivio.alarm.timer.TIMER_ALERT");
        intent.putExtra("type", 3);

        /* current ring tone selected */
        if (ringtoneSettings.getRingtoneTitle().equalsIgnoreCase("null")) {
            intent.putExtra("AlarmRingTonePath", "old_alarm_clock.ogg");
        } else {

            intent.putExtra("AlarmRingTonePath", ringtoneSettings.getRingtoneTitle());
        }

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 2 with the same component and action as cancelAlarm makes both build
        // matching PendingIntents, since extras are not part of the match; FLAG_UPDATE_CURRENT
        // puts the new ringtone path into the existing intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long currentTime = System.currentTimeMillis();
        long whenToRun = currentTime + (time - 1L) * 1000L;

        am.set(AlarmManager.RTC_WAKEUP, whenToRun, pendingIntent);

        return currentTime;
    }

    /**
     * Builds the matching intent without extras and cancels whatever alarm is set under it.
     */
    private void cancelAlarm() {
        Intent intent = new Intent(this, TimerReceiver.class);
        intent.setAction("com.pelrivio.alarm.timer.TIMER_ALERT");
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }

    /* stop timer */
    final void stopTimer() {
        // Resets and clears state first, then interrupts and joins the tick thread, so no new tick
        // is posted after the join returns, and finally cancels the alarm.
        timer.reset();

        phase = TimerPhase.STOP;
        updateButtons();

        clearTimerState();

        if (tickThread != null && tickThread.isAlive()) {
            tickThread.interrupt();
            try {
                tickThread.join();
            } catch (InterruptedException t) {
                t.printStackTrace();
            }
            tickThread = null;
        }

        cancelAlarm();
    }

    /**
     * Stops ticking, freezes the remaining time in timer, and cancels the alarm and saved state;
     * restartTimer later schedules a fresh alarm from the remaining seconds.
     */
    private void pauseTimer() {
        /* interrupt tick thread */
        try {
            tickThread.interrupt();
            tickThread.join();
            tickThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        timer.pause();

        cancelAlarm();
        clearTimerState();

        phase = TimerPhase.PAUSE;
        updateButtons();
    }

    /**
     * Used by onPause; unlike stopTimer it leaves the timer, the alarm and the saved state
     * untouched.
     */
    private void stopTickThread() {
        if (tickThread != null && tickThread.isAlive()) {
            tickThread.interrupt();
            try {
                tickThread.join();
            } catch (InterruptedException t) {
                t.printStackTrace();
            }
            tickThread = null;
        }
    }

    /**
     * Formats whole seconds as hh:mm:ss: 3725 gives 5 seconds and 62 minutes, then 1 hour 2
     * minutes, shown as 01:02:05; hours are not wrapped at 24.
     */
    void showTime(long sec) {
        int seconds = (int) (sec % 60);
        sec = sec / 60;
        int minutes = (int) sec;
        int hours = minutes / 60;
        minutes = minutes % 60;

        Locale aLocale = Locale.getDefault();
        String time = String.format(aLocale, "%02d:%02d:%02d", hours, minutes, seconds);
        mDisplay.setText(time);
    }

    private void setTimerFromSlice(PieSlice slice) {
        // Slice values use six units per minute, so a value of 30 adds 5 minutes, 300 seconds;
        // repeated taps add up instead of replacing.
        int minutes = slice.getValue() / 6;
        timer.addSeconds(minutes * 60);
    }

    /**
     * Turns a wheel index into a slice value: index 4 means 5 minutes, stored as 30 and labelled 5
     * with the fixed suffix.
     */
    void setSliceMinutes(PieSlice slice, int minutes) {
        slice.setValue((minutes + 1) * 6);
        slice.setText((minutes + 1) + "分钟");
    }

    /**
     * Targets the wheel at this slice and moves it to the slice's minutes, e.g. value 60 is 10
     * minutes and wheel index 9.
     */
    private void selectSlice(PieSlice slice) {
        mSlice = slice;

        int minutes = slice.getValue() / 6;      // 1-60
        mMinuteWheel.setCurrentItem(minutes - 1);
    }

    private void resetSlice(PieSlice slice) {
        slice.resetValue();
        // The wheel is synced to whatever value resetValue leaves on the slice.
        mMinuteWheel.setCurrentItem(slice.getValue() / 6 - 1);
    }

    /**
     * Restores the four slice values in the order saveUserDefinedTimers writes them; when nothing
     * is saved the layout values stay. Labels show value / 6 minutes plus the localised minutes
     * suffix.
     */
    private void loadUserDefinedTimers() {
        int[] timers = (int[]) Utils.loadObject(this,
                "pref_usrdefined_timer");

        if (timers != null) {
            String suffix = getString(R.string.common_minutes);
            mSlice1Min.setValue(timers[0]);
            mSlice1Min.setText(toMinutes(timers[0]) + suffix);
            mSlice5Min.setValue(timers[1]);
            mSlice5Min.setText(toMinutes(timers[1]) + suffix);
            mSlice10Min.setValue(timers[2]);
            mSlice10Min.setText(toMinutes(timers[2]) + suffix);
            mSlice30Min.setValue(timers[3]);
            mSlice30Min.setText(toMinutes(timers[3]) + suffix);
        }
    }

    /**
     * Called on each start press with nonzero time, so wheel edits to the slices are kept once the
     * timer is used.
     */
    final void saveUserDefinedTimers() {
        Utils.saveObject(this,
                "pref_usrdefined_timer",
                new int[]{mSlice1Min.getValue(), mSlice5Min.getValue(), mSlice10Min.getValue(),
                        mSlice30Min.getValue()});
    }

    /**
     * Six slice units per minute with integer division, so 35 gives 5.
     */
    private int toMinutes(int value) {
        return value / 6;
    }

    private int toSliceValue(int minutes) {
        return minutes * 6;
    }

    /**
     * One shared listener dispatches on view id for the slices, buttons and wheel controls.
     */
    private void setClickListeners(View.OnClickListener listener) {
        mSlice1Min.setOnClickListener(listener);
        mSlice5Min.setOnClickListener(listener);
        mSlice10Min.setOnClickListener(listener);
        mSlice30Min.setOnClickListener(listener);
        mPauseButton.setOnClickListener(listener);
        mStartButton.setOnClickListener(listener);
        mSelectWhenFinished.setOnClickListener(listener);
        mResetWheel.setOnClickListener(listener);
        mDismissWheel.setOnClickListener(listener);
    }

    private void setLongClickListeners(View.OnLongClickListener listener) {
        mSlice1Min.setOnLongClickListener(listener);
        mSlice5Min.setOnLongClickListener(listener);
        mSlice10Min.setOnLongClickListener(listener);
        mSlice30Min.setOnLongClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 5 and 6 both carry a chosen ringtone, while 4 and any other code keep the
        // current one. The selection is applied only when both path and title are present, with
        // the path stored in the title field as elsewhere here.
        String path = null;
        String title = null;
        int type = -1;
        switch (resultCode) {
            case 5:
                path = data.getStringExtra("AlarmRingTonePath");
                title = data.getStringExtra("AlarmRingToneTitle");
                type = data.getIntExtra("AlarmRingToneType", -1);

                Log.i(LOG_TAG, "uri:" + path);
                break;

            case 6:
                path = data.getStringExtra("AlarmRingTonePath");
                title = data.getStringExtra("AlarmRingToneTitle");
                type = data.getIntExtra("AlarmRingToneType", -1);

                Log.i(LOG_TAG, "uri:" + path);
                break;

            default:
                Log.i(LOG_TAG, "no song selected");

                break;

            case 4:
                Log.i(LOG_TAG, "AlarmSetting playlist is changing!!");
                break;
        }

        if (path != null && title != null) {
            ringtoneSettings.setRingtoneUri(title);
            ringtoneSettings.setRingtoneTitle(path);
            ringtoneSettings.setToneType(type);

            showSongTitle(title);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Returns false without showing anything when the warning is disabled, so the caller starts at
     * once; otherwise it shows the dialog, returns true and the caller does not start the timer.
     * The message is the first warnings entry, then each further entry on its own line prefixed
     * with "*".
     */
    private boolean showWarningDialog() {
        boolean shown = true;

        Dialog diag = new Dialog(this, R.style.ActionSheet);
        String[] warnings = getResources().getStringArray(R.array.warning);

        if (!timerConfig.isEnabled()) {
            return false;
        }

        diag.setContentView(R.layout.layout_inform_diag);

        TextView title = (TextView) diag.findViewById(android.R.id.title);
        title.setText(getString(R.string.common_dear));

        TextView details = (TextView) diag.findViewById(android.R.id.text1);
        String message = warnings[0] + "\n";
        for (int i = 1; i < warnings.length; i++) {
            message = message + "*" +warnings[i] + "\n";
        }

        details.setText(message);

        TextView gotIt = (TextView) diag.findViewById(android.R.id.closeButton);
        gotIt.setTextColor(Color.BLACK);
        gotIt.setText(R.string.common_igotit);

        // What the close button does, including anything that follows the warning, is handled by
        // TimerOptionListener, which gets this activity and the dialog.
        gotIt.setOnClickListener(new TimerOptionListener(this, diag));

        diag.show();

        return shown;
    }

    /**
     * Built in the field initializer, before onCreate, so it exists when onCreate registers it.
     */
    private final BroadcastReceiver alertReceiver = new TimerAlertReceiver(this);
    
    
    /**
     * Every tap, whatever the view, ends by redrawing the display from timer.getRemaining.
     */
    class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.timer_action_select_when_fini:
                    Intent intent = new Intent(TimerActivity.this, AlarmRingToneSelectActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.timer_addmin_1:
                    // Each slice tap adds its minutes and moves to SETTING, which enables start
                    // and reset.
                    setTimerFromSlice(mSlice1Min);
                    phase = TimerPhase.SETTING;
                    updateButtons();
                    break;
                case R.id.timer_addmin_5:
                    setTimerFromSlice(mSlice5Min);
                    phase = TimerPhase.SETTING;
                    updateButtons();
                    break;
                case R.id.timer_addmin_10:
                    setTimerFromSlice(mSlice10Min);
                    phase = TimerPhase.SETTING;
                    updateButtons();
                    break;
                case R.id.timer_addmin_30:
                    setTimerFromSlice(mSlice30Min);
                    phase = TimerPhase.SETTING;
                    updateButtons();
                    break;
                case R.id.tmr_reset_wheel:
                    resetSlice(mSlice);
                    break;
                case R.id.tmr_dismiss_wheel:
                    setPopup.dismiss();
                    break;

                case R.id.timer_pause:
                    // The reset button stops the timer in any phase.
                    stopTimer();

                    break;
                case R.id.timer_start:
                    // With zero seconds nothing happens. Otherwise a timer that isn't running
                    // starts, possibly after the warning, a running paused timer resumes, and a
                    // running unpaused timer pauses.
                    if (timer.getSeconds() > 0) {
                        saveUserDefinedTimers();
                        if (!timer.isRunning()) {
                            mStartButton.setText(PauseLabel);  // start, change text

                            // display warning dialog
                            if (!showWarningDialog()) {
                                startTimer();
                            }
                        } else {
                            if (timer.isPaused()) {
                                mStartButton.setText(PauseLabel);
                                restartTimer();
                            } else {
                                mStartButton.setText(ResumeLabel);
                                pauseTimer();
                            }
                        }
                    }
                    break;
            }
            showTime(timer.getRemaining());
        }
    }

    /**
     * Returning true consumes the long press, so no click follows and no minutes are added.
     */
    class SliceLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.timer_addmin_1:
                    selectSlice(mSlice1Min);
                    break;
                case R.id.timer_addmin_5:
                    selectSlice(mSlice5Min);
                    break;
                case R.id.timer_addmin_10:
                    selectSlice(mSlice10Min);
                    break;
                case R.id.timer_addmin_30:
                    selectSlice(mSlice30Min);
                    break;
            }
            showPopup();
            return true;
        }
    }

    /**
     * Each loop sends a what = 1 message to tickHandler while timer.isRunning, then sleeps
     * interval milliseconds.
     */
    class TickRunnable implements Runnable {
        int interval = 1000;

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                if (timer.isRunning()) {
                    Message message = new Message();
                    message.what = 1;
                    tickHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws, so it is set again here to
                    // end the loop on the next check.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * A missing TIMER entry in guideStore yields a new default SnoozeState, so timerConfig is
     * never null afterwards.
     */
    private void loadTimerConfig() {
        GlobalStateManager.StateValue value = guideStore.getState(GlobalStateManager.StateKey.TIMER);
        if (value != null) {
            timerConfig = (SnoozeState) value.getValue();
        } else {
            timerConfig = new SnoozeState();
        }
    }

    /**
     * Writes timerConfig back under the TIMER key, then persists all stored states.
     */
    final void saveTimerConfig() {
        guideStore.setState(GlobalStateManager.StateKey.TIMER, timerConfig);
        guideStore.saveStates();
    }
}
