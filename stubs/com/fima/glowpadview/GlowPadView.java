package com.fima.glowpadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the glow pad library's view: only the members this app calls. It draws the targets
 * on a circle, the first at the right and the rest counter-clockwise, and a touch released on the
 * outer half of the pad triggers the target nearest to it.
 */
public class GlowPadView extends View {
	/**
	 * The trigger listener. The stand-in calls only c, with the triggered target.
	 */
	public interface b_2 {
		void a(View v, int target);

		void b(View v, int target);

		void c(View v, int target);

		void d(View v, int target);

		void a();
	}

	/** The drawable resource ids of the targets; 0 for an empty target. */
	private final int[] targets;
	private b_2 listener;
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

	public void setOnTriggerListener(b_2 listener) {
		this.listener = listener;
	}

	public void setShowTargetsOnIdle(boolean show) {
		showTargetsOnIdle = show;
		invalidate();
	}

	/** The drawable resource id of the target. */
	public int a(int target) {
		return targets[target];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!showTargetsOnIdle) {
			return;
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		for (int i = 0; i < targets.length; i++) {
			if (targets[i] == 0) {
				continue;
			}
			Drawable drawable = getResources().getDrawable(targets[i]);
			int halfWidth = drawable.getIntrinsicWidth() / 2;
			int halfHeight = drawable.getIntrinsicHeight() / 2;
			double angle = 2 * Math.PI * i / targets.length;
			int x = (int) (getWidth() / 2f + (radius - halfWidth) * Math.cos(angle));
			int y = (int) (getHeight() / 2f - (radius - halfHeight) * Math.sin(angle));
			drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
			drawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && listener != null && targets.length > 0) {
			float dx = event.getX() - getWidth() / 2f;
			float dy = getHeight() / 2f - event.getY();
			if (Math.hypot(dx, dy) > Math.min(getWidth(), getHeight()) / 4f) {
				double angle = Math.atan2(dy, dx);
				int target = (int) Math.round(angle * targets.length / (2 * Math.PI));
				target = (target % targets.length + targets.length) % targets.length;
				if (targets[target] != 0) {
					listener.c(this, target);
				}
			}
		}
		return true;
	}
}
