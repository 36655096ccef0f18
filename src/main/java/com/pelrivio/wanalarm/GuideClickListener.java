/*
 * Tap handler for the guide image added by GuideActivity. It removes the image and the mask from
 * the FrameLayout they were added to, then records the guide as shown, so isUserGuideShown returns
 * true for that activity class afterwards.
 */
package com.pelrivio.wanalarm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;
    private final FrameLayout container;
    private final ImageView guideImage;
    private final RelativeLayout guideLayout;

    GuideClickListener(GuideActivity activity, FrameLayout container, ImageView guideImage, RelativeLayout guideLayout) {
        this.activity = activity;
        this.container = container;
        this.guideImage = guideImage;
        this.guideLayout = guideLayout;
    }

    @Override
    public void onClick(View v) {
        this.container.removeView(this.guideImage);
        this.container.removeView(this.guideLayout);
        this.activity.markUserGuideShown();
    }
}
