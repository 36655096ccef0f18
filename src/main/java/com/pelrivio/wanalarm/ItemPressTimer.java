/*
 * Long-press timer for an alarm row. When the countdown ends, it paints the row's wrapper layout
 * light grey, and AlarmItemTapListener.onRelease later resets it.
 */
package com.pelrivio.wanalarm;

import android.widget.LinearLayout;

class ItemPressTimer extends AlarmListAdapter.LongPressTimer {
    final AlarmItemTapListener listener;

    ItemPressTimer(AlarmItemTapListener listener, AlarmListAdapter adapter, long millisInFuture, long countDownInterval) {
        // Qualified super call, required because LongPressTimer is an inner class of the adapter.
        adapter.super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public void onFinish() {
        LinearLayout layout = (LinearLayout) listener.adapter.findParentById(pressedView, R.id.alarmlist_wrapper);
        layout.setBackgroundColor(listener.adapter.activity.getResources().getColor(R.color.m_light_grey));
    }
}
