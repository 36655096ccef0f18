/*
 * Maps Alarm objects to rows of one SQLite table and back, behind static synchronized methods that
 * all share the single helper made by init. Writes go through toValues and reads through
 * readAlarm, which must agree on each column's type and encoding. The repeat and skip days travel
 * as comma-joined ordinals via daysToString and stringToDays. Because each public method locks the
 * class, calls from different threads run one at a time over the same database.
 */
package com.pelrivio.wanalarm.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrivio.wanalarm.alarm.Alarm.Weekday;

import java.util.LinkedList;
import java.util.List;

/**
 * The SQLite store of alarms, one row per alarm. init must be called before each use; the
 * database is opened again after closeDatabase.
 */
public class AlarmDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarms.db";
    /**
     * Raising this makes the framework call onUpgrade, which as written leaves the table
     * unchanged.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALARM = "alarm";

    /**
     * These names go into the file when onCreate runs, once per database, so renaming one here
     * breaks reads of an existing install.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TIME = "alarm_time";
    private static final String COLUMN_ENABLED = "enabled";
    private static final String COLUMN_REPEAT_TYPE = "repeat_type";
    private static final String COLUMN_REPEAT_DAYS = "repeat_days";
    private static final String COLUMN_SKIP_DAYS = "skip_days";
    private static final String COLUMN_REPEAT_MODE = "repeat_mode";
    private static final String COLUMN_SNOOZE_OPTION = "snooze_option";
    private static final String COLUMN_VOLUME = "volume";
    private static final String COLUMN_TONE_TYPE = "tone_type";
    private static final String COLUMN_TONE_PLAYLIST_ID = "tone_playlist_id";
    private static final String COLUMN_RINGTONE_TITLE = "ringtone_title";
    private static final String COLUMN_RINGTONE_URI = "ringtone_uri";
    private static final String COLUMN_LABEL = "label";
    private static final String COLUMN_NOTE = "note";
    private static final String COLUMN_TONE_INDEX = "tone_index";
    private static final String COLUMN_COMMENT = "comment";

    /**
     * Set once by init and never cleared, not even by closeDatabase; every method below
     * dereferences it, so calls made before init fail with a NullPointerException.
     */
    private static AlarmDbHelper instance = null;

    private AlarmDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call creates the helper. The database itself is opened on demand, so this
     * also serves after closeDatabase.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so the helper holds on to no
            // screen or service.
            instance = new AlarmDbHelper(context.getApplicationContext());
        }
    }

    /**
     * The id is AUTOINCREMENT, so stored alarms get ids from 1 and a deleted id is not reused.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ALARM + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TIME + " TEXT, "
                + COLUMN_ENABLED + " INTEGER, "
                + COLUMN_REPEAT_TYPE + " INTEGER, "
                + COLUMN_REPEAT_DAYS + " TEXT, "
                + COLUMN_SKIP_DAYS + " TEXT, "
                + COLUMN_REPEAT_MODE + " INTEGER, "
                + COLUMN_SNOOZE_OPTION + " INTEGER, "
                + COLUMN_VOLUME + " INTEGER, "
                + COLUMN_TONE_TYPE + " INTEGER, "
                + COLUMN_TONE_PLAYLIST_ID + " INTEGER, "
                + COLUMN_RINGTONE_TITLE + " TEXT, "
                + COLUMN_RINGTONE_URI + " TEXT, "
                + COLUMN_LABEL + " TEXT, "
                + COLUMN_NOTE + " TEXT, "
                + COLUMN_TONE_INDEX + " INTEGER, "
                + COLUMN_COMMENT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static SQLiteDatabase getDatabase() {
        // getWritableDatabase opens the file on first use or after close, creating it through
        // onCreate if absent, and otherwise returns the database already open.
        return instance.getWritableDatabase();
    }

    /**
     * All alarms in id order.
     */
    public static synchronized List<Alarm> getAllAlarms() {
        List<Alarm> alarms = new LinkedList<Alarm>();
        // A null column list selects every column, and ordering by _id puts alarms in the order
        // they were inserted, since ids only grow.
        Cursor cursor = getDatabase().query(TABLE_ALARM, null, null, null, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                alarms.add(readAlarm(cursor));
            }
        } finally {
            cursor.close();
        }
        return alarms;
    }

    /**
     * Stores the alarm as a new row and gives it the new row's id, which is also returned (-1 on
     * failure).
     */
    public static synchronized long insertAlarm(Alarm alarm) {
        // toValues carries no _id, so SQLite assigns a fresh id whatever id the alarm held before.
        long id = getDatabase().insert(TABLE_ALARM, null, toValues(alarm));
        // insert reports an error as -1 and ids start at 1, so only a real row id is copied onto
        // the alarm; on failure the alarm keeps its old id.
        if (id > 0) {
            alarm.setAlarmId((int) id);
        }
        return id;
    }

    /**
     * Rewrites the row of the alarm's id. Returns the number of rows written.
     */
    public static synchronized long updateAlarm(Alarm alarm) {
        // Matches on the alarm's current id only; an alarm that was never inserted matches no row
        // and the result is 0.
        return getDatabase().update(TABLE_ALARM, toValues(alarm), COLUMN_ID + " = ?",
                new String[] { String.valueOf(alarm.getAlarmId()) });
    }

    public static synchronized void deleteAlarm(Alarm alarm) {
        getDatabase().delete(TABLE_ALARM, COLUMN_ID + " = ?",
                new String[] { String.valueOf(alarm.getAlarmId()) });
    }

    /**
     * Every row with every column. The caller closes the cursor.
     */
    public static synchronized Cursor queryAllColumns() {
        // Same query as getAllAlarms, left unconverted for callers that read columns themselves.
        return getDatabase().query(TABLE_ALARM, null, null, null, null, null, COLUMN_ID);
    }

    public static synchronized void closeDatabase() {
        // Only the connection closes and instance is kept; a helper that was never made is skipped
        // without error.
        if (instance != null) {
            instance.close();
        }
    }

    private static ContentValues toValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        // getDateString here and setAlarmTimeFromString in readAlarm must stay inverse for the
        // time to survive a round trip.
        values.put(COLUMN_TIME, alarm.getDateString());
        // Stored as 1 or 0; readAlarm treats any nonzero value as enabled.
        values.put(COLUMN_ENABLED, alarm.getEnabled() ? 1 : 0);
        values.put(COLUMN_REPEAT_TYPE, alarm.getRepeatType());
        values.put(COLUMN_REPEAT_DAYS, daysToString(alarm.getRepeatDays()));
        values.put(COLUMN_SKIP_DAYS, daysToString(alarm.getSkipDays()));
        values.put(COLUMN_REPEAT_MODE, alarm.getRepeatMode());
        values.put(COLUMN_SNOOZE_OPTION, alarm.getSnoozeOption());
        values.put(COLUMN_VOLUME, alarm.getVolume());
        values.put(COLUMN_TONE_TYPE, alarm.getToneType());
        values.put(COLUMN_TONE_PLAYLIST_ID, alarm.getTonePlaylistId());
        values.put(COLUMN_RINGTONE_TITLE, alarm.getRingtoneTitle());
        values.put(COLUMN_RINGTONE_URI, alarm.getRingtoneUri());
        values.put(COLUMN_LABEL, alarm.getLabel());
        values.put(COLUMN_NOTE, alarm.getNote());
        values.put(COLUMN_TONE_INDEX, alarm.getToneIndex());
        values.put(COLUMN_COMMENT, alarm.getComment());
        return values;
    }

    /**
     * The tone type is restored before the playlist id, because setTonePlaylistId only takes
     * effect for tone type 3.
     */
    private static Alarm readAlarm(Cursor cursor) {
        Alarm alarm = new Alarm();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
        // table missing any column fails every read.
        alarm.setAlarmId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        alarm.setAlarmTimeFromString(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME)));
        alarm.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ENABLED)) != 0);
        alarm.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REPEAT_TYPE)));
        alarm.setRepeatDays(stringToDays(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REPEAT_DAYS))));
        alarm.setSkipDays(stringToDays(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SKIP_DAYS))));
        alarm.setRepeatMode(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REPEAT_MODE)));
        alarm.setSnoozeOption(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SNOOZE_OPTION)));
        alarm.setVolume(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_VOLUME)));
        alarm.setToneType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TONE_TYPE)));
        alarm.setTonePlaylistId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TONE_PLAYLIST_ID)));
        alarm.setRingtoneTitle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RINGTONE_TITLE)));
        alarm.setRingtoneUri(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RINGTONE_URI)));
        alarm.setLabel(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LABEL)));
        alarm.setNote(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTE)));
        alarm.setToneIndex(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TONE_INDEX)));
        alarm.setComment(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COMMENT)));
        return alarm;
    }

    /**
     * Weekday indexes joined by commas, for example "1,2,3". A null array is stored as NULL and an
     * empty one as "".
     */
    private static String daysToString(Weekday[] days) {
        if (days == null) {
            return null;
        }
        // Order and duplicates are kept: days with ordinals 4 and 0, in that order, give "4,0".
        StringBuilder builder = new StringBuilder();
        for (Weekday day : days) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            // The ordinal, not the name, is stored, so reordering the Weekday constants changes
            // what existing rows mean.
            builder.append(day.ordinal());
        }
        return builder.toString();
    }

    private static Weekday[] stringToDays(String text) {
        if (text == null) {
            return null;
        }
        // Needed because "".split(",") yields one empty part that parseInt would reject.
        if (text.length() == 0) {
            return new Weekday[0];
        }
        // split drops trailing empty parts, so "1,2," gives two days; a part that is not a number
        // throws NumberFormatException.
        String[] parts = text.split(",");
        Weekday[] days = new Weekday[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each stored number goes through Weekday.fromIndex, so "0,4" gives a two-element
            // array from fromIndex(0) and fromIndex(4).
            days[i] = Weekday.fromIndex(Integer.parseInt(parts[i]));
        }
        return days;
    }
}
