/*
 * Declares a version-1 Room database over VideoData with no DAO accessor, holding only the shared
 * INSTANCE slot and LOCK object.
 */
package com.lorretro.tubemusic.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.VideoData;

@StabilityInferred(parameters = 0)
@Database(
        entities = {VideoData.class},
        version = 1
)
public abstract class UniversalVideoDatabase extends RoomDatabase {

    public static UniversalVideoDatabase INSTANCE;

    public static final Object LOCK = new Object();

}
