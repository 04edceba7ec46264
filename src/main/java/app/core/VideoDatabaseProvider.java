/*
 * Builds the single VideoDatabase lazily on first request and returns the cached instance after
 * that.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;

import com.lorretro.tubemusic.db.VideoDatabase;

public abstract class VideoDatabaseProvider {
    public static VideoDatabase getDatabase(Context context) {
        VideoDatabase videoDb = VideoDatabase.INSTANCE;
        // Checked again under the lock, so two threads arriving together build the database only
        // once.
        if (videoDb == null) {
            synchronized (VideoDatabase.LOCK) {
                videoDb = VideoDatabase.INSTANCE;
                if (videoDb == null) {
                    // The application context keeps the cached database from holding a short-lived
                    // context.
                    Context appContext = context.getApplicationContext();
                    videoDb = Room.databaseBuilder(appContext, VideoDatabase.class, "videodata_db.db").build();
                    VideoDatabase.INSTANCE = videoDb;
                }
            }
        }
        return videoDb;
    }
}
