package com.pelrivio.wanalarm.view;

import android.widget.TextView;

import com.pelrivio.wanalarm.util.Utils;

import java.util.Calendar;

/**
 * Shows the current time in the given view, then sleeps for a minute.
 */
class ClockUpdateTask implements Runnable {
    private final TextView clockView;

    ClockUpdateTask(TextView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void run() {
        try {
            // Needs AlarmDialogBuilder.context to be set first. The text is updated once, then the
            // thread sleeps 60000 ms; nothing reschedules the task.
            clockView.setText(Utils.formatTime(AlarmDialogBuilder.context, Calendar.getInstance().getTimeInMillis()));
            Thread.sleep(60000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
