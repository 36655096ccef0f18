/*
 * Flips the list activity between edit mode 0 and 1 on click, then refreshes the edit buttons.
 */
package com.pelrivio.wanalarm;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final AlarmListActivity activity;

    EditModeClickListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 goes back to 0.
        if (activity.mode == 0)
            activity.setEditMode(1);
        else
            activity.setEditMode(0);
        activity.updateEditButtons();
    }
}
