package com.pelrivio.wanalarm;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Each wheel step sets the selected slice's minutes.
 */
class TimerWheelListener implements antistatic.spinnerwheel.g {
    final TimerActivity activity;

    TimerWheelListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
        antistatic.spinnerwheel.a.d adapet = (antistatic.spinnerwheel.a.d) this.activity.wheel.getViewAdapter();
        // Wheel value times the adapter's i() result. For example, 5 and 3 give 15.
        this.activity.setSliceMinutes(this.activity.selectedSlice, adapet.i() * newValue);
    }
}
