/*
 * Passes each wheel change, both old and new values, to AlarmSettingActivity.onHourScrolled; the
 * wheel instance itself is not forwarded.
 */
package com.pelrivio.wanalarm;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

class TimeWheelListener implements OnWheelChangedListener {
    final AlarmSettingActivity activity;

    TimeWheelListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        activity.onHourScrolled(oldValue, newValue);
    }
}
