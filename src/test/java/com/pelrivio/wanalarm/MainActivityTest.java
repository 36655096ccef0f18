/*
 * Launches MainActivity under Robolectric and checks what its start-up leaves behind. The shared
 * config and alarm manager exist. The schedule service was started with the schedule action, and
 * the config action was broadcast to the receiver. Four tabs open the expected screens, and
 * checking a radio button switches the current tab.
 */
package com.pelrivio.wanalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.pelrivio.wanalarm.alarm.AlarmsManagerHolder;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.service.AlarmScheduleService;
import com.pelrivio.wanalarm.service.AlarmServiceBroadcastReceiver;
import com.pelrivio.wanalarm.view.MiscDiscovery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTabHost;

/** The start: MainActivity, the launcher, sets up its services and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsServicesAndShowsFourTabs() {
		// The flag is static and outlives any one activity, so it is cleared to launch as if
		// services had not yet been started in this process.
		MainActivity.servicesStarted = false;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(AppConfig.getInstance() != null);
		assertTrue(AlarmsManagerHolder.getManager() != null);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		boolean scheduleRequested = false;
		// getNextStartedService removes each intent it returns, so this loop drains the queue and
		// ends on null.
		for (Intent started = app.getNextStartedService(); started != null; started = app.getNextStartedService()) {
			// With |=, one matching intent anywhere in the queue is enough, whatever its position.
			scheduleRequested |= AlarmScheduleService.class.getName().equals(started.getComponent().getClassName())
					&& "com.pelrivio.alarm.model.Intents.ACTION_ALARM_SCHEDULE_REQ".equals(started.getAction());
		}
		assertTrue(scheduleRequested);
		boolean configSent = false;
		for (Intent sent : app.getBroadcastIntents()) {
			configSent |= "com.pelrivio.alarm.all.config".equals(sent.getAction())
					&& AlarmServiceBroadcastReceiver.class.getName().equals(sent.getComponent().getClassName());
		}
		assertTrue(configSent);

		TabHost tabHost = activity.getTabHost();
		String[] tags = { MainActivity.TAB_ALARM, MainActivity.TAB_STOPWATCH, MainActivity.TAB_TIMER,
				MainActivity.TAB_INFO };
		Class<?>[] screens = { AlarmListActivity.class, StopwatchActivity.class, TimerActivity.class,
				MiscDiscovery.class };
		for (int i = 0; i < tags.length; i++) {
			// The tags and screens arrays pair up by index, so they must stay in the same order.
			// The shadow spec gives back the intent set as the tab's content.
			assertEquals(screens[i].getName(), ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabHost).getSpecByTag(tags[i])))
					.getContentAsIntent()
					.getComponent().getClassName());
		}
		// The alarm tab is current at start, and its radio button is checked.
		assertEquals(MainActivity.TAB_ALARM, tabHost.getCurrentTabTag());
		assertTrue(((RadioButton) activity.findViewById(R.id.radio_button_alarm)).isChecked());

		((RadioButton) activity.findViewById(R.id.radio_button_timer)).setChecked(true);
		// Only setChecked is called, with no click, yet the current tab follows.
		assertEquals(MainActivity.TAB_TIMER, tabHost.getCurrentTabTag());
		((RadioButton) activity.findViewById(R.id.radio_button_stopwatch)).setChecked(true);
		assertEquals(MainActivity.TAB_STOPWATCH, tabHost.getCurrentTabTag());
	}
}
