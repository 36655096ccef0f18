package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that places children left to right and starts a new row when the next child would
 * overflow the width.
 */
public class WrapLinearLayout extends LinearLayout {

    private static final int MAX_LINES = 2;

    private static final String TAG = "WrapLinearLayout";

    public WrapLinearLayout(Context context) {
        super(context);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Rect contentBounds = new Rect();

    private final Rect measureBounds = new Rect();

    private int extraWidth;

    private int extraHeight;

    /** The tallest child's height with its margins, which onMeasure gives every row. */
    private int rowHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        int itemCount = 0;
        int rowWidth = 0;
        int lineCount = 1;

        final int count = getChildCount();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        extraWidth = getPaddingLeft() + getPaddingRight();
        extraHeight = getPaddingTop() + getPaddingBottom();

        // Find largest child in X/Y Axis
        // Rows are separated by spacing

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final LayoutParams childLayout = (LayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + childLayout.leftMargin + childLayout.rightMargin;

            maxWidth = Math.max(maxWidth, childWidth);
            if (child.getMeasuredHeight() > 0) {
                itemCount++;
            }

            int nextRowWidth = (rowWidth + childWidth);

            // For example, with widthSize 300, no padding and children 120 wide including margins:
            // 120, then 240, then 360 > 300 starts line two, with rowWidth back at 120.
            if (nextRowWidth > widthSize - extraWidth) {
                lineCount++;
                rowWidth = childWidth;
            } else {
                rowWidth = nextRowWidth;
            }

            int childHeight = child.getMeasuredHeight() + childLayout.topMargin;
            maxHeight = Math.max(maxHeight, childHeight + childLayout.bottomMargin);
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        rowHeight = maxHeight;
        final int finalRowSpacing = computeRowSpacing(widthMeasureSpec, heightMeasureSpec);

        final int reportedMinWidth = extraWidth + maxWidth;

        // Every row is given the tallest child's height. For example, maxHeight 50 over 3 lines
        // with spacing 0 gives 150.
        int reportedMinHeight = (maxHeight * lineCount) + (lineCount - 1) * finalRowSpacing;

        reportedMinHeight = Math.max(reportedMinHeight, getSuggestedMinimumHeight());

        final int reportedWidth = Math.max(reportedMinWidth, getSuggestedMinimumWidth());

        reportedMinHeight = extraHeight + reportedMinHeight;

        // Keep the given width and report the height needed for all rows
        setMeasuredDimension(widthMeasureSpec,
                resolveSizeAndState(reportedMinHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    private int computeRowSpacing(int widthMeasureSpec, int heightMeasureSpec) {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int count = getChildCount();
        int xPadding = getPaddingLeft();
        final int actualRight = r - l - getPaddingRight();
        int xPos = xPadding;
        int yPad = getPaddingTop();
        int rowIndex = 0;
        // Place the children.

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            if (child.getVisibility() != View.GONE) {
                final LayoutParams layout = (LayoutParams) child.getLayoutParams();
                final int startXOffset = layout.leftMargin + layout.rightMargin;
                final int topYOffset = layout.topMargin + layout.bottomMargin;
                int childWidthOffset = childWidth + startXOffset;
                int childHeightOffset = childHeight + topYOffset;

                xPos += childWidthOffset;
                // Rows are spaced by the tallest child's height, as onMeasure counted them.
                int yPos = yPad + (rowIndex * rowHeight);
                // Wrapping compares against the right edge of the content, inside the padding.
                if (xPos > actualRight) {
                    // Exceeded length move down a line
                    xPos = xPadding + childWidthOffset;
                    rowIndex++;
                    yPos = yPad + (rowIndex * rowHeight);
                }

                // For example, no padding, xPos 0, margins 8 and 8, width 100 give xPos 116 and a
                // left edge of 8. A wrapped row starts the same way.
                int leftBound = xPos - childWidth - layout.rightMargin;
                int topBound = yPos + layout.topMargin;
                layoutChild(child, leftBound, topBound, childWidth, childHeight);
            }
        }
    }

    private void layoutChild(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

}
