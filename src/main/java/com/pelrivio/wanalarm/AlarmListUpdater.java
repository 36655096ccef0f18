/*
 * Refreshes the list activity's adapter, then checks the list it was given. An empty list shows
 * the empty view and dims the background to 0.3 alpha. Any other list hides the empty view and
 * restores full opacity.
 */
package com.pelrivio.wanalarm;

import android.view.View;

import java.util.List;

class AlarmListUpdater implements Runnable {
    final AlarmListActivity activity;

    AlarmListUpdater(AlarmListActivity activity, List alarms) {
        this.activity = activity;
        this.alarms = alarms;
    }

    public void run() {
        activity.adapter.notifyDataSetChanged();
        if (alarms.size() > 0) {
            activity.findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
            activity.findViewById(android.R.id.background).setAlpha(1f);
        } else {
            activity.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
            activity.findViewById(android.R.id.background).setAlpha(0.3f);
        }
    }

    /**
     * Held as a raw List; only its size is read.
     */
    private final List alarms;
}
