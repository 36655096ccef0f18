/*
 * Handles the three buttons of the stopwatch share dialog: copy the activity's share text, copy
 * only the current result, or share the result. Each action is logged as a tracking event. After
 * any click, including one on an id that matches no case, the dialog is cancelled.
 */
package com.pelrivio.wanalarm;

import android.app.Dialog;
import android.view.View;

import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;

class StopwatchShareListener implements View.OnClickListener {
    final StopwatchActivity activity;
    private final Dialog dialog;

    StopwatchShareListener(StopwatchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sw_copy_all:
                // Uses "sw" as the clipboard label for both copy actions.
                Utils.copyToClipboard(this.activity, "sw", this.activity.getShareText());
                ActivityTracker.onEvent(this.activity, "STOPWATCH_COPYVALUE");
                break;
            case R.id.sw_copy_result:
                // The time text and fraction text are joined with no separator.
                String result = this.activity.timeText.getText().toString() + this.activity.fractionText.getText().toString();
                ActivityTracker.onEvent(this.activity, "STOPWATCH_COPYVALUE");
                Utils.copyToClipboard(this.activity, "sw", result);
                break;
            case R.id.sw_share_result:
                ActivityTracker.onEvent(this.activity, "STOPWATCH_SHAREVALUE");
                // Starts the activity's inner ShareTask, created on this activity instance, with
                // an empty argument array.
                this.activity.new ShareTask().execute(new String[0][]);
                break;
        }
        this.dialog.cancel();
    }
}
