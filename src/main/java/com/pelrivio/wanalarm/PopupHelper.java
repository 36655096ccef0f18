/*
 * Wraps a PopupWindow for a given context. Callers set a content view and, optionally, a
 * background, then call show. show configures the window as a wrap-content, touchable, focusable
 * popup that also accepts touches outside it. onBeforeShow and onAfterShow are hooks that
 * subclasses can override around that setup. A PopupTouchListener installed at construction
 * dismisses the window when a touch lands outside it.
 */
package com.pelrivio.wanalarm;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    protected View contentView;
    protected Context context;
    protected Drawable background = null;
    protected PopupWindow popup;
    protected WindowManager windowManager;

    public PopupHelper(Context context) {
        this.context = context;
        this.popup = new PopupWindow(context);
        this.popup.setTouchInterceptor(new PopupTouchListener(this));
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onBeforeShow() {
    }

    protected void onAfterShow() {
    }

    protected void show() {
        // Content must be set first. show throws IllegalStateException otherwise, before either
        // hook runs.
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onBeforeShow();
        // Without a background set, an empty BitmapDrawable is used.
        if (this.background == null) {
            this.popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            this.popup.setBackgroundDrawable(this.background);
        }
        this.popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setTouchable(true);
        this.popup.setFocusable(true);
        // Outside touches are delivered, so the touch interceptor can see ACTION_OUTSIDE and
        // dismiss the popup.
        this.popup.setOutsideTouchable(true);
        this.popup.setContentView(this.contentView);
        onAfterShow();
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setContentView(View contentView) {
        // The view is stored and handed to the window at once; show sets it on the window again.
        this.contentView = contentView;
        this.popup.setContentView(this.contentView);
    }

    public void setContentViewRes(int contentViewId) {
        // Inflates the layout with no parent view.
        setContentView(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(contentViewId, null));
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.popup.setOnDismissListener(listener);
    }

    public void dismiss() {
        this.popup.dismiss();
    }
}
