package app.session

import app.network2.ClientRegistry
import r9.e1_2
import r9.n0_2
import r9.w0_2
import r9.w_2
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
    override fun invoke(error: Throwable?) {
        when (kind) {
            0 -> {
                val clientRegistry = target as ClientRegistry
                val holder = clientRegistry.dispatcher.value as w_2
                try {
                    // w0_2 is checked first, so its own close runs even if it is also Closeable.
                    if (holder is w0_2) holder.close() else if (holder is Closeable) holder.close()
                } catch (ignored: Throwable) {
                    // Failures while closing are ignored.
                }
            }

            1 -> {
                val handle = target as n0_2
                handle.dispose()
            }

            else -> {
                // A null error means normal completion, so the job is left running.
                if (error != null) {
                    val job = target as e1_2
                    val exception = CancellationException(error.message)
                    job.cancel(exception)
                }
            }
        }
    }
}
