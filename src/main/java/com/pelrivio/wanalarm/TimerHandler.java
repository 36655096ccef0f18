package com.pelrivio.wanalarm;

import android.os.Handler;
import android.os.Message;

/**
 * On code 1, stops the timer once nothing remains. Otherwise it shows the updated remainder.
 */
class TimerHandler extends Handler {
    final TimerActivity activity;

    TimerHandler(TimerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Checked before updating, so a zero remainder stops without another display.
                if (this.activity.timer.getRemaining() <= 0) {
                    this.activity.stopTimer();
                    break;
                }
                this.activity.showTime(this.activity.timer.updateRemaining());
                break;
        }
        super.handleMessage(msg);
    }
}
