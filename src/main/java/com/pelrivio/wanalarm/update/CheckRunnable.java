/*
 * Runs on a background thread started by UpdateChecker.startCheck: it fetches the update XML into
 * the owner's remoteXml, then posts a done message to the owner's handler so the result is handled
 * on the handler's thread.
 */
package com.pelrivio.wanalarm.update;

import android.util.Log;

class CheckRunnable implements Runnable {
    final UpdateChecker owner;
    private final boolean promptUser;
    
    CheckRunnable(UpdateChecker owner, boolean promptUser) {
        this.owner = owner;
        this.promptUser = promptUser;
    }

    @Override
    public void run() {
        // The address comes from the wanalarm.update.url system property, with a built-in default,
        // and a failed fetch leaves remoteXml null.
        owner.remoteXml = owner.fetchRemoteXml(System.getProperty("wanalarm.update.url", "http://updates.example/down/alarm/update.xml"));
        if (owner.remoteXml == null)
            Log.i(UpdateChecker.TAG, "remote xml failed fetch failed");
        // promptUser picks the message, and only the prompt variant makes the handler go on to
        // checkForUpdate.
        if (promptUser) {
            // check done, prompt the user
            owner.handler.sendEmptyMessage(UpdateChecker.MSG_CHECK_DONE_PROMPT);
        } else {
            // check done
            owner.handler.sendEmptyMessage(UpdateChecker.MSG_CHECK_DONE);
        }
    }
}
