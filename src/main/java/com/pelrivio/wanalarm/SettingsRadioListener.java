/*
 * Radio listener for the setting activity. Every checked id falls to the default branch and
 * returns, so a change has no effect.
 */
package com.pelrivio.wanalarm;

import android.widget.RadioGroup;

class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AlarmSettingActivity activity;

    SettingsRadioListener(AlarmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            default:
                return;
        }
    }
}
