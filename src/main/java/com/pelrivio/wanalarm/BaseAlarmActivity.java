package com.pelrivio.wanalarm;

import android.app.Activity;

/**
 * Adds no behaviour beyond Activity.
 */
public class BaseAlarmActivity extends Activity {
}
