package app.session

import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CloseableCoroutineDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import java.io.Closeable
import java.util.concurrent.CancellationException

class CleanupHandler(
    private val target: Any,
    private val kind: Int
) : (Throwable?) -> Unit {

    /**
     * Kind 0 closes the engine's dispatcher, kind 1 disposes the handle, any other kind cancels
     * the job.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(error: Throwable?) {
        when (kind) {
            0 -> {
                val engine = target as HttpClientEngine
                val dispatcher = engine.dispatcher
                try {
                    // CloseableCoroutineDispatcher is checked first, so its own close runs even if it is also Closeable.
                    if (dispatcher is CloseableCoroutineDispatcher) dispatcher.close() else if (dispatcher is Closeable) dispatcher.close()
                } catch (ignored: Throwable) {
                    // Failures while closing are ignored.
                }
            }

            1 -> {
                val handle = target as DisposableHandle
                handle.dispose()
            }

            else -> {
                // A null error means normal completion, so the job is left running.
                if (error != null) {
                    val job = target as Job
                    val exception = CancellationException(error.message)
                    job.cancel(exception)
                }
            }
        }
    }
}
