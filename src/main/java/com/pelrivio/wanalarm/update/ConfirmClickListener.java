/*
 * Handles the update dialog's confirm button by closing the dialog and opening the download
 * dialog, which starts the APK download as soon as it is shown.
 */
package com.pelrivio.wanalarm.update;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    
    ConfirmClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 显示下载对话框
        owner.showDownloadDialog();
    }
}
