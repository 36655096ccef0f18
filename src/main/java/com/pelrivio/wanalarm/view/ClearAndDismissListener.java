package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

/**
 * An {@link View.OnClickListener} that reports result 1 without a tag to the
 * callback and dismisses the dialog.
 *
 */
class ClearAndDismissListener implements View.OnClickListener {
    private final AlarmTagDialog.OnTagConfirmListener callback;
    private final Dialog dialog;

    ClearAndDismissListener(AlarmTagDialog.OnTagConfirmListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Reports result 1 with a null tag and -1 before dismissing, so the callback runs while
        // the dialog is still showing.
        callback.onTagConfirmed(1, null, -1);
        dialog.dismiss();
    }
}
