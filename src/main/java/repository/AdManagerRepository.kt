/*
 * Reads and writes the ad settings through the DAO, each call inside CoroutinesRoom.execute: the
 * true flag runs the replacement in a transaction, and the false flag reads without one.
 */
package repository

import androidx.room.CoroutinesRoom
import com.lorretro.tubemusic.db.AdManagerDatabase
import com.lorretro.tubemusic.models.AdManagerData
import java.util.concurrent.Callable

/**
 * The stored copy of the remote ad and app settings (admanagerdata_db).
 */
class AdManagerRepository(val database: AdManagerDatabase) {

    /** Replaces the stored settings with the server's latest answer. */
    suspend fun saveAdManagerData(entries: List<AdManagerData>) {
        val dao = database.adManagerDao()
        CoroutinesRoom.execute(database, true, Callable { dao.replaceAll(entries) })
    }

    /** The settings stored by the last successful load; empty when none was stored. */
    suspend fun getStoredAdManagerData(): List<AdManagerData> {
        val dao = database.adManagerDao()
        return CoroutinesRoom.execute(database, false, Callable { dao.getAll() })
    }
}
