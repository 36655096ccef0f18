package com.pelrivio.wanalarm.view;

import android.widget.CompoundButton;

import com.pelrivio.wanalarm.alarm.AppConfig;

/**
 * An {@link CompoundButton.OnCheckedChangeListener} that stores the inverse of
 * the check state as the global 'workday notice' setting and saves it.
 *
 */
class ShowWorkdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AppConfig settings;

    /**
     * Constructor
     *
     * @param config
     *            The global AppConfig entity
     */
    ShowWorkdayCheckedListener(AppConfig config) {
        this.settings = config;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.CompoundButton.OnCheckedChangeListener#
     * onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean checkState) {
        // Checked means the reminder is hidden, so the stored flag is the negation. Every toggle
        // saves the whole config at once.
        settings.setWorkdayNotify(Boolean.valueOf(!checkState));
        settings.save();
    }
}
