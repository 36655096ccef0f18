/*
 * Start and pause toggle of the stopwatch. It first mirrors the new checked state onto the
 * activity's toggle button. Then, unless the stopwatch is locked, it starts the stopwatch on first
 * use, and afterwards alternates between pause and resume at the current wall-clock time. A locked
 * stopwatch still gets the button state but no change in timing.
 */
package com.pelrivio.wanalarm;

import android.widget.CompoundButton;

import com.pelrivio.wanalarm.util.ActivityTracker;

class StopwatchToggleListener implements CompoundButton.OnCheckedChangeListener {
    final StopwatchActivity activity;

    StopwatchToggleListener(StopwatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.toggleButton.setChecked(isChecked);
        if (!this.activity.stopwatch.isLocked()) {
            if (this.activity.stopwatch.isStarted()) {
                if (this.activity.stopwatch.isPaused()) {
                    this.activity.resume(System.currentTimeMillis());
                } else {
                    this.activity.pause(System.currentTimeMillis());
                }
            } else {
                this.activity.start();
                ActivityTracker.onEvent(this.activity, "STOPWATCH_START");
            }
        }
    }
}
