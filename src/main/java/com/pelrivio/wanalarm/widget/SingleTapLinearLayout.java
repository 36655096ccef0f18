/*
 * Reports the press, single tap and release of a touch on the layout to one SingleTapListener. A
 * GestureDetector, built in either constructor, gets every event in onTouchEvent. Its onDown
 * reports a press and its onSingleTapUp reports a tap, while onTouchEvent itself reports a release
 * on lift or cancel. onInterceptTouchEvent always returns false, so the layout handles only
 * touches that its children do not consume.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SingleTapLinearLayout extends LinearLayout {

    final String TAG = "SINGLE_TAP_LL";

    private GestureDetector gestureDetector;
    SingleTapListener listener;
    Context context;
    final int minTapDelay = 100;
    final int maxTapDelay = 200;

    public SingleTapLinearLayout(Context context) {
        super(context);
        this.context = context;
        gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
    }

    public SingleTapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
    }

    public void setOnSingleTapListener(SingleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs before the switch, so on a tap's lift the listener gets onSingleTap
        // before onRelease.
        boolean consume = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onRelease(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRelease(this);
                }
                break;
            default:
                break;
        }
        return consume;
    }

    class SingleTapGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (listener != null) {
                listener.onPress(SingleTapLinearLayout.this);
            }
            // Returning true makes the detector report the down as consumed. That keeps the rest
            // of the gesture coming to this layout; without it, no lift and no tap would arrive.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onSingleTap(SingleTapLinearLayout.this);
            } else {
                Log.e(TAG, "listener no set");
            }
            return true;
        }
    }

    /**
     * onPress and onRelease bracket each touch the layout handles, and onSingleTap falls between
     * them only for taps.
     */
    public static interface SingleTapListener {

        void onSingleTap(View view);

        void onPress(View view);

        void onRelease(View view);
    }

}
