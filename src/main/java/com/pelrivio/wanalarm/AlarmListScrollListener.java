package com.pelrivio.wanalarm;

import android.widget.AbsListView;

/**
 * Allows the pull-down layout to scroll only when the list rests exactly at its top.
 */
class AlarmListScrollListener implements AbsListView.OnScrollListener {
    final AlarmListActivity activity;

    AlarmListScrollListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() == 0) {
                // Position 0 alone is not enough. A partly scrolled first row has a non-zero top; a
                // list without rows rests at its top.
                if (view.getChildAt(0) == null || view.getChildAt(0).getTop() == 0) {
                    activity.scrollDownLayout.setScrollEnable(true);
                } else {
                    activity.scrollDownLayout.setScrollEnable(false);
                }
            } else {
                activity.scrollDownLayout.setScrollEnable(false);
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
