/*
 * Handles the cancel button of the download dialog by closing the dialog and setting the owner's
 * cancelDownload flag, which the download loop polls to stop.
 */
package com.pelrivio.wanalarm.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    
    CancelClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 设置取消状态
        owner.cancelDownload = true;
    }
}
