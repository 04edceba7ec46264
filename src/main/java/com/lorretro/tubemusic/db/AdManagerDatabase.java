/*
 * Declares a Room database at schema version 2 holding one entity, AdManagerData, whose DAO is
 * reached through adManagerDao().
 */
package com.lorretro.tubemusic.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.AdManagerData;

import app.core.AdManagerDao;

@StabilityInferred(parameters = 0)
@Database(
        entities = {AdManagerData.class},
        version = 2
)
public abstract class AdManagerDatabase extends RoomDatabase {

    public static AdManagerDatabase INSTANCE;

    public static final Object LOCK = new Object();

    // AdManagerDatabase_Impl implements this by creating one AdManagerDao on first use and
    // returning it after that.
    public abstract AdManagerDao adManagerDao();

}
