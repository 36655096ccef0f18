/*
 * Listens to an UpdateChecker. Once a check completes and an update is available, it posts a
 * notification whose tap opens UpgradeActivity. The start and download callbacks have empty
 * bodies. Availability is taken from the checker itself rather than from the status argument.
 */
package com.pelrivio.wanalarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelrivio.wanalarm.update.UpdateChecker;
import com.pelrivio.wanalarm.view.UpgradeActivity;

class UpgradeNotifier implements UpdateChecker.UpdateListener {
    final MainActivity activity;
    private final UpdateChecker checker;

    UpgradeNotifier(MainActivity activity, UpdateChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onUpdateStart() {
    }

    @Override
    public void onDownloadComplete(int status) {
    }

    @Override
    public void onCheckComplete(int status) {
        if (this.checker.isUpdateAvailable()) {
            NotificationManager mnotifyManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent contentIntent = PendingIntent.getActivity(this.activity, 0, new Intent(this.activity, UpgradeActivity.class), 0);
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this.activity);
            // Lights are the only default applied, and the notification is not ongoing, so the
            // user can swipe it away.
            builder.setContentTitle(this.activity.getString(R.string.soft_update_info)).setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent).setOngoing(false).setDefaults(android.app.Notification.DEFAULT_LIGHTS);
            // The fixed id 3000 means a later notification with this id replaces the earlier one
            // rather than adding a second.
            mnotifyManager.notify(3000, builder.build());
        }
    }
}
