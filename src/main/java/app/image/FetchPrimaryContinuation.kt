package app.image

import coil.request.ImageRequest

suspend fun coil.ImageLoader.fetchPrimary(request: ImageRequest): Any? {
    // The primary (execute) path; its result passes through unchanged.
    val continuation = execute(request)
    return continuation
}
