package com.lorretro.tubemusic.service

import app.player2.PlaybackErrorAlt1
import app.player2.PlaybackErrorAlt2
import app.player2.PlaybackErrorAlt4
import app.player.AudioStream
import app.player.PipedResponse
import innertube.InnertubeClient
import innertube.models.ClientInfo
import innertube.models.Context
import innertube.models.PlayerResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// Body of /player. The Android client, unlike the web one, answers with direct format URLs.
@Serializable
private data class PlayerRequestBody(
    val context: Context,
    val videoId: String,
)

private val androidContext = Context(ClientInfo("ANDROID_MUSIC", "5.28.1", "MOBILE", 30, null, 0x18))

// The Piped API instance asked when InnerTube fails; tests point it at another host with
// -Dpiped.baseUrl=http://host:port
const val PIPED_BASE_URL_PROPERTY = "piped.baseUrl"
private const val DEFAULT_PIPED_BASE_URL = "https://pipedapi.kavin.rocks"

private val pipedJson = Json { ignoreUnknownKeys = true }

/**
 * Gives the stream URL to play for a media id (a YouTube video id): the highest-bitrate audio
 * format of InnerTube's player answer or, when that fails, the highest-bitrate audio stream of
 * the Piped instance's streams answer. Runs the requests on the calling thread (the player's
 * loader thread).
 *
 * When both fail, InnerTube's failure is thrown (Piped's is added to it as suppressed):
 * PlaybackErrorAlt4 when the answer is for another video, PlaybackErrorAlt2 when it has no
 * streaming data (the video cannot be played), PlaybackErrorAlt1 when no audio format with a URL
 * is found. Network failures are thrown as they are (IOExceptions, which the player retries).
 */
fun resolveStreamUrl(mediaId: String): String =
    try {
        innertubeStreamUrl(mediaId)
    } catch (innertubeFailure: Exception) {
        try {
            pipedStreamUrl(mediaId)
        } catch (pipedFailure: Exception) {
            innertubeFailure.addSuppressed(pipedFailure)
            throw innertubeFailure
        }
    }

// GET <piped base>/streams/<videoId>; the URL of its highest-bitrate audio stream.
private fun pipedStreamUrl(mediaId: String): String {
    val base = System.getProperty(PIPED_BASE_URL_PROPERTY, DEFAULT_PIPED_BASE_URL).trimEnd('/')
    val text = runBlocking(Dispatchers.IO) {
        InnertubeClient.client.get("$base/streams/$mediaId").bodyAsText()
    }
    val response = pipedJson.decodeFromString(PipedResponse.Companion.serializer(), text) as PipedResponse
    @Suppress("UNCHECKED_CAST")
    val streams = response.audioStreams as List<AudioStream>
    return streams.maxByOrNull { it.bitrate }?.url ?: throw PlaybackErrorAlt1()
}

private fun innertubeStreamUrl(mediaId: String): String {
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
