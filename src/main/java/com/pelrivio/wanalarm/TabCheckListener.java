/*
 * Switches the main screen's tab host to the tab that matches the checked radio button, by tag:
 * alarm, stopwatch, timer or info. An id outside these four leaves the current tab unchanged. Each
 * tag string must equal the tag its tab was added under.
 */
package com.pelrivio.wanalarm;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button_alarm:
                this.activity.tabHost.setCurrentTabByTag("tabAlarm");
                return;
            case R.id.radio_button_stopwatch:
                this.activity.tabHost.setCurrentTabByTag("tabStopwatch");
                return;
            case R.id.radio_button_timer:
                this.activity.tabHost.setCurrentTabByTag("tabTimer");
                return;
            case R.id.radio_button_info:
                this.activity.tabHost.setCurrentTabByTag("tabInfo");
                return;
            default:
                return;
        }
    }
}
