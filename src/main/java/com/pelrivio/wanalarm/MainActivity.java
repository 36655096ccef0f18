/*
 * Hosts four tabs (alarm list, stopwatch, timer and misc) in a TabHost, switched by a radio group,
 * and opens on the alarm tab. setupServices runs first: it sets up the logger, config and alarm
 * manager, starts the watchdog, checks for updates unless the upgrade notice was dismissed, and
 * starts the schedule service and sends a config broadcast once per process.
 */
package com.pelrivio.wanalarm;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.pelrivio.common.log.Logger;
import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.service.AlarmScheduleService;
import com.pelrivio.wanalarm.service.AlarmServiceBroadcastReceiver;
import com.pelrivio.wanalarm.update.UpdateChecker;
import com.pelrivio.wanalarm.util.Utils;
import com.pelrivio.wanalarm.view.MiscDiscovery;

public class MainActivity extends TabActivity {

	TabHost tabHost;
	public static final String TAB_WORLD = "tabWorld";
	public static final String TAB_ALARM = "tabAlarm";
	public static final String TAB_STOPWATCH = "tabStopwatch";
	public static final String TAB_TIMER = "tabTimer";
	public static final String TAB_INFO = "tabInfo";
	/**
	 * Static, so it survives activity recreation within one process and keeps the service start
	 * and broadcast to the first onCreate.
	 */
	public static boolean servicesStarted = false;
	private RadioGroup tabRadioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_tabhost);
		// Runs before the tabs are added, so their activities find the config and alarm manager
		// already set up.
		setupServices();

		tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec(TAB_ALARM)
				.setIndicator(TAB_ALARM)
				.setContent(new Intent(this, AlarmListActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec(TAB_STOPWATCH)
				.setIndicator(TAB_STOPWATCH)
				.setContent(new Intent(this, StopwatchActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec(TAB_TIMER)
				.setIndicator(TAB_TIMER)
				.setContent(new Intent(this, TimerActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(TAB_INFO).setIndicator(TAB_INFO)
				.setContent(new Intent(this, MiscDiscovery.class)));

		tabRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		// The alarm tab is selected and its radio button checked so the bar matches the shown tab.
		tabHost.setCurrentTabByTag(TAB_ALARM);
		RadioButton alarmButton = (RadioButton) MainActivity.this
				.findViewById(R.id.radio_button_alarm);
		alarmButton.setChecked(true);

	}

	void setupServices() {
		Logger logger = Utils.initLogger(this);
		// The application context is used so these holders do not keep this activity alive.
		AppConfig.init(this.getApplicationContext());
		AlarmsManagerHolder.initManager(this.getApplicationContext());
		Utils.startWatchDogService(this);
		GlobalStateManager manager = GlobalStateManager.getInstance(this);
		logger.log("start");
		// Any exception from a missing state or a failed cast is printed and only skips the update
		// check.
		try {
			GlobalStateManager.StateValue notifications = manager
					.getState(GlobalStateManager.StateKey.NOTIFICATIONS);
			GlobalStateManager.StateValue upgradable = manager
					.getState(GlobalStateManager.StateKey.UPGRADABLE);
			GlobalStateManager.DisplayFlags flags = (GlobalStateManager.DisplayFlags) upgradable
					.getValue();

			boolean isDismissed = flags.isDismissed();
			if (!isDismissed) {
				checkUpdateIfNeeded();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (!servicesStarted) {
			servicesStarted = true;
			Intent intent = new Intent(this, AlarmScheduleService.class);
			intent.setAction("com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULE_REQ");
			startService(intent);

			intent = new Intent(this, AlarmServiceBroadcastReceiver.class);
			intent.setAction("com.pelrivio.alarm.all.config");

			sendBroadcast(intent, null);
		}

	}

	/**
	 * The update check runs only with a network connection and when automatic upgrade checks are
	 * on.
	 */
	private void checkUpdateIfNeeded() {
		if (Utils.isNetworkAvailable(this)) {
			UpdateChecker checker = new UpdateChecker(this);
			checker.setListener(new UpgradeNotifier(this, checker));
			if (AppConfig.getInstance().isAutoCheckUpgrade()) {
				checker.checkUpdate(true);
			}
		}
	}

}
