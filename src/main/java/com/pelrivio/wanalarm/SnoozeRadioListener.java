package com.pelrivio.wanalarm;

import android.widget.RadioGroup;

import com.pelrivio.wanalarm.alarm.TypedValue2;

/**
 * Maps the snooze radio choice to minutes.
 */
class SnoozeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AlarmAboutSetting.SettingsAdapter adapter;

    SnoozeRadioListener(AlarmAboutSetting.SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id not listed below keeps the 5-minute default.
        int selectedMins = 5;
        switch (checkedId) {
            case R.id.glb_setting_snooze_1:
                selectedMins = 1;
                break;
            case R.id.glb_setting_snooze_3:
                selectedMins = 3;
                break;
            case R.id.glb_setting_snooze_5:
                selectedMins = 5;
                break;
        }

        // The group's tag holds the row's position in the adapter.
        Integer position = (Integer) group.getTag();
        TypedValue2 value = (TypedValue2) adapter.getItem(position);
        // Writes only when the value actually changes.
        if (value.getIntValue() != selectedMins) {
            adapter.outer.settingsManager.setSnoozeCount(selectedMins);
        }
    }
}
