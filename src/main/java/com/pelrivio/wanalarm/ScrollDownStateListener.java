/*
 * Keeps the pull-down layout's scrolling in step with its child: scrolling is enabled exactly when
 * the child reports that it is not free.
 */
package com.pelrivio.wanalarm;

import android.view.View;

import com.pelrivio.wanalarm.widget.ScrollDownActionLinearLayout;

class ScrollDownStateListener implements ScrollDownActionLinearLayout.ScrollSyncListener {
    final AlarmListActivity activity;

    ScrollDownStateListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollSync(View child, boolean free) {
        activity.scrollDownLayout.setScrollEnable(!free);
    }
}
