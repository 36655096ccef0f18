package com.pelrivio.common.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The process-wide log that appends timestamped lines to the file named by its LogConfig.
 */
public class Logger {
    private static final String TAG = "LOGGER";
    private static Logger instance = null;

    public enum LogLevel {
        DBG
    }

    private LogConfig config = null;
    private final Map<Class<?>, LogLevel> levels = new HashMap<Class<?>, LogLevel>();

    private Logger() {
    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    /**
     * Only the first call takes its config and returns true. Later calls keep it and return false.
     */
    public synchronized boolean configure(LogConfig config) {
        if (this.config != null) {
            return false;
        }
        this.config = config;
        return true;
    }

    public synchronized void register(Class<?> cls, LogLevel level) {
        levels.put(cls, level);
    }

    /**
     * Appends one line, the time followed by the message. A write failure is only printed.
     */
    public synchronized void log(String message) {
        String line = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date())
                + " " + message;
        if (config.isEcho()) {
            Log.d(TAG, line);
        }
        try {
            FileWriter writer = new FileWriter(config.getLogFile(), true);
            try {
                writer.write(line + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
