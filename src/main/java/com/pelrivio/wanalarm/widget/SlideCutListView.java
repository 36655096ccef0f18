/*
 * Makes list rows swipeable sideways for dismissal. On a down, dispatchTouchEvent records the
 * touched row and the start point; on moves, it decides whether a horizontal swipe has begun.
 * onInterceptTouchEvent takes horizontal drags from the rows. onTouchEvent then scrolls the
 * touched row with the finger and, on lift, uses velocity or distance to choose between sliding
 * the row out and sliding it back. One Scroller drives that slide through computeScroll, and
 * RemoveListener hears the start, steps, cancel and finish.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Scroller;

public class SlideCutListView extends ListView {

    private static final String TAG = null;

    private RemoveListener removeListener;
    private VelocityTracker velocityTracker;

    private int screenWidth;

    // the threshold of sliding release, current is a third of screen width
    private int dismissThreshold;
    private Scroller scroller;
    private int downX;
    private int downY;
    private int touchSlop;
    private int touchedPosition;
    private View touchedView;

    /**
     * In pixels per second, since getScrollVelocity computes over 1000 ms. This is enough to start
     * a swipe or to fling a row out.
     */
    private static final int SWIPE_VELOCITY = 100;
    /**
     * Set when a row slides out. computeScroll reports onSwipeFinished at the end only while it is
     * set, so a snap-back reports only its cancel.
     */
    private boolean dismissPending = false;
    private boolean swiping = false;

    private SlideDirection swipeDirection;
    ScrollDownActionLinearLayout.ScrollSyncListener scrollSyncListener;

    public SlideCutListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        dismissThreshold = screenWidth / 3;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setOnScrollSyncListener(ScrollDownActionLinearLayout.ScrollSyncListener listener) {
        scrollSyncListener = listener;
    }

    public enum SlideDirection {
        RIGHT, LEFT;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackVelocity(ev);
                // While an animation is running, the down keeps the previous row and start point,
                // so the animation goes on moving that row.
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                touchedPosition = pointToPosition(downX, downY);
                // A down outside every row leaves touchedView as it was. INVALID_POSITION makes
                // onTouchEvent fall back to the list.
                if (touchedPosition == INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // Child indexes count from the first visible row: position 12 with row 10 first
                // visible is child 2.
                touchedView = getChildAt(touchedPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scrollSyncListener != null) {
                    scrollSyncListener.onScrollSync(this, false);
                }
                // onTouchEvent reads the velocity on the lift, so the tracker is released and the
                // swipe ended only after the list has handled it, even when onTouchEvent never sees
                // the lift.
                boolean handled = super.dispatchTouchEvent(ev);
                releaseVelocityTracker();
                swiping = false;
                return handled;

            case MotionEvent.ACTION_MOVE:
                // A swipe starts on a horizontal velocity over 100 px/s, or when the finger is
                // more than touch slop sideways while staying within slop vertically. With slop
                // 16, moving 30 across and 5 down qualifies.
                if (Math.abs(getScrollVelocity()) > SWIPE_VELOCITY
                        || (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop)) {
                    // onSwipeStart and the scroll sync fire once per swipe. swiping is cleared on
                    // ACTION_UP or ACTION_CANCEL.
                    if (!swiping) {
                        if (removeListener == null) {
                            throw new NullPointerException(
                                    "IRemoveListener is null, we should called setRemoveListener()");
                        }
                        removeListener.onSwipeStart(touchedPosition, 0);
                        if (scrollSyncListener != null) {
                            scrollSyncListener.onScrollSync(this, true);
                        }
                    }
                    swiping = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // Intercept horizontal drags so the touched item can be swiped
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move that is not clearly horizontal falls through to the list's own
                // interception, which keeps vertical scrolling.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    intercepted = true;
                    break;
                }
            default:
                intercepted = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercepted;
    }

    private void animateOutRight() {
        dismissPending = true;
        swipeDirection = SlideDirection.RIGHT;
        // The row content scrolls to -screenWidth and leaves by the right edge. From scrollX -50
        // on a 1080 px screen, dx is 1030: it scrolls by -1030 over 1030 ms, one pixel per
        // millisecond.
        final int dx = screenWidth + touchedView.getScrollX();
        scroller.startScroll(touchedView.getScrollX(), 0, -dx, 0, Math.abs(dx));
        postInvalidate();
    }

    private void animateOutLeft() {
        dismissPending = true;
        swipeDirection = SlideDirection.LEFT;
        // Mirrors animateOutRight, ending at +screenWidth so the row leaves by the left edge.
        final int dx = screenWidth - touchedView.getScrollX();
        scroller.startScroll(touchedView.getScrollX(), 0, dx, 0, Math.abs(dx));
        postInvalidate();
    }

    private void settleSwipe() {
        // A row dragged at least a third of the screen (360 px on a 1080 px screen) finishes
        // leaving in that direction. A positive scrollX means the content moved left.
        if (touchedView.getScrollX() >= dismissThreshold) {
            animateOutLeft();
        } else if (touchedView.getScrollX() <= -dismissThreshold) {
            animateOutRight();
        } else {
            dismissPending = false;
            scroller.startScroll(touchedView.getScrollX(), 0, -touchedView.getScrollX(), 0, 500);
            invalidate();
            if (removeListener == null) {
                throw new NullPointerException("IRemoveListener is null, we should called setRemoveListener()");
            }
            removeListener.onSwipeCancel(touchedPosition, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Until dispatchTouchEvent marks a swipe, or when the down missed every row, events get
        // the list's usual handling.
        if (!swiping || touchedPosition == INVALID_POSITION) {
            ret = super.onTouchEvent(ev);
        } else {
            trackVelocity(ev);
            final int action = ev.getAction();
            final int x = (int) ev.getX();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    final int velocity = getScrollVelocity();
                    // A positive velocity means motion to the right, so a fling above 100 px/s
                    // leaves in its direction whatever the distance. Slower lifts go to
                    // settleSwipe's distance test.
                    if (velocity > SWIPE_VELOCITY) {
                        animateOutRight();
                    } else if (velocity < -SWIPE_VELOCITY) {
                        animateOutLeft();
                    } else {
                        settleSwipe();
                    }
                    releaseVelocityTracker();
                    swiping = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // downX follows the finger, so each move scrolls the row by the step since the
                    // last one. A finger moving 20 px right gives scrollBy(-20), which shifts the
                    // content right.
                    final int deltaX = downX - x;
                    downX = x;
                    if (removeListener == null) {
                        throw new NullPointerException("IRemoveListener is null, we should called setRemoveListener()");
                    }
                    removeListener.onSwiping(touchedPosition, touchedView.getScrollX());
                    touchedView.scrollBy(deltaX, 0);

                    break;
            }
            // Every swiping event is reported as handled, so the list itself never scrolls or
            // clicks during a swipe.
            ret = true;
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller's position is applied to the touched row's content, not to the list.
            touchedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (removeListener == null) {
                    throw new NullPointerException("IRemoveListener is null, we should called setRemoveListener()");
                }
                // Once the animation ends, the row content goes back to scroll 0 both after
                // sliding out and after snapping back. Only a slide-out then reports
                // onSwipeFinished.
                touchedView.scrollTo(0, 0);
                if (dismissPending) {
                    removeListener.onSwipeFinished(swipeDirection, touchedPosition);
                }
            }
        }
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

    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }

    /**
     * Positions come from pointToPosition. onSwipeStart and onSwipeCancel always get offset 0,
     * while onSwiping gets the row's scrollX before the step is applied.
     */
    public interface RemoveListener {

        public void onSwipeStart(int position, int offset);

        public void onSwiping(int position, int offset);

        public void onSwipeFinished(SlideDirection direction, int position);

        public void onSwipeCancel(int position, int offset);
    }
}
