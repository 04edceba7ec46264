/*
 * Dispatches a two-argument call by an integer variant over a stored target. Variant 0 queues the
 * insertion of the target media item into a playlist at a position on the database's transaction
 * executor. Variant 1 copies one header onto an OkHttp request builder. Variants 2 and 3 append a
 * list of values to a Ktor values builder. Any other variant is one step of a fold over context
 * elements that counts them and checks that an emitting Job descends from the collector's Job
 * through ScopeCoroutine layers only. The target's type must match the variant, or the cast
 * throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.player4

import androidx.media3.common.MediaItem
import com.lorretro.tubemusic.DatabaseInitializer
import com.lorretro.tubemusic.models.Playlist
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

class CompositeHandler : Function2<Any?, Any?, Any?> {
    val variant: Int
    val target: Any

    constructor(target: Any, variant: Int) {
        this.variant = variant
        this.target = target
    }

    /**
     * The list cast is unchecked, so elements are not checked to be strings at this point.
     */
    fun addValues(name: String, values: List<Any?>) {
        when (this.variant) {
            else -> (this.target as io.ktor.util.StringValuesBuilder).appendAll(name, values as List<String>)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            0 -> {
                val playlist = p1 as Playlist
                val position = p2!! as Int
                val action = PlaylistAddAction(
                    target as MediaItem,
                    playlist,
                    position
                )
                val db = DatabaseInitializer.Instance
                db.transactionExecutor.execute(com.applovin.impl.sdk.TransactionOrContentTypeTask(13, db, action))
            }

            1 -> {
                val name = p1 as String
                val value = p2!! as String
                // The match is exact and case-sensitive, so a header named content-length is still
                // added.
                if (name != "Content-Length") {
                    (this.target as okhttp3.Request.Builder).addHeader(name, value)
                }
            }

            2 -> {
                addValues(p1 as String, p2 as List<Any?>)
            }

            3 -> {
                addValues(p1 as String, p2 as List<Any?>)
            }

            else -> {
                // Folds over context elements, checking that emissions stay in the collector's job
                var i = (p1!! as Int).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val contextElement = (this.target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val topJob = contextElement as Job?
                    var currentJob = element as Job?
                    while (currentJob != null) {
                        // Climbs parents only through ScopeCoroutine jobs, stopping at the collector's
                        // job.
                        if (currentJob === topJob || currentJob !is ScopeCoroutine<*>) break
                        currentJob = currentJob.parent
                    }
                    // The loop stops at the collector's Job, at the first non-ScopeCoroutine job,
                    // or at null past the root, and it passes only when it ends on topJob.
                    if (currentJob !== topJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $currentJob, expected child of $topJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job is counted only when the collector's context holds one, so i = 1
                    // becomes 2.
                    return if (topJob != null) i + 1 else i
                }
                // A matching element adds one, so 2 becomes 3. A mismatch forces Int.MIN_VALUE,
                // and later increments keep the total far below any real element count.
                if (element !== contextElement) i = Int.MIN_VALUE else ++i
                return i
            }
        }

        return Unit
    }
}
