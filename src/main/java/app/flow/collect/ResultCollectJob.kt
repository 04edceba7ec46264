@file:Suppress("INVISIBLE_REFERENCE")

package app.flow.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand

class ResultCollectJob (private val flow: Flow<Any?>, private val collector: MutableSharedFlow<Any?>,
                        private val value: Any?) : suspend (SharingCommand) -> Unit {
    /**
     * START suspends until flow completes, forwarding every value into the shared flow.
     * STOP_AND_RESET_REPLAY_CACHE resets or re-emits value. Other states do nothing.
     */
    override suspend fun invoke(state: SharingCommand) {
        when (state) {
            SharingCommand.START -> {
                flow.collect(collector)
            }
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // without an initial value the cache is cleared instead of refilled
                if (value === NO_VALUE) {
                    collector.resetReplayCache()
                }
                else {
                    collector.tryEmit(value)
                }
            }
            else -> {}
        }
    }
}
