/*
 * Declares a version-1 Room database over the PlayedMediaItem entity, reached through
 * playedListDao(), plus a shared INSTANCE slot and a LOCK object.
 */
package com.lorretro.tubemusic.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import app.core.PlayedMediaDao;

@StabilityInferred(parameters = 0)
@Database(
        entities = {PlayedMediaItem.class},
        version = 1
)
public abstract class PlayedMediaItemDatabase extends RoomDatabase {

    public static PlayedMediaItemDatabase INSTANCE;

    public static final Object LOCK = new Object();

    // The implementation returns a single PlayedMediaDao, created the first time this is called.
    public abstract PlayedMediaDao playedListDao();

}
