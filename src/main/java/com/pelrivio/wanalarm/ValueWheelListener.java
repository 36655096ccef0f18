/*
 * Forwards only the new wheel value to AlarmSettingActivity.updateMinuteText. The old value and
 * the wheel are dropped, so the activity sees only the latest position.
 */
package com.pelrivio.wanalarm;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

class ValueWheelListener implements OnWheelChangedListener {
    final AlarmSettingActivity activity;

    ValueWheelListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        activity.updateMinuteText(newValue);
    }
}
