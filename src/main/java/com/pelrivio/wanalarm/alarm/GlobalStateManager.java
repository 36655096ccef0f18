/*
 * Keeps a map of app-wide state objects keyed by StateKey, which is loaded from and saved to a
 * stored object named "pref_global_states" through Utils. The first getInstance call records the
 * context and builds the manager. If nothing was stored, it creates a fresh map and fills it by
 * reflection with a default instance of each registered class; otherwise it uses the loaded map as
 * it is. getState and setState work only in memory, so saveStates must be called to persist
 * changes. Separate static helpers load, edit and save a list of ongoing alarms stored under
 * "pref_alarm_ongoing", rereading it from storage on every call.
 */
package com.pelrivio.wanalarm.alarm;

import android.content.Context;
import android.util.Log;

import com.pelrivio.wanalarm.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class GlobalStateManager {
	private static final String logTag = null;
	static Context appContext;
	/**
	 * Stays null until create assigns it, so getState, setState and saveStates require getInstance
	 * to have run first.
	 */
	private Map<StateKey, StateValue> states = null;
	/**
	 * Maps each key to the class name that is instantiated when no saved states exist; it is read
	 * only on that first-run path.
	 */
	private Map<StateKey, String> classNames = new HashMap<StateKey, String>();
	private static GlobalStateManager instance;

	@SuppressWarnings("unchecked")
	public StateValue getState(final StateKey state) {
		return states.get(state);
	}

	@SuppressWarnings("unchecked")
	public void setState(final StateKey key, final Object value) {
		// Replaces any entry for the key with a new wrapper. Nothing reaches storage until
		// saveStates is called.
		states.put(key, new StateValue(key, value));
	}

	@SuppressWarnings("unchecked")
	public Map<StateKey, StateValue> loadStates(final Context context) {
		// A null result means nothing is stored yet, and create treats that as a first run.
		return (Map<StateKey, StateValue>) Utils.loadObject(context, "pref_global_states");
	}
	
	public void saveStates() 
	{
		// An empty map is not written, so an earlier stored map is left on storage unchanged.
		if (states.size()>0) 
			Utils.saveObject(appContext, "pref_global_states", states);
	}
	
	public static GlobalStateManager getInstance(final Context context)
	{
		if (instance==null) 
		{
			// Only the first caller's context is kept, and saveStates later writes through that
			// context.
			appContext = context;
			instance = create(context);
		}
		return instance;
	}
	
	public static class StateValue<T> implements Serializable {
		
		StateKey key;
		public Object value;

		public StateValue(final StateKey state, final Object value) {
			key = state;
			this.value = value;
		}
		
		@SuppressWarnings("unchecked")
		public T getValue() {
			T value = null;
			try {
				// Because of erasure the cast is unchecked and cannot fail here; a wrong T shows
				// up as a ClassCastException where the caller uses the result.
				value = (T) this.value;		
			} catch(Exception e) {
				e.printStackTrace();
			}
			return value;
		}
	}
	
	// 用来存储钟表分批停表的时间戳
	public static class HistoryLog implements Serializable {
		long timestamp;
		ArrayList<String> entries;
	}
	
	// 用来表示升级信息是否显示与可用
	public static class DisplayFlags implements Serializable {
		boolean dismissed = false;
		boolean visible = true;
		
		public DisplayFlags() {
		
		}
		
		public DisplayFlags(final boolean dismiss, final boolean visible) {
			this.dismissed = dismiss;
			this.visible = visible;
		}
		
		public boolean isDismissed() {
			return this.dismissed;
		}
		
		public boolean isVisible() {
			return this.visible;
		}
	}
	
	// 计时器是否可用，起始终止时间
	public static class SnoozeState implements Serializable {
		boolean enabled = true;
		long snoozeStart;
		long snoozeEnd;
		int snoozeCount;
		
		public boolean isEnabled() {
			return this.enabled;
		}
			
		public void setEnabled(final boolean enabled) {
			this.enabled = enabled;
		}
	}
	
	// 闹钟是否在运行，即是否在贪睡标志
	public static class OngoingAlarm implements Serializable {
		
		boolean snoozing = true;
		
		public boolean isSnoozing() {
			return this.snoozing;
		}

		public void setSnoozing(boolean snoozing) {
			this.snoozing = snoozing;
		}
	}
	
	// 联系信息：email地址和电话
	public static class StringPair implements Serializable {
		String first;
		String second;
	}
	
	// 字符链表
	public static class UniqueStringList implements Serializable {
		
		LinkedList<String> items = new LinkedList<String>();
		
		public boolean contains(final String target) {
			// Returns false rather than throwing when items is null.
			return items != null ? items.contains(target) : false ;
		}
		
		public void add(final String target) {
			items.add(target);
		}
	}
	
	/**
	 * Enum constants are serialized by name, so renaming a constant stops a stored map from
	 * loading. LAST_ACCESS and USER_GUIDE have no registered class, so getState returns null for
	 * them after a first run.
	 */
	public enum StateKey {
		UPGRADABLE,
		TIMER,
		STOPWATCH,
		LAST_ACCESS,
		USER_INFO, // E-mail or Phone number
		USER_GUIDE,
	    NOTIFICATIONS,	// alarm notifications currently ongoing
	}
	
	@SuppressWarnings("unchecked")
	private void registerDefaultClasses(){
		// Each class named here needs an accessible no-arg constructor, because instantiateStates
		// creates it with newInstance.
		classNames.put(StateKey.UPGRADABLE, DisplayFlags.class.getName());
		classNames.put(StateKey.STOPWATCH, HistoryLog.class.getName());
		classNames.put(StateKey.TIMER, SnoozeState.class.getName());
		classNames.put(StateKey.USER_INFO, StringPair.class.getName());
		classNames.put(StateKey.NOTIFICATIONS, OngoingAlarm.class.getName());
	}
	
	@SuppressWarnings("unchecked")
	private void instantiateStates() {
		for(StateKey key : classNames.keySet()) {
			try {
				// If the lookup or the instantiation fails, the failure is printed and that key is
				// left out of the map, so getState returns null for it.
				Class clazz = Class.forName(classNames.get(key));
				StateValue<?> state = new StateValue(key, clazz.newInstance());
				states.put(key, state);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void onStatesLoaded() {
		
	}
	
	private static GlobalStateManager create(final Context context) {
		GlobalStateManager manager = new GlobalStateManager();
		
		// A loaded map is used as it is, so a key registered after the map was stored gets no
		// default entry.
		manager.states = manager.loadStates(context);
		if (manager.states == null) {
			manager.states = new HashMap<GlobalStateManager.StateKey, GlobalStateManager.StateValue>();
		
			manager.registerDefaultClasses();
			manager.instantiateStates();
		} else {
			manager.onStatesLoaded();
		}
		
		return manager;
	}
	
	//=================================================
	// 人工处理区
	//=================================================
	
	// 单例alarm
	@SuppressWarnings("unchecked")
	public static Alarm getOngoingAlarm(Context context) {
		// A list with a single entry returns that entry whatever its snooze flag. A longer list
		// returns the first entry that is not snoozed, so [A snoozed, B not] gives B. A missing
		// list, an empty list or a list where all entries are snoozed gives null.
		LinkedList<Alarm> ongoingAlarms = (LinkedList<Alarm>) Utils.loadObject(context, "pref_alarm_ongoing");
		if (ongoingAlarms != null) {
			if (ongoingAlarms.size() == 1) {
				return ongoingAlarms.getFirst();
			}
			for(Alarm alarm : ongoingAlarms) {
				if (alarm.getSnoozed() == false) {
					return alarm;
				}
			}
		}
		return null;
	}
	
	
	// 检查是否贪睡中
	@SuppressWarnings("unchecked")
	public static boolean isSnoozing(Context context,final int alarmId) 
	{
		// Returns the snooze flag of the first entry whose id matches, or false when no entry
		// matches or no list is stored.
		LinkedList<Alarm> ongoingAlarms = (LinkedList<Alarm>)Utils.loadObject(context, "pref_alarm_ongoing");
		if (ongoingAlarms!=null)
			for (Alarm alarm : ongoingAlarms)
				if (alarm.getAlarmId()==alarmId){
					Log.i(logTag,alarm.getDateString()+" is not snoozing");
					return alarm.getSnoozed();
				}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public static boolean setOngoingAlerting(Context context,final int alarmId) 
	{
		boolean foundOngoing = false;
		
		// Every entry with a matching id is marked alerting, and the list is written back only if
		// at least one entry matched.
		LinkedList<Alarm> ongoingAlarms = (LinkedList<Alarm>)Utils.loadObject(context, "pref_alarm_ongoing");
		if (ongoingAlarms!=null)
			for (Alarm alarm : ongoingAlarms) 
				if (alarm.getAlarmId()==alarmId)
				{
					alarm.setAlerting(true);
					foundOngoing = true;
				}
		
		if (foundOngoing)
			Utils.saveObject(context, "pref_alarm_ongoing", ongoingAlarms);
		
		return foundOngoing;
	}
	
	// 删除
	@SuppressWarnings("unchecked")
	public static boolean removeOngoingAlarm(Context context,final int alarmId) 
	{
		boolean foundOngoing = false;
		
		LinkedList<Alarm> ongoingAlarms = (LinkedList<Alarm>)Utils.loadObject(context, "pref_alarm_ongoing");
		if (ongoingAlarms!=null)
			for (Iterator iterator = ongoingAlarms.iterator();iterator.hasNext();) {
				Alarm alarm = (Alarm) iterator.next();
				if (alarm.getAlarmId()==alarmId) {
					foundOngoing = true;
					iterator.remove();
				}
			}
		
		if (foundOngoing)
			Utils.saveObject(context, "pref_alarm_ongoing", ongoingAlarms);
		
		return foundOngoing;
	}
}
