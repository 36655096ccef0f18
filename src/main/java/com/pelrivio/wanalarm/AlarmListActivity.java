/*
 * Shows the list of alarms and lets the user add, edit and swipe-delete them. onCreate wires the
 * list view to a swipe-removal callback and to scroll listeners that drive a scroll-down layout.
 * It also sets this activity as the adapter's change listener, hooks up the buttons, and registers
 * a receiver for the alarm-changed and alarm-scheduled actions; onDestroy unregisters that
 * receiver. onResume reloads the alarms, returns to normal mode, resets the scroll, and refreshes
 * the next-alarm label. onPause closes the alarm database. The alarm store, the adapter and mode
 * are shared by these paths.
 */
package com.pelrivio.wanalarm;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivio.wanalarm.alarm.Alarm;
import com.pelrivio.wanalarm.alarm.AlarmDao;
import com.pelrivio.wanalarm.alarm.AlarmDbHelper;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.util.ActivityTracker;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.widget.AnimateToggleButtonCompound;
import com.pelrivio.wanalarm.widget.ScrollDownActionLinearLayout;
import com.pelrivio.wanalarm.widget.SlideCutListView;

import java.util.List;

public class AlarmListActivity extends GuideActivity 
		implements AlarmListAdapter.AlarmChangeListener
{
	Button addButton, editButton, addNewButton;
	TextView nextAlarmText;
	ImageView addIcon;

	private static final String logTag= "ALARM_LST_M";
	SlideCutListView alarmListView;
	ScrollDownActionLinearLayout scrollDownLayout;
	AlarmListAdapter adapter;
	
	AlarmDao alarmStore;
	
	
	private final int modeNormal = 0;
	private final int modeEdit = 1;
	int mode = modeNormal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_alarm_list);
		mode = modeNormal;
		this.setGuideImageRes(R.drawable.gd_alarmlist);

		// This store supplies the alarm list on every reload and carries out deletions from the
		// swipe callback.
		alarmStore = AlarmsManagerHolder.getManager();
		
		editButton = (Button) findViewById(R.id.alarm_btn_edit);
		addButton = (Button) findViewById(R.id.alarm_btn_add);
		addNewButton = (Button) findViewById(R.id.alarmlst_addnew);
		nextAlarmText = (TextView) findViewById(R.id.alarmlst_nextalarm);
		addIcon = (ImageView) findViewById(R.id.alarm_list_icon_add);
		
		alarmListView = (SlideCutListView) findViewById(R.id.alarm_listview);
		alarmListView.setRemoveListener(new SwipeRemoveCallback());
		
		setupScrolling();
		
		LinearLayout panel = (LinearLayout) findViewById(R.id.alarmlst_panel);
		// At 0.96 alpha the panel is slightly see-through.
		panel.setAlpha(0.96f);

		adapter = new AlarmListAdapter(this);
		// The adapter reports changes to this activity through onAlarmDeleted, which reloads the
		// whole list.
		adapter.setListener(this);
		alarmListView.setAdapter(adapter);

		setupButtons();

		IntentFilter filter = new IntentFilter();
		// Both actions are delivered to the same receiver, which stays registered until onDestroy.
		filter.addAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_CHANGED");
		filter.addAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULED");
		this.registerReceiver(changeReceiver, filter);	
		
		ActivityTracker.init(this.getApplicationContext());
	}

	
	
	
	
	private void setupScrolling() {
		scrollDownLayout = (ScrollDownActionLinearLayout) findViewById(R.id.alarm_list_container);
		
		alarmListView.setOnScrollListener(new AlarmListScrollListener(this));
		alarmListView.setOnScrollSyncListener(new ScrollDownStateListener(this));
		scrollDownLayout.setActionTriggerListener(new ScrollDownActionListener(this));
		
		// The scroll limit is the height from the layout params of the add icon's parent. That is
		// a pixel size only when the layout gives that parent a fixed height.
		int addIconHeight = ((View)this.addIcon.getParent()).getLayoutParams().height;
		scrollDownLayout.setScrollLimit(addIconHeight);
		
	}
	
	private void resetState() {
	}

	protected void onPositionChanged(int count) {
	}
	



	final void refreshNextAlarm() {
		// With no ongoing alarm the label is followed by a fixed text; otherwise it shows the
		// relative trigger time.
		Alarm ongoingAlarm = GlobalStateManager.getOngoingAlarm(this);
		String nextLabel = this.getString(R.string.almrlst_next);
		
		if(ongoingAlarm==null){
			nextAlarmText.setText(nextLabel+":"+"没有");
		}else{
			String nextTime = Utils.formatDateRelative(this, ongoingAlarm.getNextTriggerTime());
			
			String snoozeSuffix = "";
			// An asterisk marks a snoozed alarm: with a formatted time T, the label becomes
			// "label:T*".
			if(ongoingAlarm.getSnoozed())
				snoozeSuffix = "*";
				
			
			nextAlarmText.setText(nextLabel + ":" + nextTime+snoozeSuffix);
			
		}
	}
	

	private void setupButtons() {
		addButton.setOnClickListener(new AddAlarmClickListener(this));
		
		editButton.setOnClickListener(new EditModeClickListener(this));
		addNewButton.setOnClickListener(new AddNewClickListener(this));
	}
	
	/**
	 * As a field initialiser, this receiver is built before onCreate runs, so it already exists
	 * when onCreate registers it.
	 */
	private final BroadcastReceiver changeReceiver = new AlarmScheduledReceiver(this);
	

	protected void onDestroy() {
		super.onDestroy();
		if (changeReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered, and that exception is swallowed here.
				unregisterReceiver(changeReceiver);
			} catch (Exception e) {
			}
		}
	}
	

	protected void onPause() {
		super.onPause();
		// The database is closed on every pause, so it is not held open while the screen is
		// hidden.
		AlarmDbHelper.closeDatabase();
		ActivityTracker.onPause(this);
	}
	
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means changes made on other screens show up when the user
		// returns.
		onAlarmDeleted();
		setEditMode(modeNormal);
		this.scrollDownLayout.resetScroll();
		resetState();
		refreshNextAlarm();
		ActivityTracker.onResume(this);
	}
	
	
	@Override
	/**
	 * Listener when alarm has been deleted.
	 * Reloads all alarms and shows them in the listview.
	 */
	public void onAlarmDeleted() {

		List<Alarm> alarms = alarmStore.getAllAlarms();
		
		adapter.setAlarms(alarmStore.getAllAlarms());
		adapter.notifyDataSetChanged();

		// The list loaded here is handed to AlarmListUpdater, which is run on the UI thread.
		runOnUiThread(new AlarmListUpdater(this, alarms));
	}
	
	
	/**
	 * Only modeNormal gives normal mode, with the Edit label and hidden delete buttons; any other
	 * value switches to edit mode.
	 */
	public void setEditMode(int mode) {
		this.mode = mode;

		if (mode == modeNormal) {
			editButton.setText(R.string.edit);
			this.mode = modeNormal;
			adapter.hideDeleteButtons();
		} else {
			editButton.setText(R.string.cancle);
			this.mode =  modeEdit;
			adapter.showDeleteButtons();
		}
	}
	
	
	/**
	 * Redraws the rows so that each shows or hides its delete button for the current mode.
	 */
	void updateEditButtons() {
		adapter.notifyDataSetChanged();
	}
	
	final void openNewAlarm() {
		Intent intent = new Intent(AlarmListActivity.this,
				AlarmSettingActivity.class);
		startActivity(intent);
	}
	
	
	class SwipeRemoveCallback implements SlideCutListView.RemoveListener {

		@Override
		public void onSwipeFinished(SlideCutListView.SlideDirection slideDirection, int position) {
			Log.i(logTag, "remove item");
			
			
			View deleteView = alarmListView.getChildAt(position - alarmListView.getFirstVisiblePosition());		
			
			// The swiped position is mapped to its alarm through the adapter; the alarm is deleted
			// and the list is reloaded, which rebinds every row.
			Alarm alarm = (Alarm) adapter.getItem(position);
			alarmStore.deleteAlarm(alarm);
			onAlarmDeleted();
		}




		@Override
		public void onSwiping(int position, int deltaX) {
			// The child index is the list position minus the first visible position: position 7
			// with position 5 first visible gives child 2. The child is null when the row is off
			// screen.
			View swipeView = alarmListView.getChildAt(position - alarmListView.getFirstVisiblePosition());
			if(swipeView!=null){
				AnimateToggleButtonCompound toggle = (AnimateToggleButtonCompound) swipeView.findViewById(R.id.animated_togglebtn_container);
			}
			
		}




		@Override
		public void onSwipeStart(int position, int deltaX) {
			View swipeView = alarmListView.getChildAt(position - alarmListView.getFirstVisiblePosition());
			if(swipeView!=null){
				AnimateToggleButtonCompound toggle = (AnimateToggleButtonCompound) swipeView.findViewById(R.id.animated_togglebtn_container);
				// The row's toggle is hidden while a swipe is in progress. A cancelled swipe shows
				// it again, and a finished swipe rebinds the rows.
				toggle.setVisibility(View.INVISIBLE);
			}
			
		}




		@Override
		public void onSwipeCancel(int position, int deltaX) {
			View swipeView = alarmListView.getChildAt(position - alarmListView.getFirstVisiblePosition());
			if(swipeView!=null){
				AnimateToggleButtonCompound toggle = (AnimateToggleButtonCompound) swipeView.findViewById(R.id.animated_togglebtn_container);
				toggle.setVisibility(View.VISIBLE);
			}
			
		}
		
	}
		
}
