package com.fima.glowpadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the glow pad library's view: only the members this app calls. It keeps the trigger
 * listener and answers each target's drawable; the alert screen keeps the pad hidden.
 */
public class GlowPadView extends View {
	/** The trigger listener. */
	public interface OnTriggerListener {
		void onGrabbed(View v, int handle);

		void onReleased(View v, int handle);

		void onTrigger(View v, int target);

		void onGrabbedStateChange(View v, int handle);

		void onFinishFinalAnimation();
	}

	/** The drawable resource ids of the targets; 0 for an empty target. */
	private final int[] targets;
	private OnTriggerListener listener;
	private boolean showTargetsOnIdle;

	public GlowPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read by name, so that the stand-in needs no R class.
		int arrayId = 0;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("targetDrawables".equals(attrs.getAttributeName(i))) {
				arrayId = attrs.getAttributeResourceValue(i, 0);
			}
		}
		if (arrayId == 0) {
			targets = new int[0];
		} else {
			TypedArray array = context.getResources().obtainTypedArray(arrayId);
			targets = new int[array.length()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = array.getResourceId(i, 0);
			}
			array.recycle();
		}
	}

	public void setOnTriggerListener(OnTriggerListener listener) {
		this.listener = listener;
	}

	public void setShowTargetsOnIdle(boolean show) {
		showTargetsOnIdle = show;
	}

	/** The drawable resource id of the target. */
	public int getResourceIdForTarget(int target) {
		return targets[target];
	}
}
