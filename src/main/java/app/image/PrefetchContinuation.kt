/*
 * Runs fetchSecondary for the request in the given scope on the immediate main dispatcher and
 * awaits its result.
 */
package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import coil.request.ImageRequest

suspend fun coil.ImageLoader.prefetch(
    scope: CoroutineScope,
    request: ImageRequest
): Any? {
    val job = scope.async(Dispatchers.Main.immediate) { fetchSecondary(request) }
    return job.await()
}
