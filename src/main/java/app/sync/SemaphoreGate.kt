/*
 * Implements Worker by building a WorkResult only while holding a permit from the shared
 * Semaphore, so all gates sharing it run no more than its permit count.
 */
package app.sync

import app.options.WorkOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SemaphoreGate(
    private val click: TextButton,
    private val bg: WorkOptions,
    private val mutex : Semaphore,
    private val maxConcurreny: Int
) : Worker {
    // Holds a permit while the blocking work runs interruptibly
    override suspend fun doWork() = mutex.withPermit { runInterruptible { WorkResult(click, bg, maxConcurreny) } }
}
