package com.pelrivio.wanalarm;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelrivio.wanalarm.util.ActivityTracker;

import java.util.Locale;

/**
 * Stopwatch screen. The toggle starts, pauses and resumes. The other button records a lap while
 * running and resets while paused. A background thread posts a message every interval while the
 * stopwatch runs, and the handler refreshes the display.
 */
public class StopwatchActivity extends GuideActivity {
    static final String LapLabel = "计次";
    static final String ResetLabel = "重置";

    /* views */
    TextView timeText;
    TextView fractionText;
    Button lapButton;
    ToggleButton toggleButton;
    ArrayAdapter<String> lapAdapter;

    Stopwatch stopwatch = new Stopwatch();
    private Handler tickHandler;
    private Thread tickThread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_stopwatch);

        timeText = (TextView) findViewById(R.id.tvTimeElapse);
        fractionText = (TextView) findViewById(R.id.tvTimeElapseMs);
        lapButton = (Button) findViewById(R.id.button_sw_reset);
        toggleButton = (ToggleButton) findViewById(R.id.button_sw_start);
        ListView lapList = (ListView) findViewById(R.id.sw_listview_timelog);

        lapAdapter = new LapAdapter();
        lapList.setAdapter(lapAdapter);

        // Must exist before any TickRunnable starts.
        tickHandler = new StopwatchHandler(this);

        toggleButton.setOnCheckedChangeListener(new StopwatchToggleListener(this));
        lapButton.setOnClickListener(new StopwatchActionListener(this));
        lapList.setOnItemClickListener(new StopwatchItemClickListener(this));

        updateDisplay();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isRunning()) {
            startTickThread();
        }
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the tick thread stops. The stopwatch keeps counting from its start time.
        stopTickThread();

        ActivityTracker.onPause(this);
    }

    final void start() {
        stopwatch.start(System.currentTimeMillis());
        lapButton.setText(LapLabel);
        startTickThread();
    }

    final void pause(long time) {
        stopwatch.pause(time);
        stopTickThread();
        lapButton.setText(ResetLabel);
        updateDisplay();
    }

    final void resume(long time) {
        stopwatch.resume(time);
        lapButton.setText(LapLabel);
        startTickThread();
    }

    /**
     * Zeroes the display and clears the laps. The toggle is unchecked under the lock, so its
     * listener changes nothing.
     */
    final void reset() {
        stopTickThread();
        stopwatch.reset();
        lapAdapter.clear();

        stopwatch.setLocked(true);
        toggleButton.setChecked(false);
        stopwatch.setLocked(false);

        lapButton.setText(LapLabel);
        updateDisplay();
    }

    final void updateDisplay() {
        long elapsed = stopwatch.getElapsed(System.currentTimeMillis());
        timeText.setText(formatTime(elapsed));
        fractionText.setText(formatFraction(elapsed));
    }

    /**
     * The current reading as HH:mm:ss followed by the fraction, as one lap row shows it.
     */
    final String getCurrentTime() {
        long elapsed = stopwatch.getElapsed(System.currentTimeMillis());
        return formatTime(elapsed) + formatFraction(elapsed);
    }

    /**
     * One line per lap: its number, then its time.
     */
    final String getShareText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lapAdapter.getCount(); i++) {
            text.append(i + 1).append(". ").append(lapAdapter.getItem(i)).append("\n");
        }
        return text.toString();
    }

    final void showLapMenu() {
        Dialog diag = new Dialog(this, R.style.ActionSheet);
        diag.setContentView(R.layout.layout_sw_share_diag);

        StopwatchShareListener listener = new StopwatchShareListener(this, diag);
        diag.findViewById(R.id.sw_copy_all).setOnClickListener(listener);
        diag.findViewById(R.id.sw_copy_result).setOnClickListener(listener);
        diag.findViewById(R.id.sw_share_result).setOnClickListener(listener);
        diag.findViewById(R.id.sw_copy_cancel).setOnClickListener(listener);

        diag.show();
    }

    private boolean isRunning() {
        return stopwatch.isStarted() && !stopwatch.isPaused();
    }

    private void startTickThread() {
        if (tickThread == null) {
            tickThread = new Thread(new TickRunnable());
            tickThread.start();
        }
    }

    private void stopTickThread() {
        if (tickThread != null && tickThread.isAlive()) {
            tickThread.interrupt();
            try {
                tickThread.join();
            } catch (InterruptedException t) {
                t.printStackTrace();
            }
        }
        tickThread = null;
    }

    private static String formatTime(long elapsed) {
        long seconds = elapsed / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Hundredths of a second, with the leading dot.
     */
    private static String formatFraction(long elapsed) {
        return String.format(Locale.getDefault(), ".%02d", elapsed % 1000 / 10);
    }

    /**
     * Elapsed time is kept across pauses: elapsed holds the time of the spans already ended, and
     * startTime marks the start of the running span.
     */
    static class Stopwatch {
        private long startTime = 0L;
        private long elapsed = 0L;
        private boolean started = false;
        private boolean paused = false;
        private boolean locked = false;

        boolean isStarted() {
            return started;
        }

        boolean isPaused() {
            return paused;
        }

        boolean isLocked() {
            return locked;
        }

        void setLocked(boolean locked) {
            this.locked = locked;
        }

        void start(long time) {
            startTime = time;
            elapsed = 0L;
            started = true;
            paused = false;
        }

        void pause(long time) {
            elapsed += time - startTime;
            paused = true;
        }

        void resume(long time) {
            startTime = time;
            paused = false;
        }

        void reset() {
            elapsed = 0L;
            started = false;
            paused = false;
        }

        long getElapsed(long time) {
            if (started && !paused) {
                return elapsed + time - startTime;
            }
            return elapsed;
        }
    }

    /**
     * Rows of sw_timelog_list: the lap's number, counted from 1, and its time.
     */
    class LapAdapter extends ArrayAdapter<String> {
        LapAdapter() {
            super(StopwatchActivity.this, R.layout.sw_timelog_list, R.id.sw_timestamp_time);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView number = (TextView) view.findViewById(R.id.sw_timestamp_nr);
            number.setText(String.valueOf(position + 1));
            return view;
        }
    }

    /**
     * Shares the result, the time text and the fraction, through the share chooser. The text is
     * read when the task is built, on the UI thread.
     */
    class ShareTask extends AsyncTask<String[], Void, Intent> {
        private final String result = timeText.getText().toString() + fractionText.getText().toString();

        @Override
        protected Intent doInBackground(String[]... params) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, result);
            return intent;
        }

        @Override
        protected void onPostExecute(Intent intent) {
            startActivity(Intent.createChooser(intent, getTitle()));
        }
    }

    /**
     * Posts message what=1 every interval milliseconds while the stopwatch runs, until
     * interrupted.
     */
    class TickRunnable implements Runnable {
        int interval = 10;

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                if (isRunning()) {
                    Message message = new Message();
                    message.what = 1;
                    tickHandler.sendMessage(message);
                }
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the flag. Setting it again is what ends
                    // the loop.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
