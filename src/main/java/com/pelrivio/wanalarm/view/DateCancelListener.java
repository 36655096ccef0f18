package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

/**
 * An {@link View.OnClickListener} that dismisses the date dialog.
 *
 */
class DateCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    DateCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Dismissing does not call the dialog's OnCancelListener, so callers see no cancel event.
        dialog.dismiss();
    }
}
