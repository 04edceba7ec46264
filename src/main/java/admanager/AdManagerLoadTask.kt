/*
 * Adapts the view model's load to the suspend (CoroutineScope) -> Unit shape that launch takes.
 * The scope argument is ignored, and each invoke runs one full load through the view model.
 */
package admanager

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body MainActivity launches on the view model's scope to load the ad settings.
 * The continuation argument is unused: the task is started through launch, which supplies its own.
 */
class AdManagerLoadTask(
    val viewModel: AdManagerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAdManagerData()
    }
}
