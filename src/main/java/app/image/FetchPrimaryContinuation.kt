package app.image

import request.ImageRequest

suspend fun HomeVideoAdapter.fetchPrimary(request: ImageRequest): Any? {
    // Index 0 selects the primary path, and the result of execute passes through unchanged.
    val continuation = execute(request, 0)
    return continuation
}
