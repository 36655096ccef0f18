/*
 * Static helpers that turn lifecycle callbacks and events into a kind word and a name, all passed
 * through track as one info-level logcat line under one tag. Nothing is kept between calls.
 */
package com.pelrivio.wanalarm.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's usage tracker. Each call writes one logcat line naming the screen or event and its
 * values.
 */
public class ActivityTracker {
    private static final String TAG = "TRACKER";

    public static void init(Context context) {
        track("init", context.getPackageName(), null);
    }

    public static void onResume(Context context) {
        track("resume", context.getClass().getSimpleName(), null);
    }

    public static void onPause(Context context) {
        track("pause", context.getClass().getSimpleName(), null);
    }

    public static void onDestroy(Context context) {
        track("destroy", context.getClass().getSimpleName(), null);
    }

    public static void onProcessExit(Context context) {
        track("exit", context.getPackageName(), null);
    }

    public static void onEvent(Context context, String event) {
        track("event", event, null);
    }

    /**
     * The map is joined by string concatenation, so a null map logs as "null value=3" for value 3.
     */
    public static void onEventValue(Context context, String event, Map<String, String> values, int value) {
        track("event", event, values + " value=" + value);
    }

    /**
     * values is appended after a space only when it is not null, so calls without values end right
     * after the name.
     */
    private static void track(String kind, String name, String values) {
        Log.i(TAG, kind + " " + name + (values == null ? "" : " " + values));
    }
}
