package com.pelrivio.wanalarm;

import android.widget.RadioGroup;

import com.pelrivio.wanalarm.alarm.TypedValue2;

/**
 * Maps the snooze radio choice to a snooze count.
 */
class SnoozeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AlarmAboutSetting.SettingsAdapter adapter;

    SnoozeRadioListener(AlarmAboutSetting.SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id not listed below keeps the default count of 5.
        int selectedCount = 5;
        switch (checkedId) {
            case R.id.glb_setting_snooze_1:
                selectedCount = 1;
                break;
            case R.id.glb_setting_snooze_3:
                selectedCount = 3;
                break;
            case R.id.glb_setting_snooze_5:
                selectedCount = 5;
                break;
        }

        // The group's tag holds the row's position in the adapter.
        Integer position = (Integer) group.getTag();
        TypedValue2 value = (TypedValue2) adapter.getItem(position);
        // Writes only when the value actually changes.
        if (value.getIntValue() != selectedCount) {
            adapter.outer.settingsManager.setSnoozeCount(selectedCount);
        }
    }
}
