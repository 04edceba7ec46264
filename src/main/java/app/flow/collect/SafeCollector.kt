/*
 * Wraps a collector so that any exception thrown by the downstream emit is stored in the given
 * reference and then rethrown unchanged to the caller.
 */
package app.flow.collect

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SafeCollector (private val delegate: FlowCollector<Any?>,
                     private val thrownRef: Ref.ObjectRef<Throwable?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            delegate.emit(value)
        } catch (e: Throwable) {
            // remember the downstream failure before passing it on
            thrownRef.element = e
            throw e
        }
    }
}
