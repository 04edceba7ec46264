package app.image

import request.ImageRequest

suspend fun HomeVideoAdapter.fetchSecondary(request: ImageRequest): Any? {
    // Index 1 selects the secondary path, and the result passes through unchanged.
    return execute(request, 1)
}
