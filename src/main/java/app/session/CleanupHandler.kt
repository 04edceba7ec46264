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
     * Kind 0 closes the registry's dispatcher, kind 1 disposes the handle, any other kind cancels
     * the job.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(error: Throwable?) {
        when (kind) {
            0 -> {
                val clientRegistry = target as HttpClientEngine
                val holder = clientRegistry.dispatcher
                try {
                    // CloseableCoroutineDispatcher is checked first, so its own close runs even if it is also Closeable.
                    if (holder is CloseableCoroutineDispatcher) holder.close() else if (holder is Closeable) holder.close()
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
