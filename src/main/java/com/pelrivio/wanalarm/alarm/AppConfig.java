/*
 * Holds the app settings as a map from integer key to TypedValue2, each with a title, value type,
 * value and display level, and persists the whole set as one serialized list under
 * "pref_global_setting". A single shared instance is built by init and fetched by getInstance,
 * which throws until init has run. On construction, titles come from resources and the stored list
 * is read; when nothing is stored, the version entry is missing or it is older than the installed
 * version code, defaults are filled in and the set is written back. Setters change values in place
 * and mark the instance dirty, and save writes only when dirty.
 */
package com.pelrivio.wanalarm.alarm;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.Alarm.Weekday;
import com.pelrivio.wanalarm.service.MiscService;
import com.pelrivio.wanalarm.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppConfig implements Serializable {

    private static final String TAG = "CONFIG";
    private static AppConfig instance;

    public static final int KEY_ALERT_WHEN_SILENT = 100;
    public static final int KEY_BEEP_ON_CLOCK = 101;
    public static final int KEY_SNOOZE_COUNT = 102;
    public static final int KEY_DEFAULT_WORKDAYS = 103;
    public static final int KEY_INVISIBLE = 104;
    public static final int KEY_AMPM = 105;
    public static final int KEY_RESERVED_106 = 106;
    public static final int KEY_WORKDAY_NOTIFY = 107;
    public static final int KEY_RESERVED_108 = 108;
    public static final int KEY_RESERVED_109 = 109;

    public static final int KEY_TIMER_VIBRATE = 200;
    public static final int KEY_TIMER_SHOW_TWEAKER = 201;

    public static final int KEY_RESERVED_300 = 300;

    public static final int KEY_AUTOCHECK_UPGRADE = 900;
    public static final int KEY_SHOW_GUIDE = 901;

    public static final int KEY_VERSION = 910;
    /**
     * Keys left out of getSortedVisiblePreferences; isExcludedKey scans this array linearly.
     */
    static final int[] EXCLUDED_KEYS = {
            AppConfig.KEY_AMPM,
            AppConfig.KEY_TIMER_VIBRATE,
            AppConfig.KEY_ALERT_WHEN_SILENT,
            AppConfig.KEY_RESERVED_106,
            AppConfig.KEY_RESERVED_109,
            AppConfig.KEY_SHOW_GUIDE,
            AppConfig.KEY_VERSION,
            AppConfig.KEY_TIMER_SHOW_TWEAKER,
    };

    /**
     * Set by each setter and by populateDefaults; cleared by save, reload and the end of the
     * constructor. save writes nothing while it is false.
     */
    public boolean dirty = false;

    private Context context = null;
    /**
     * Current settings keyed by setting key; each entry's id equals its map key.
     */
    Map<Integer, TypedValue2> preferences = new HashMap<Integer, TypedValue2>();
    /**
     * Display titles from resources; their key set decides which defaults mergeSaved adds back.
     */
    Map<Integer, String> titles = new HashMap<Integer, String>();

    /**
     * initTitles must run before loadPreferences, because populateDefaults reads the titles.
     * loadPreferences returns false after a version merge or reset, and save then writes that set.
     * The flag is cleared last, so the instance starts out clean.
     */
    public AppConfig(Context context) {

        this.context = context;
        initTitles();

        if (!loadPreferences()) {
            save();
        }
        hook();
        setDirty(false);
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            Log.e(TAG, "init failed?");
            throw new NullPointerException("config not init");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            Log.d(TAG, "init");
            instance = new AppConfig(context);
        }
    }


    /**
     * Writes every current value as one list only when dirty and returns whether it wrote; with no
     * change since the last save or load it returns false.
     */
    public boolean save() {
        boolean rc = false;
        List<TypedValue2> values = new ArrayList<TypedValue2>(preferences.values());
        if (dirty) {
            Utils.saveObject(context, "pref_global_setting", values);
            setDirty(false);
            rc = true;
        }
        return rc;
    }

    public void startMiscService() {
        Intent intent = new Intent(context, MiscService.class);
        intent.setAction("com.pelrivio.alarm.all.config");
        context.startService(intent);
    }

    /**
     * Reads the stored list over the current map without clearing it, so keys absent from storage
     * keep their in-memory values; a version merge done here is marked clean without being saved.
     */
    public void reload() {
        loadPreferences();
        setDirty(false);
    }

    private void setDirty(boolean dirty) {

        this.dirty = dirty;
    }

    public boolean isDirty() {

        return dirty;
    }

    private String getResString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The reserved keys get no title, so mergeSaved never adds them.
     */
    public void initTitles() {
        titles.put(KEY_ALERT_WHEN_SILENT, getResString(R.string.settings_alarm_alert_when_silent));
        titles.put(KEY_BEEP_ON_CLOCK, getResString(R.string.settings_alarm_beep_on_clock));
        titles.put(KEY_INVISIBLE, getResString(R.string.settings_invisible));
        titles.put(KEY_SNOOZE_COUNT, getResString(R.string.settings_alarm_snooze_cnt));
        titles.put(KEY_DEFAULT_WORKDAYS, getResString(R.string.settings_alarm_default_workdays));
        titles.put(KEY_AMPM, getResString(R.string.settings_alarm_ampm));
        titles.put(AppConfig.KEY_WORKDAY_NOTIFY, getResString(R.string.settings_alarm_workday_notify));
        titles.put(KEY_TIMER_VIBRATE, getResString(R.string.settings_timer_vibrate));
        titles.put(KEY_TIMER_SHOW_TWEAKER, getResString(R.string.settings_timer_show_tweeker));
        titles.put(KEY_AUTOCHECK_UPGRADE, getResString(R.string.settings_misc_autocheck_upgrade));
        titles.put(KEY_SHOW_GUIDE, getResString(R.string.settings_misc_show_guide));
        titles.put(KEY_VERSION, getResString(R.string.settings_misc_version));
    }

    /**
     * Puts a fresh TypedValue2 for each default setting into the given map, replacing entries for
     * those keys, and marks the config dirty even when the map is a scratch map. The last
     * constructor argument is the display level used by getByOrder and the sort comparator.
     */
    public void populateDefaults(Map<Integer, TypedValue2> configMap) {
        //initialize configuration map with default values
        Log.d(TAG, "preInitPreferences");

        Context context =  this.context;
        String title = titles.get(KEY_ALERT_WHEN_SILENT);
        TypedValue2 pref =
                new TypedValue2(KEY_ALERT_WHEN_SILENT,
                        title, Boolean.class,
                        Boolean.TRUE, 1);
        configMap.put(KEY_ALERT_WHEN_SILENT, pref);

        title = titles.get(KEY_BEEP_ON_CLOCK);
        pref = new TypedValue2(KEY_BEEP_ON_CLOCK,
                title,
                Boolean.class,
                Boolean.TRUE, 2
        );
        configMap.put(KEY_BEEP_ON_CLOCK, pref);

        title = titles.get(KEY_SNOOZE_COUNT);
        pref = new TypedValue2(KEY_SNOOZE_COUNT, title, Integer.class, Integer.valueOf(5), 3);
        configMap.put(KEY_SNOOZE_COUNT, pref);

        title = titles.get(KEY_DEFAULT_WORKDAYS);
        // one flag per weekday index, four bits apart; indexes 1 to 5 set
        int defaultWorkdays = 0x11111 << 4;
        // 0x11111 << 4 is 0x111110, with bits 4, 8, 12, 16 and 20 set.
        pref = new TypedValue2(KEY_DEFAULT_WORKDAYS,
                title,
                Integer.class,
                Integer.valueOf(defaultWorkdays)
                , 40
        );
        configMap.put(KEY_DEFAULT_WORKDAYS, pref);

        title = titles.get(KEY_WORKDAY_NOTIFY);
        pref = new TypedValue2(KEY_WORKDAY_NOTIFY,
                title,
                Boolean.class,
                Boolean.TRUE, 41
        );
        configMap.put(KEY_WORKDAY_NOTIFY, pref);

        title = titles.get(KEY_TIMER_VIBRATE);
        pref = new TypedValue2(KEY_TIMER_VIBRATE,
                title,
                Boolean.class,
                Boolean.TRUE, 50
        );
        configMap.put(KEY_TIMER_VIBRATE, pref);

        title = titles.get(KEY_TIMER_SHOW_TWEAKER);
        pref = new TypedValue2(KEY_TIMER_SHOW_TWEAKER,
                title,
                Boolean.class,
                Boolean.TRUE, 51
        );
        configMap.put(KEY_TIMER_SHOW_TWEAKER, pref);

        title = titles.get(KEY_AUTOCHECK_UPGRADE);
        pref = new TypedValue2(KEY_AUTOCHECK_UPGRADE,
                title,
                Boolean.class,
                Boolean.TRUE, 60
        );
        configMap.put(KEY_AUTOCHECK_UPGRADE, pref);

        title = titles.get(KEY_SHOW_GUIDE);
        pref = new TypedValue2(KEY_SHOW_GUIDE,
                title,
                Boolean.class,
                Boolean.TRUE, 61
        );
        configMap.put(KEY_SHOW_GUIDE, pref);

        title = titles.get(KEY_VERSION);
        // The installed version code stored here is what loadPreferences compares against on the
        // next start.
        int versionCode = Utils.getVersionCode(context);
        pref = new TypedValue2<Integer>(KEY_VERSION,
                title,
                Integer.class,
                Integer.valueOf(versionCode), 7);
        configMap.put(KEY_VERSION, pref);

        // Dirty is set so a following save writes these defaults.
        setDirty(true);
    }

    /**
     * Empty; called by the constructor after loading and before the dirty flag is cleared, so a
     * subclass override runs at that point.
     */
    public void hook() {
    }

    /**
     * Overwrites every default key in the live map; keys without defaults stay as they are.
     */
    public void resetDefaults() {

        populateDefaults(preferences);
    }

    public void clearStoredPrefs() {
        Utils.clearPreferences(context, "pref_global_setting");
    }

    /**
     * Adds a default only for titled keys missing from the live map, so stored values win over
     * defaults; the version entry is then replaced with the installed code so the next load skips
     * the merge.
     */
    @SuppressWarnings("unchecked")
    public void mergeSaved(ArrayList<TypedValue2> loadedPreferences) {

        //add defaults for keys missing from the saved config
        Log.i(TAG, "merge configs");
        Map<Integer, TypedValue2> preTypedValues = new HashMap<Integer, TypedValue2>();
        // Defaults go into a scratch map so they do not overwrite loaded values.
        populateDefaults(preTypedValues);

        for (int i : titles.keySet()) {
            TypedValue2 pref = preferences.get(i);
            if (pref == null) {
                Log.i(TAG, "new type:" + titles.get(i));
                pref = preTypedValues.get(i);
                if (pref != null) preferences.put(i, pref);
            }
        }
        updateVersion();
        setDirty(true);
    }

    public boolean isExcludedKey(int configItem) {
        boolean found = false;
        for(int excludedItem : EXCLUDED_KEYS) {
            if (configItem == excludedItem) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Possible outcomes: with nothing stored, defaults are written and true is returned. With no
     * version entry, the config is reset to defaults and false is returned. An older stored
     * version is merged and returns false. An equal or newer version is used as loaded.
     */
    public boolean loadPreferences() {

        Log.d(TAG, "loadPreference");
        boolean loadSave = true;

        // The stored object must be an ArrayList of TypedValue2; another type fails this cast with
        // ClassCastException.
        ArrayList<TypedValue2> loadedPreferences = (ArrayList<TypedValue2>)
                Utils.loadObject(context, "pref_global_setting");

        if (null != loadedPreferences) {
            // Loaded entries are put over the current map by id; null entries are logged and
            // skipped.
            for (TypedValue2 pref : loadedPreferences) {
                if (null != pref) {
                    int idx = pref.getId();
                    preferences.put(idx, pref);
                } else {
                    Log.e(TAG, "null preference");
                }
            }

            int versionCode = Utils.getVersionCode(context);
            TypedValue2 prefVersionCode = preferences.get(KEY_VERSION);
            // No version entry: migrateFromDb resets every default key, discarding loaded values
            // for them, and false makes the constructor save the result.
            if (prefVersionCode == null) {
                migrateFromDb();
                loadSave = false;
            } else if (versionCode > (Integer) prefVersionCode.getValue()) {
                int preVersion = (Integer) prefVersionCode.getValue();
                Log.i(TAG, "saved preference is from old apps" + preVersion);
                mergeSaved(loadedPreferences);
                return false;
            }
        } else {
            //load default config to preferences
            populateDefaults(preferences);
            // populateDefaults has set dirty, so this save writes the defaults.
            save();

            Log.i(null, "");
        }
        return loadSave;
    }

    //convenient methods to get typed values.
    public boolean isAutoCheckUpgrade() {
        // Getters expect their key in the map; a missing entry throws NullPointerException.
        return preferences.get(KEY_AUTOCHECK_UPGRADE).getBooleanValue();
    }

    /**
     * Setters change the shared TypedValue2 in place and mark dirty; nothing is stored until save.
     */
    public void setAutoCheckUpgrade(boolean on) {
        TypedValue2 pref;
        pref = preferences.get(KEY_AUTOCHECK_UPGRADE);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public int getSnoozeCount() {
        TypedValue2 pref = preferences.get(KEY_SNOOZE_COUNT);

        return pref.getIntValue();
    }

    public void setSnoozeCount(int times) {

        TypedValue2<Integer> pref = preferences.get(KEY_SNOOZE_COUNT);
        pref.setValue(times);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public Weekday[] getDefaultWorkdays() {

        TypedValue2<Integer> pref = preferences.get(KEY_DEFAULT_WORKDAYS);
        int days = pref.getIntValue();
        LinkedList<Weekday> workdays = new LinkedList<Weekday>();

        // one flag per weekday index, four bits apart
        for (int i = 0; i < 7; i++) {
            // Index i is tested at bit i*4; for the default 0x111110, indexes 0 and 6 are unset
            // and 1 to 5 are returned in index order.
            if ((days & 0x01 << (i * 4)) != 0) {
                workdays.add(Weekday.fromIndex(i));
            }
        }
        Weekday[] repeats = new Weekday[workdays.size()];
        workdays.toArray(repeats);
        return repeats;
    }

    /**
     * Clears the four bits of index i, then sets its lowest bit when selected. Example: i = 2
     * selected gives mask 0xF00 and bits 0x100, so only bit 8 ends up set in that nibble.
     */
    public void setWorkday(int i, boolean selected) {
        TypedValue2<Integer> pref = preferences.get(KEY_DEFAULT_WORKDAYS);
        int bits = (selected ? 01 : 0) << (i * 4);
        int mask = 0x0F << (i * 4);
        int val = pref.getValue();
        val &= ~mask;
        pref.setValue(val | bits);
        preferences.put(pref.getId(), pref);
        setDirty(true);

    }

    public boolean isBeepOnClock() {
        return preferences.get(KEY_BEEP_ON_CLOCK).getBooleanValue();
    }

    public void setBeepOnClock(boolean on) {

        TypedValue2 pref;
        pref = preferences.get(KEY_BEEP_ON_CLOCK);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    /**
     * Returns 5 regardless of the stored snooze count.
     */
    public int getMaxSnooze() {
        return 5;
    }

    public boolean isAlertWhenSilent() {
        TypedValue2 pref = preferences.get(KEY_ALERT_WHEN_SILENT);
        return pref.getBooleanValue();
    }

    public void setAlertWhenSilent(boolean on) {

        TypedValue2 pref;
        pref = preferences.get(KEY_ALERT_WHEN_SILENT);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public boolean isTimerVibrate() {
        return preferences.get(KEY_TIMER_VIBRATE).getBooleanValue();
    }

    public void setTimerVibrate(boolean on) {

        TypedValue2 pref;
        pref = preferences.get(KEY_TIMER_VIBRATE);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public boolean isWorkdayNotify() {
        TypedValue2<Boolean> value = preferences.get(KEY_WORKDAY_NOTIFY);
        return value.getValue();
    }

    public void setWorkdayNotify(Boolean on) {

        TypedValue2<Boolean> pref;
        pref = preferences.get(KEY_WORKDAY_NOTIFY);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public boolean isTimerShowTweaker() {
        return (Boolean) preferences.get(KEY_TIMER_SHOW_TWEAKER).getValue();
    }

    public void setTimerShowTweaker(boolean on) {

        TypedValue2 pref;
        pref = preferences.get(KEY_TIMER_SHOW_TWEAKER);
        pref.setValue(on);
        preferences.put(pref.getId(), pref);
        setDirty(true);
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    public void setReserved(boolean original) {
    }

    /**
     * Replaces the version entry with a new one at level 7 holding the installed version code; it
     * does not mark the config dirty.
     */
    public void updateVersion() {
        String title = titles.get(KEY_VERSION);
        int versionCode = Utils.getVersionCode(context);
        Integer value = Integer.valueOf(versionCode);
        preferences.put(KEY_VERSION, new TypedValue2(KEY_VERSION,
                title,
                Integer.class, value, 7));
    }

    /**
     * The key must exist, since it is read for logging and type before the null check. Only
     * Boolean-typed entries take the value; for other types the config is marked dirty but nothing
     * changes.
     */
    public void setByKey(int key, Object value) {
        Log.i(TAG, "set by type:" + preferences.get(key).name + " " + value);
        setDirty(true);
        Class<?> sType = preferences.get(key).getType();

        TypedValue2<Boolean> pref;
        Class<Boolean> type = Boolean.class;
        if (sType == type) {
            pref = preferences.get(key);
            if (pref != null) {
                pref.setValue((Boolean) value);
                preferences.put(pref.getId(), pref);
            }
        }
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    /**
     * Returns the first entry whose level equals i + 1, or null when none does. With the default
     * levels, i = 0 gives the level-1 KEY_ALERT_WHEN_SILENT entry and i = 6 the level-7 version
     * entry.
     */
    public TypedValue2 getByOrder(int i) {

        // levels are numbered from 1
        int idx = i + 1;

        TypedValue2<?> pref = null;
        Set<Integer> keyset = preferences.keySet();
        for (Integer key : keyset) {
            TypedValue2<?> typedValue2 = preferences.get(key);
            if (typedValue2.level == idx) {
                pref = preferences.get(key);
                Log.i(TAG, " " + key + " " + pref.name + " " + pref.level);
                break;
            }
        }
        if (null == pref) {

            Log.e(TAG, "");
        }
        return pref;
    }

    public List<TypedValue2> getSortedPreferences() {
        List<TypedValue2> keys = new LinkedList<TypedValue2>(preferences.values());
        Collections.sort(keys, new PreferenceOrderComparator());
        return keys;

    }

    /**
     * Skips keys in EXCLUDED_KEYS and sorts the rest by ascending level into a new list.
     */
    public List<TypedValue2<?>> getSortedVisiblePreferences() {
        List<TypedValue2<?>> keys = new LinkedList<TypedValue2<?>>();
        for (TypedValue2<?> typedValue2 : preferences.values()) {
            int key = typedValue2.getId();
            if (!isExcludedKey(key)) {

                keys.add(typedValue2);
            }
        }
        Collections.sort(keys, new PreferenceOrderComparator());
        return keys;
    }

    /**
     * Wraps after index 6: nextWeekday(6) is 0.
     */
    public static int nextWeekday(int idx) {
        return (idx + 1) % 7;
    }

    /**
     * Orders by ascending level; equal levels keep their order because Collections.sort is stable.
     */
    private final class PreferenceOrderComparator implements
            Comparator<TypedValue2> {
        public int compare(TypedValue2 s1, TypedValue2 s2) {
            return compareOrder(s1, s2);
        }

        public int compareOrder(TypedValue2 s1, TypedValue2 s2) {
            return Integer.valueOf(s1.level).compareTo(
                    Integer.valueOf(s2.level));
        }

    }


    /**
     * Resets every default key, then opens a cursor over all alarm columns, moves to the first row
     * and closes it; an SQLException is printed and not rethrown, so the reset stands either way.
     */
    private void migrateFromDb() {

        resetDefaults();
        AlarmDbHelper.init(context);
        try {

            Cursor query = AlarmDbHelper.queryAllColumns();
            query.moveToFirst();
            query.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
