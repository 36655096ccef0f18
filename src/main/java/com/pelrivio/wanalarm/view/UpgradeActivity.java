/*
 * A title-less activity that starts an update check on creation by passing true to checkUpdate,
 * and registers itself for the results. Its three UpdateListener callbacks are empty, so nothing
 * here reacts when a check starts, completes or downloads.
 */
package com.pelrivio.wanalarm.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.pelrivio.wanalarm.update.UpdateChecker;
import com.pelrivio.wanalarm.update.UpdateChecker.UpdateListener;

public class UpgradeActivity extends Activity implements UpdateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        UpdateChecker checker = new UpdateChecker(this);
        checker.setListener(this);
        checker.checkUpdate(true);
    }

    @Override
    public void onUpdateStart() {

    }

    @Override
    public void onCheckComplete(int errorCode) {

    }

    @Override
    public void onDownloadComplete(int result) {

    }
}
