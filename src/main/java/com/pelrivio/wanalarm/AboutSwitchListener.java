/*
 * Saves a workday switch change: the switch's tag holds the settings row position, and
 * settingsManager.setWorkday stores the new checked state under that position.
 */
package com.pelrivio.wanalarm;

import android.widget.CompoundButton;

class AboutSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmAboutSetting.SettingsAdapter adapter;

    AboutSwitchListener(AlarmAboutSetting.SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Integer position = (Integer) buttonView.getTag();
        adapter.outer.settingsManager.setWorkday(position, isChecked);
    }
}
