/*
 * Keeps one process-wide AlarmsManagerImpl, created on the first initManager call and kept by
 * later calls. Both getters throw NullPointerException until initManager has run.
 */
package com.pelrivio.wanalarm.alarm;

import android.content.Context;
import android.util.Log;

public class AlarmsManagerHolder {

    private static AlarmsManagerImpl manager;

    @SuppressWarnings("javadoc")
    public static AlarmDao getManager() {
        if (manager == null) {
            throw new NullPointerException("AlarmsManager not initialized yet");
        }
        return manager;
    }

    /**
     * Package-level access gives same-package code the implementation type, while getManager hands
     * others only the AlarmDao view.
     */
    @SuppressWarnings("javadoc")
    static AlarmsManagerImpl getManagerImpl() {
        if (manager == null) {
            throw new NullPointerException("AlarmsManager not initialized yet");
        }
        return manager;
    }

    public static void initManager(Context context) {
        if (manager == null) {
            Log.i("", "alarms manger init");
            manager = new AlarmsManagerImpl(context);
        }
    }
}
