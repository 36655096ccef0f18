/*
 * Click handler for the stopwatch's second button. While the stopwatch runs, a click relabels the
 * button and records a lap from the current time. While it is paused, a click reads the shown time
 * as a duration in seconds, resets the stopwatch and reports a stop event with that duration.
 * Before the stopwatch has started, a click does nothing.
 */
package com.pelrivio.wanalarm;

import android.view.View;

import com.pelrivio.wanalarm.util.ActivityTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class StopwatchActionListener implements View.OnClickListener {
    final StopwatchActivity activity;

    StopwatchActionListener(StopwatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.stopwatch.isStarted()) {
            if (this.activity.stopwatch.isPaused()) {
                int duration;
                String time_str = (String) this.activity.timeText.getText();
                SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
                // Parsing in UTC turns the HH:mm:ss text into a plain duration. For example,
                // 01:02:03 gives 3723000 ms, so the duration is 3723.
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    duration = (int) (f.parse(time_str).getTime()/1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A display that does not parse is reported with a duration of -1.
                    duration = -1;
                }
                // Read before the reset, which zeroes the display.
                this.activity.reset();

                Map<String, String> tags = new HashMap<String, String>();
                tags.put("type", "stopwatch");
                ActivityTracker.onEventValue(this.activity, "STOPWATCH_STOP", tags, duration);
                return;
            }
            // Running case: the button takes the lap label and the current time is appended to the
            // lap list.
            this.activity.lapButton.setText(StopwatchActivity.LapLabel);
            ActivityTracker.onEvent(this.activity, "STOPWATCH_COUNT");
            this.activity.lapAdapter.add(this.activity.getCurrentTime());
        }
    }
}
