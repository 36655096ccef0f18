/*
 * Lets the user pull the layout's content down with a finger and fires an action when it is pulled
 * far enough. onInterceptTouchEvent takes the gesture from the children when the finger moves down
 * past a few pixels or flings sideways fast. onTouchEvent then scrolls the content down with the
 * finger, up to scrollLimit, and reports each position to the ActionTriggerListener. On lift,
 * settleDrag either fires onTriggered or animates back to restOffset through the Scroller, which
 * computeScroll steps each frame.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollDownActionLinearLayout extends LinearLayout {

    private static final String TAG = "SDOWN";

    private Context context;
    // used for drag
    private int downX;
    private int downY;
    private static final float SCROLL_RATIO = 4.0f;
    private static final int FLING_VELOCITY_THRESHOLD = 900;
    private VelocityTracker velocityTracker;
    private GestureDetector gestureDetector;
    /**
     * Scroll position at rest. Drag positions are measured from it, and settleDrag and resetScroll
     * return to it.
     */
    private int restOffset = 0;

    private int dragThreshold;
    private int scrollLimit = 100;
    /**
     * Computed once from the initial scrollLimit, so it stays 99 whatever setScrollLimit sets
     * later.
     */
    private int triggerThreshold = scrollLimit - 1;
    private ActionTriggerListener actionTriggerListener;

    /**
     * Only onInterceptTouchEvent checks this. Turning it off stops the layout taking new drags
     * from its children.
     */
    boolean scrollEnabled = true;
    Scroller scroller;

    public ScrollDownActionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        scroller = new Scroller(context);
        dragThreshold = 4;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        final int action = ev.getAction();
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_DOWN:
                trackVelocity(ev);
                downY = y;
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int dY = y - downY;
                int dX = x - downX;
                if (scrollEnabled) {
                    // Intercepts a downward drag of more than dragThreshold (4 px), or a
                    // horizontal velocity above 900 px/s in either direction. A slow upward drag
                    // stays with the children.
                    if (Math.abs(getScrollVelocity()) > FLING_VELOCITY_THRESHOLD || dY > dragThreshold) {
                        downY = y;
                        downX = x;
                        // A negative scroll y shows the content shifted down: dY 30 with
                        // restOffset 0 gives scrollTo(0, -30). downX and downY move to this point,
                        // so onTouchEvent measures later moves from here.
                        scrollTo(0, -(dY - restOffset));
                        intercept = true;
                    }
                }
                break;

            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value comes from the detector: its listener reports onDown and onScroll as
        // handled, and flings and taps as not.
        boolean consume = gestureDetector.onTouchEvent(event);
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        final int dy = y - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The view follows the finger down to scrollLimit and holds at the limit beyond it.
                scrollTo(0, -(Math.min(dy, scrollLimit) - restOffset));
                // Every move reports the new scrollY, which is negative while pulled down, for
                // example -100 when held at the limit.
                notifyScrollChanged(getScrollY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                settleDrag();
                break;
            default:
                break;
        }
        return consume;
    }

    /**
     * Horizontal velocity in pixels per second. Only the down in onInterceptTouchEvent adds
     * samples to this tracker.
     */
    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void smoothScrollBy(int dy) {
        final int scrollY = getScrollY();
        scroller.startScroll(0, scrollY, 0, dy);
    }

    class ScrollGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent arg0) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent arg0) {
        }

        @Override
        public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent arg0) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent arg0) {
            return false;
        }

    }

    /**
     * When swipe gesture is ended, lift view to restOffset(0) or cut down to
     * trigger
     */
    private void settleDrag() {
        int scrollY = getScrollY();
        int dy = scrollY - restOffset;
        // For example, scrollY -120 with restOffset 0 gives dy -120, pulled down 120 > 99, which
        // fires the trigger. Anything less, or a push upward, animates back over 1000 ms.
        if (-dy > triggerThreshold) {
            fireTrigger();
        } else {
            scroller.startScroll(0, scrollY, 0, -dy, 1000);
            // invalidate schedules a redraw, and its computeScroll steps the scroller. Without it
            // the snap-back would not start.
            invalidate();
        }
    }

    /**
     * Jumps back to restOffset with no animation. After a trigger, settleDrag leaves the content
     * where it was released.
     */
    public void resetScroll() {
        scrollTo(0, restOffset);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false after the animation ends, so the end position is
        // reported on the last animated frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                notifyScrollChanged(getScrollY());
            }
        }
        super.computeScroll();
    }

    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }

    public void setScrollLimit(int limit) {
        scrollLimit = limit;
    }

    public void setActionTriggerListener(ActionTriggerListener listener) {
        actionTriggerListener = listener;
    }

    private void fireTrigger() {
        Log.i(TAG, "trigger");
        if (actionTriggerListener != null) {
            actionTriggerListener.onTriggered(this);
        }
    }

    private void notifyScrollChanged(int scrollY) {
        if (actionTriggerListener != null) {
            actionTriggerListener.onPositionChanged(this, scrollY);
        }
    }

    /**
     * onPositionChanged gets the current getScrollY. onTriggered comes once per lift that is
     * pulled past triggerThreshold.
     */
    public static interface ActionTriggerListener {

        public void onTriggered(View view);

        public void onPositionChanged(View view, int position);
    }

    /**
     * SlideCutListView passes true when a swipe starts, and false whenever a touch lifts or is
     * cancelled.
     */
    public static interface ScrollSyncListener {

        public void onScrollSync(View view, boolean isScrollable);
    }
}
