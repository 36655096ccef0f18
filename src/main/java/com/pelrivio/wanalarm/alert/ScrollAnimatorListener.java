/*
 * Drives the alert background's drift: each animator frame's integer value x scrolls the image
 * view to -x. For example, 120 scrolls to -120, moving the picture 120 px right.
 */
package com.pelrivio.wanalarm.alert;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class ScrollAnimatorListener implements  ValueAnimator.AnimatorUpdateListener{
	
	final AlarmAlertSlipActivity activity;
	private final ImageView view;
	ScrollAnimatorListener(AlarmAlertSlipActivity activity, ImageView view){
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int x = (Integer) animation.getAnimatedValue();
        view.scrollTo(-x, 0);
	}

}
