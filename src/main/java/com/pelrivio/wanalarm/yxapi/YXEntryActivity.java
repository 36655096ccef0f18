package com.pelrivio.wanalarm.yxapi;

import com.umeng.socialize.yixin.entry.YixinEntryActivity;

/**
 * The activity the Yixin app calls back. YixinEntryActivity hands each request or response to the
 * registered Yixin handler and closes.
 */
public class YXEntryActivity extends YixinEntryActivity {
}
