package com.pelrivio.common.log;

import android.content.Context;

import java.io.File;

/**
 * Where Logger writes: applog.log in the context's files directory. The directory is looked up
 * only when a line is written, so the context may be one that is not attached yet, such as a
 * service in its constructor.
 */
public class LogConfig {

    static final String LOG_FILE_NAME = "applog.log";

    private final Context context;
    private final boolean echo;

    private LogConfig(Context context, boolean echo) {
        this.context = context;
        this.echo = echo;
    }

    /**
     * @param echo if true, each line is also sent to logcat
     */
    public static LogConfig create(Context context, boolean echo) {
        return new LogConfig(context, echo);
    }

    File getLogFile() {
        return new File(context.getFilesDir(), LOG_FILE_NAME);
    }

    boolean isEcho() {
        return echo;
    }
}
