/*
 * Builds a sliding switch from child views declared inside it. A ToggleButton holds the state, an
 * ImageView shows a TransitionDrawable background and an ImageButton is the knob. The children are
 * found only when the view is attached, so setChecked before that records the state in
 * pendingState, and onAttachedToWindow applies it. Every state change arrives in onCheckedChanged,
 * which tells the OnToggleListener, moves the knob between the edges and runs the background
 * transition. It animates over 200 ms only when setUserAction(true) was called before the change.
 * Taps and flings are read by a GestureDetector and turned into toggle calls.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

public class AnimateToggleButtonCompound extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "ANIMATE_TOGGLE";
	private Context context;
	private ToggleButton toggle;
	private ImageView backgroundView;
	private TransitionDrawable background;
	private ImageButton knobButton;

	private OnToggleListener toggleListener;
	OnToggleListener secondaryToggleListener;
	/**
	 * The last state applied or requested; pendingState is true while that state still has to be
	 * pushed to the toggle once it is attached.
	 */
	boolean checked = false;
	boolean pendingState = false;
	/**
	 * Set through setUserAction before a change to mark it as user driven. Both flags are cleared
	 * at the end of onCheckedChanged.
	 */
	boolean userAction = false;
	private boolean userActionPending = false;

	final int unsetValue = -1;

	final int baseValue = 0;

	/**
	 * 子视图的触摸监听器
	 */
	private OnTouchListener touchListener;

	GestureDetector gestureDetector;

	public AnimateToggleButtonCompound(Context context) {
		super(context);
		setContext(context);
	}

	public AnimateToggleButtonCompound(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		initChildViews();

		// 初始化额外的设置
		if (pendingState) {
			toggle.setChecked(checked);
			pendingState = false;
		}
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 初始化子视图
	 */
	private void initChildViews() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			Class<? extends View> viewClass = v.getClass();
			// Matching uses the exact class, so subclasses of these widgets are not picked up.
			if (viewClass.equals(ImageView.class)) {
				backgroundView = (ImageView) v;
				// The background image's drawable must be a TransitionDrawable or this cast fails.
				background = (TransitionDrawable) backgroundView.getDrawable();
			} else if (viewClass.equals(ToggleButton.class)) {
				toggle = (ToggleButton) v;
				toggle.setOnCheckedChangeListener(this);
			} else if (viewClass.equals(ImageButton.class)) {
				knobButton = (ImageButton) v;
			}

		}

		// 还没有初始化的视图项
		if (count == 0) {
			Log.e(TAG, "view not initialized yet");
		}

		// The gesture detector is created here, and one touch listener is shared by the switch,
		// the knob and the background, so touches on any of the three go to the same handler.
		gestureDetector = new GestureDetector(context, new ToggleGestureListener());

		touchListener = new CompoundTouchListener(this);
		this.setOnTouchListener(touchListener);
		knobButton.setOnTouchListener(touchListener);
		backgroundView.setOnTouchListener(touchListener);
	}

	public boolean isUserAction() {
		return userAction;
	}

	/**
	 * Sets both flags, so the next onCheckedChanged animates; the check at its start compares the
	 * two.
	 */
	public void setUserAction(boolean userAction) {
		this.userAction = userAction;
		this.userActionPending = userAction;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 系统状态检查 -- 用户动作标志
		if (userActionPending != userAction)
			Log.e(TAG, "animate disagree with user action");
		// 平滑切换动画
		int width = this.getWidth() - getPaddingLeft() - getPaddingRight();
		RelativeLayout.LayoutParams params = (LayoutParams) knobButton.getLayoutParams();
		// The listener is told before the knob moves, while the user flag still holds its value
		// from before the change.
		if (toggleListener != null) {
			toggleListener.onToggle(this, isChecked, isUserAction());
		}
		if (isChecked) {
			TranslateAnimation trans;
			// A checked switch puts the knob at the left edge. The right rule is cleared first so
			// the two alignments do not both apply.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			knobButton.setLayoutParams(params);
			if (userActionPending) {
				// The knob starts offset to the right and slides to its new left position. With a
				// 200 px content width it starts 80 px to the right.
				trans = new TranslateAnimation(width / 2 - 20, 0, 0, 0);
				trans.setInterpolator(new DecelerateInterpolator());
				trans.setDuration(200);
				knobButton.startAnimation(trans);

				background.startTransition(200);
			} else {
				// Without a user action, the background changes in 1 ms, which is effectively at
				// once, and the knob jumps with no animation.
				background.startTransition(1);
			}
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			knobButton.setLayoutParams(params);
			if (userActionPending) {
				// Mirror of the checked case: with a 200 px width, the knob starts 80 px left of
				// its right-aligned spot and slides in.
				TranslateAnimation trans = new TranslateAnimation(-width / 2 + 20, 0, 0, 0);
				trans.setInterpolator(new DecelerateInterpolator());
				trans.setDuration(200);
				knobButton.startAnimation(trans);
				background.reverseTransition(200);
			} else {
				background.reverseTransition(1);
			}
		}
		checked = isChecked;
		// Clearing the user flags here makes later programmatic changes skip the animation until
		// setUserAction(true) is called again.
		setUserAction(false);
	}

	public void setOnCheckChangeListener(OnToggleListener listener) {
		this.toggleListener = listener;
	}

	/**
	 * Before attach the toggle is null, so the state waits in pendingState. After attach,
	 * toggle.setChecked triggers onCheckedChanged only when the state actually changes.
	 */
	public void setChecked(boolean checked, boolean animate) {
		this.checked = checked;
		if (toggle == null) {
			pendingState = true;
		} else {
			toggle.setChecked(checked);
		}
	}

	/**
	 * 平滑开关回调
	 */
	public interface OnToggleListener {
		void onToggle(View view, boolean isChecked, boolean isUserAction);
	}

	/**
	 * 手势探测的监听器
	 */
	class ToggleGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true reports the down event as handled.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean isChecked = toggle.isChecked();
			// 判断快速滑动状态
			if (velocityX < 0) {
				if (!isChecked) {
					toggle.toggle();
				}
			} else {
				if (isChecked) {
					toggle.toggle();
				}
			}
			return true;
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
			// Any single tap flips the state, whichever side is touched.
			toggle.toggle();
			return true;
		}

	}
}
