/*
 * Handles the update dialog's later button by recording an UPGRADABLE state in GlobalStateManager
 * and saving it before the dialog closes.
 */
package com.pelrivio.wanalarm.update;

import android.content.DialogInterface;

import com.pelrivio.wanalarm.alarm.GlobalStateManager;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    
    LaterClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GlobalStateManager manager = GlobalStateManager.getInstance(owner.appContext);
        GlobalStateManager.DisplayFlags flags = new GlobalStateManager.DisplayFlags(true, false);
        manager.setState(GlobalStateManager.StateKey.UPGRADABLE, flags);
        // saveStates follows setState so that the new flags are written out, not only set.
        manager.saveStates();
        dialog.dismiss();
    }
}
