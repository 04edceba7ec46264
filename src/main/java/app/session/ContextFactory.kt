/*
 * Builds a new coroutine context on each call from a y1_2 created with null, an EmptyDispatcher,
 * the session's dispatcher value cast to w_2, and a z_2 holding "<session name>-context".
 */
package app.session

import app.context.EmptyDispatcher
import app.network2.ClientRegistry
import r9.w_2
import r9.y1_2
import r9.z_2
import kotlin.coroutines.CoroutineContext

class ContextFactory(
    private val session: ManagedSession,
) : () -> CoroutineContext {

    override fun invoke(): CoroutineContext {
        val parentJob = y1_2(null)
        val leafHandle = EmptyDispatcher()
        val context = parentJob.plus(leafHandle)
        return context.plus(
            (session as ClientRegistry).dispatcher.value as w_2
        ).plus(z_2("${session.name}-context"))
    }
}
