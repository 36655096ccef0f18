/*
 * Writes a settings toggle back to storage. The toggle's tag gives the adapter position, and the
 * TypedValue2 found there supplies the id used as the key for settingsManager.setByKey.
 */
package com.pelrivio.wanalarm;

import android.view.View;

import com.pelrivio.wanalarm.alarm.TypedValue2;
import com.pelrivio.wanalarm.widget.AnimateToggleButtonCompound;

class AboutToggleListener implements AnimateToggleButtonCompound.OnToggleListener {
    final AlarmAboutSetting.SettingsAdapter adapter;

    AboutToggleListener(AlarmAboutSetting.SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onToggle(View buttonView, boolean isChecked, boolean byUser) {
        // A programmatic toggle (byUser false) is ignored, so restoring a row's state writes
        // nothing back.
        if (byUser) {
            Integer position = (Integer) buttonView.getTag();

            TypedValue2 value = (TypedValue2) adapter.getItem(position);
            // The switch has only a default branch, so every id goes to setByKey.
            switch (value.getId()) {
                default:
                    adapter.outer.settingsManager.setByKey(value.getId(), isChecked);
                    break;
            }
        }
    }
}
