/*
 * Saves the timer activity's user-defined timers each time the popup it listens on is dismissed,
 * whatever caused the dismissal.
 */
package com.pelrivio.wanalarm;

import android.widget.PopupWindow;

class TimerDismissListener implements PopupWindow.OnDismissListener {
    final TimerActivity activity;

    TimerDismissListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.saveUserDefinedTimers();
    }
}
