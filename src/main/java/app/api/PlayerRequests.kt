/*
 * Fetches the player response for a video. Any failure becomes a failed Result, except
 * cancellation, which returns null. java.util.concurrent.CancellationException is the type that
 * coroutine cancellation throws on the JVM.
 */
package app.api

import app.requests.PlayerBody
import innertube.InnertubeClient
import innertube.models.PlayerResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.CancellationException

/**
 * POST /player: the formats (itag, mime type, bitrate, size, last modified) and the loudness of a
 * video. Null when cancelled.
 */
suspend fun InnertubeClient.player(body: PlayerBody): Result<PlayerResponse>? =
    runCatching {
        client.post("/youtubei/v1/player") {
            setBody(body)
            mask("playerConfig.audioConfig,streamingData.adaptiveFormats,videoDetails.videoId")
        }.body<PlayerResponse>()
    }.takeIf { it.exceptionOrNull() !is CancellationException }
