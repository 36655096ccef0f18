/*
 * Base activity that overlays a one-time guide image on its screen. On each start it looks for the
 * view with id my_content_view. It adds a translucent mask and the image on top of that view only
 * if all three hold: the view sits in a FrameLayout, a guide image was set, and this class's name
 * is not yet stored. Tapping the image removes both and adds the class name to the USER_GUIDE
 * state, a persisted list of names, so later starts skip the guide.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrivio.wanalarm.alarm.GlobalStateManager;

public abstract class GuideActivity extends Activity {
	protected GlobalStateManager guideStore;
	/**
	 * Zero means no guide image. A subclass must call setGuideImageRes before onStart for the
	 * guide to appear on that start.
	 */
	private int guideImageRes = 0;
	/**
	 * Set once the overlay is added, so repeated onStart calls on the same instance do not stack a
	 * second overlay. Nothing in this class resets it.
	 */
	private boolean guideAdded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guideStore = GlobalStateManager.getInstance(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		showUserGuide();
	}

	public void showUserGuide() {
		View rootView = getWindow().getDecorView().findViewById(
				R.id.my_content_view);
		// Nothing is shown if the content view is absent, the guide is already up or this class is
		// already recorded.
		if (rootView != null && !guideAdded && !isUserGuideShown()) {
			ViewParent parent = rootView.getParent();
			// The overlay goes into the content view's parent only when that parent is a
			// FrameLayout, whose children are drawn stacked over one another.
			if (parent instanceof FrameLayout) {
				FrameLayout layout = (FrameLayout) parent;
				if (guideImageRes != 0) {
					final ImageView guideView = new ImageView(this);
					RelativeLayout mask = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_user_guide, null);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT);
					guideView.setLayoutParams(params);
					guideView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					guideView.setImageResource(guideImageRes);
					guideView.setOnClickListener(new GuideClickListener(this, layout, guideView, mask));
					mask.setAlpha(0.8f);
					// The mask is added before the image so that the image is drawn above it.
					layout.addView(mask);
					layout.addView(guideView);
					guideAdded = true;
				}
			}
		}
	}

	protected void setGuideImageRes(int resId) {
		this.guideImageRes = resId;
	}

	/**
	 * Returns true only when the stored USER_GUIDE value is a list holding this activity's class
	 * name. A missing value gives false.
	 */
	protected boolean isUserGuideShown() {
		boolean found = false;
		GlobalStateManager.StateValue value = guideStore.getState(GlobalStateManager.StateKey.USER_GUIDE);
		if (value != null) {
			GlobalStateManager.UniqueStringList list = null;
			try {
				list = (GlobalStateManager.UniqueStringList) value.getValue();
			} catch (Exception e) {
				// If the stored value cannot be cast to the list type, the state is replaced with
				// a list holding one empty string and saved, and this call returns false.
				e.printStackTrace();
				GlobalStateManager.UniqueStringList emptyList = new GlobalStateManager.UniqueStringList();
				emptyList.add("");
				guideStore.setState(GlobalStateManager.StateKey.USER_GUIDE, emptyList);
				guideStore.saveStates();
			}
			if (list != null)
				found = list.contains(this.getClass().getName());
		}
		return found;
	}

	protected void markUserGuideShown() {			
		// Adds this activity's class name to the stored list, or to a new list when none is
		// stored, then saves all states.
		String name = this.getClass().getName();
		GlobalStateManager.StateValue value = guideStore.getState(GlobalStateManager.StateKey.USER_GUIDE);
		GlobalStateManager.UniqueStringList list;
		if (value != null) {
			list = (GlobalStateManager.UniqueStringList) value.getValue();
		} else {
			list = new GlobalStateManager.UniqueStringList();
		}
		list.add(name);
		guideStore.setState(GlobalStateManager.StateKey.USER_GUIDE, list);
		guideStore.saveStates();
	}
}
