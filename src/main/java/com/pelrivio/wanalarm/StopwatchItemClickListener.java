/*
 * Opens the lap menu when any row of the lap list is tapped. The row's position and id are not
 * passed on, so the same call is made for each row.
 */
package com.pelrivio.wanalarm;

import android.view.View;
import android.widget.AdapterView;

class StopwatchItemClickListener implements AdapterView.OnItemClickListener {
    final StopwatchActivity activity;

    StopwatchItemClickListener(StopwatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.showLapMenu();
    }
}
