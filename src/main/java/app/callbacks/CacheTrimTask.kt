/*
 * Under the cache's lock, trims an open, initialized cache and rebuilds its journal at 2000 or
 * more redundant operations, recording IO failures as flags.
 */
package app.callbacks

import java.io.IOException
import okio.blackholeSink
import okio.buffer

class CacheTrimTask (private val cache: DiskLruCache) {
    suspend fun trim() : Unit {
        synchronized(cache) {
            if(!cache.initialized || cache.closed) return
            try {
                cache.trimToSize()
            } catch(e: IOException) { cache.hasJournalError = true }
            try {
                if(cache.redundantOpCount >= 2000) cache.rebuildJournal()
            } catch(e: IOException) {
                cache.hasRebuildError = true
                // After a failed rebuild, later journal writes are discarded.
                cache.journalWriter = blackholeSink().buffer()
            }
        }
    }
}
