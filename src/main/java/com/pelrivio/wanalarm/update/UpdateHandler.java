/*
 * Receives the messages that the check and download threads post for an UpdateChecker and applies
 * them on the handler's thread. Progress messages move the progress bar, and the finished message
 * reports completion and launches the installer. The two check messages report the result to the
 * listener and set the state, and only the prompt variant goes on to compare versions and possibly
 * show the update dialog.
 */
package com.pelrivio.wanalarm.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateChecker owner;
    
    UpdateHandler(UpdateChecker owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // downloadProgress is read from the owner rather than carried in the message, so the bar
        // shows the percentage the thread last wrote.
        case UpdateChecker.MSG_DOWNLOAD_PROGRESS: // download progress
            owner.setState(UpdateChecker.UpdateState.DOWNLOADING_APK);
            owner.progressBar.setProgress(owner.downloadProgress);
            break;
        case UpdateChecker.MSG_DOWNLOAD_FINISHED: // download finished
            owner.setState(UpdateChecker.UpdateState.DOWNLOAD_FINISHED);
            if (owner.listener != null) owner.listener.onDownloadComplete(1);
            owner.installApk();
            break;
        // REMOTE_CHECKED is set only when a listener exists and no error was recorded, while
        // checkFinished is set either way.
        case UpdateChecker.MSG_CHECK_DONE: // check done
            if (owner.listener != null) {
                if (owner.error == null) {
                    owner.listener.onCheckComplete(1);
                    owner.setState(UpdateChecker.UpdateState.REMOTE_CHECKED);
                } else {
                    owner.listener.onCheckComplete(-1);
                }
            }
            owner.checkFinished = true;
            break;
        case UpdateChecker.MSG_CHECK_DONE_PROMPT: // check done, prompt the user
            if (owner.listener != null) {
                if (owner.error == null) {
                    owner.listener.onCheckComplete(1);
                    owner.setState(UpdateChecker.UpdateState.REMOTE_CHECKED);
                } else {
                    owner.listener.onCheckComplete(-1);
                }
            }
            // This runs even when the fetch failed. With remoteXml null, isUpdateAvailable returns
            // false and no dialog appears.
            owner.checkForUpdate();
            break;
        default:
            break;
        }
    }
}
