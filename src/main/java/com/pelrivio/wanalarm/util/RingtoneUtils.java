package com.pelrivio.wanalarm.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class RingtoneUtils {

    /**
     * The audio ids of the playlist's members in play order. Returns null when the media store
     * cannot be queried.
     */
    public static long[] getPlaylistTrackIds(Context context, long playlistId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID },
                null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (cursor == null) {
            return null;
        }
        long[] trackIds = new long[cursor.getCount()];
        try {
            for (int i = 0; cursor.moveToNext(); i++) {
                trackIds[i] = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return trackIds;
    }
}
