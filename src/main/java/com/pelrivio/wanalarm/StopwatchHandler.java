/*
 * Handler that redraws the stopwatch display whenever it receives message code 1. Every other code
 * goes only to the base handleMessage.
 */
package com.pelrivio.wanalarm;

import android.os.Handler;
import android.os.Message;

class StopwatchHandler extends Handler {
    final StopwatchActivity activity;

    StopwatchHandler(StopwatchActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.updateDisplay();
                break;
        }
        super.handleMessage(msg);
    }
}
