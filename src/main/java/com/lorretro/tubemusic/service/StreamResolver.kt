package com.lorretro.tubemusic.service

import app.player2.PlaybackErrorAlt1
import app.player2.PlaybackErrorAlt2
import app.player2.PlaybackErrorAlt4
import innertube.InnertubeClient
import innertube.models.ClientInfo
import innertube.models.Context
import innertube.models.PlayerResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable

// Body of /player. The Android client, unlike the web one, answers with direct format URLs.
@Serializable
private data class PlayerRequestBody(
    val context: Context,
    val videoId: String,
)

private val androidContext = Context(ClientInfo("ANDROID_MUSIC", "5.28.1", "MOBILE", 30, null, 0x18))

/**
 * Gives the stream URL to play for a media id (a YouTube video id): the highest-bitrate audio
 * format of InnerTube's player answer. Runs the request on the calling thread (the player's
 * loader thread).
 *
 * Failures: PlaybackErrorAlt4 when the answer is for another video, PlaybackErrorAlt2 when it has
 * no streaming data (the video cannot be played), PlaybackErrorAlt1 when no audio format with a
 * URL is found. Network failures are thrown as they are (IOExceptions, which the player retries).
 * The Piped audioStreams fallback is not here: no Piped instance is named in the tree.
 */
fun resolveStreamUrl(mediaId: String): String {
    val response = runBlocking(Dispatchers.IO) {
        with(InnertubeClient) {
            client.post("/youtubei/v1/player") {
                setBody(PlayerRequestBody(androidContext, mediaId))
                mask("playerConfig.audioConfig,streamingData.adaptiveFormats,videoDetails.videoId")
            }.body<PlayerResponse>()
        }
    }
    if (response.videoDetails?.videoId != mediaId) throw PlaybackErrorAlt4()
    val streamingData = response.streamingData ?: throw PlaybackErrorAlt2()
    return streamingData.highestQualityFormat?.url ?: throw PlaybackErrorAlt1()
}
