/*
 * Click listener for the close button of a NoticeDialog; a click dismisses the dialog it was built
 * with, and the NoticeDialog reference is kept alongside it.
 */
package com.pelrivio.wanalarm.view;

import android.app.Dialog;
import android.view.View;

/**
 * An {@link View.OnClickListener} that dismisses the notice dialog.
 *
 */
class NoticeCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    final NoticeDialog notice;

    NoticeCloseListener(NoticeDialog notice, Dialog dialog) {
        this.notice = notice;
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
