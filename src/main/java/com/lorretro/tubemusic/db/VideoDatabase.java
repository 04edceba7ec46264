/*
 * Declares a version-1 Room database over VideoData with videoDao() as its accessor. It also has a
 * static getInstance that returns whatever VideoDatabaseProvider.getDatabase gives for the
 * context.
 */
package com.lorretro.tubemusic.db;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.VideoData;

import app.core.VideoDao;
import app.core.VideoDatabaseProvider;

@StabilityInferred(parameters = 0)
@Database(
        entities = {VideoData.class},
        version = 1
)
public abstract class VideoDatabase extends RoomDatabase {

    public static VideoDatabase INSTANCE;

    public static final Object LOCK = new Object();

    // VideoDatabase_Impl answers this with one VideoDao, created on first call and reused
    // afterwards.
    public abstract VideoDao videoDao();

    // The fragments ask the database class itself for the shared instance.
    public static VideoDatabase getInstance(Context context) {
        // Only delegates. INSTANCE and LOCK are not read here, so any creation or caching happens
        // inside VideoDatabaseProvider.
        return VideoDatabaseProvider.getDatabase(context);
    }

}
