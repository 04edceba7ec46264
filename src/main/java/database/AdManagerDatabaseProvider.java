/*
 * Hands out the single AdManagerDatabase instance backed by the file admanagerdata_db.db, building
 * it on first use and reusing it afterwards.
 */
package database;

import android.content.Context;

import androidx.room.Room;

import com.lorretro.tubemusic.db.AdManagerDatabase;

public abstract class AdManagerDatabaseProvider {
    // Lazily builds the database once, using double-checked locking on the shared lock.
    public static AdManagerDatabase getDatabase(final Context context) {
        AdManagerDatabase instance = AdManagerDatabase.INSTANCE;
        if (instance == null) {
            synchronized (AdManagerDatabase.LOCK) {
                instance = AdManagerDatabase.INSTANCE;
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // Activity or other short-lived context.
                    Context applicationContext = context.getApplicationContext();
                    instance = Room.databaseBuilder(applicationContext, AdManagerDatabase.class,
                            "admanagerdata_db.db").build();
                    AdManagerDatabase.INSTANCE = instance;
                }
            }
        }
        return instance;
    }
}
