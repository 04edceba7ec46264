/*
 * Adapts one target object to several roles: a close and click callback for an ad activity, a
 * sweeper that closes idle pooled connections, and a walk over a definition-map entry. Each method
 * casts the target to the type it expects, so calling a method that does not match the constructed
 * target throws ClassCastException. The mode value only affects onAction(arg).
 */
package app.network

import app.imageload.AdHelper
import app.common.NodeList
import app.concurrent.ListNode
import app.connection.ConnectionPool
import app.connection.RealConnection
import app.registry.DefinitionMap
import app.tasks.Scheduler
import app.ui.click.ClickCallback
import app.util.DurationConverter
import com.bumptech.glide.p_2
import com.tp.adx.sdk.ui.InnerActivity
import java.util.concurrent.TimeUnit

class CallbackAdapter(val target: Any, var mode: Int) : ClickCallback {

    /**
     * A ready pool always gets mode 4, the same mode the pool-building constructors use.
     */
    constructor(pool: ConnectionPool) : this(pool, 4)
    constructor(unit: TimeUnit) : this(ConnectionPool(Scheduler.instance, unit), 4)
    /**
     * Mode 4 builds a connection pool with minutes as its time unit, and any other mode gets a new
     * DefinitionMap, so only mode 4 targets suit closeConnection.
     */
    constructor(mode: Int) : this(
        if (mode == 4) ConnectionPool(Scheduler.instance, TimeUnit.MINUTES) else DefinitionMap(),
        mode
    )

    override fun onAction() {
        val activity = target as InnerActivity
        // The fixed label "close" is reported before h() runs on the activity.
        activity.f.sendUnClickable(activity.Y, activity.Z, activity.P, "close")
        activity.h()
    }

    fun closeConnection() {
        val connection = target as ConnectionPool
        val iterator = connection.connections.iterator()
        while (iterator.hasNext()) {
            val realConnection = iterator.next() as RealConnection
            // The idle check and the removal run under the connection's lock so no allocation can
            // be added between them; the socket is closed only after the lock is released.
            val socketToClose = synchronized(realConnection) {
                if (realConnection.allocations.isEmpty()) {
                    iterator.remove()
                    realConnection.noNewExchanges = true
                    // An idle connection with a null socket makes this throw NullPointerException.
                    realConnection.socket!!
                } else {
                    null
                }
            }
            if (socketToClose != null) {
                DurationConverter.closeQuietly(socketToClose)
            }
        }
        // The cleanup task is cancelled only once every connection is gone, so connections still
        // in use keep it running.
        if (connection.connections.isEmpty()) {
            connection.cleanupTask.cancel()
        }
    }

    fun removeFromQueue(definition: AdHelper) {
        // A missing entry yields null and the method returns without walking.
        val entry = (target as DefinitionMap).lookup(definition) as NodeList?
        if (entry != null) {
            // Walks the node list until it returns to its head.
            var iter = entry.nextRef() as ListNode
            while (iter != entry) {
                val next = iter.nextNode()
                iter = next
            }
        }
    }

    override fun onAction(arg: String) {
        // Mode 0 expects the target itself to be an InnerActivity, and every other mode expects a
        // p_2 whose c holds an ActivityHolder.
        when (mode) {
            0 -> {
                val activity = target as InnerActivity
                activity.f(arg)
                activity.f.sendUnClickable(activity.Y, activity.Z, activity.P, arg)
            }
            else -> {
                val activity = ((target as p_2).c as ActivityHolder).activity
                // Outside mode 0 only the "button" label invokes the action, but every label is
                // still reported through sendUnClickable.
                if ("button" == arg) {
                    activity.f(arg)
                }
                activity.f.sendUnClickable(activity.Y, activity.Z, activity.P, arg)
            }
        }
    }
}
