/*
 * Activity subclass that adds no behaviour of its own.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;

public class BaseActivity extends Activity {
}
