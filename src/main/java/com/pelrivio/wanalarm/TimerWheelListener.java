/*
 * Converts each wheel change into minutes for the activity's current slice and stores the result
 * through setSliceMinutes.
 */
package com.pelrivio.wanalarm;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

class TimerWheelListener implements OnWheelChangedListener {
    final TimerActivity activity;

    TimerWheelListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // The minute wheel's adapter must be a NumericWheelAdapter, or this cast throws. Its step
        // is used whichever wheel fired.
        antistatic.spinnerwheel.adapters.NumericWheelAdapter adapter = (antistatic.spinnerwheel.adapters.NumericWheelAdapter) this.activity.mMinuteWheel.getViewAdapter();
        // Wheel value times the adapter's step. For example, 5 and 3 give 15.
        this.activity.setSliceMinutes(this.activity.mSlice, adapter.getStep() * newValue);
    }
}
