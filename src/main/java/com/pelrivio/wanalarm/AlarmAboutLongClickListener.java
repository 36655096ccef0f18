/*
 * Closes the given about screen when a view it is attached to is long-pressed; returning false
 * leaves the event unconsumed.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class AlarmAboutLongClickListener implements View.OnLongClickListener {

    final AlarmAboutActivity activity;

    AlarmAboutLongClickListener(AlarmAboutActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onLongClick(View v) {
        activity.finish();
        return false;
    }
}
