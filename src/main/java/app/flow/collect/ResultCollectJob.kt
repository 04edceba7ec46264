package app.flow.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import n9.x_2

class ResultCollectJob (private val flow: Flow<Any?>, private val collector: MutableSharedFlow<Any?>,
                        private val value: Any?) : suspend (ResultState) -> Unit {
    /**
     * Loading suspends until flow completes, forwarding every value into the shared flow. Error
     * resets or re-emits value. Other states do nothing.
     */
    override suspend fun invoke(state: ResultState) {
        when (state) {
            ResultState.Loading -> {
                flow.collect(collector)
            }
            ResultState.Error -> {
                // without an initial value the cache is cleared instead of refilled
                if (value === x_2.d_3) {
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
