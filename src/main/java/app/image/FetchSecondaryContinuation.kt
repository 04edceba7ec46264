package app.image

import coil.request.ImageRequest

suspend fun coil.ImageLoader.fetchSecondary(request: ImageRequest): Any? {
    // The secondary (enqueue) path; its result passes through unchanged.
    return enqueue(request).job.await()
}
