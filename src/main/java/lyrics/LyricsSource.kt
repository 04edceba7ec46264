/*
 * fetchLyrics runs search, then download on the first candidate, and wraps the decoded text. Any
 * error becomes a failed Result, while a cancellation makes it return null. Both calls share one
 * HttpClient whose base URL comes from a system property read once, when the client is built. The
 * requests use paths relative to that base URL.
 */
package lyrics

import android.util.Base64
import app.lyrics.LyricsText
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.BrowserUserAgent
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

// KuGou's lyrics service, https://krcs.kugou.com: a search by keyword and duration gives
// candidates, and a candidate's download gives its LRC text (base64).
object LyricsSource {
    // Tests point the client at another host with -Dkugou.baseUrl=http://host:port/kugou/
    const val BASE_URL_PROPERTY = "kugou.baseUrl"

    @JvmField
    val client = HttpClient(OkHttp) {
        BrowserUserAgent()
        // Makes non-success HTTP statuses throw, so they end up as failed Results in fetchLyrics.
        expectSuccess = true
        install(ContentNegotiation) {
            // KuGou answers JSON under text types too.
            val json = Json {
                ignoreUnknownKeys = true
                explicitNulls = false
                encodeDefaults = true
            }
            json(json, ContentType.Application.Json)
            json(json, ContentType.Text.Html)
            json(json, ContentType.Text.Plain)
        }
        install(ContentEncoding) {
            gzip()
            deflate()
        }
        val baseUrl = System.getProperty(BASE_URL_PROPERTY, "https://krcs.kugou.com/")
        defaultRequest {
            // With a trailing slash on the base, "search" resolves under its path; without one it
            // would replace the last path segment.
            url(baseUrl)
        }
    }

    @Serializable
    data class Candidate(val id: String, val accesskey: String, val duration: Long? = null)

    /**
     * A response without candidates gives an empty list, so search returns null and fetchLyrics
     * succeeds with null.
     */
    @Serializable
    data class SearchResponse(val candidates: List<Candidate> = emptyList())

    @Serializable
    data class DownloadResponse(val content: String)

    /**
     * The LRC text (KuGou's metadata header included) of the first candidate KuGou finds for
     * "artist - title" near the duration; a null value when it finds none. Null when cancelled.
     */
    suspend fun fetchLyrics(artist: String, title: String, durationMs: Long): Result<LyricsText?>? =
        runCatching {
            /**
             * runCatching catches cancellation too, so the takeIf below drops such a Result and
             * the caller gets null rather than a failure.
             */
            search(artist, title, durationMs)?.let { LyricsText(download(it)) }
        }.takeIf { it.exceptionOrNull() !is CancellationException }

    private suspend fun search(artist: String, title: String, durationMs: Long): Candidate? =
        client.get("search") {
            parameter("ver", 1)
            parameter("man", "yes")
            parameter("client", "mobi")
            // Example: artist A and title B give the keyword "A - B".
            parameter("keyword", "$artist - $title")
            parameter("duration", durationMs)
            parameter("hash", "")
        }.body<SearchResponse>().candidates.firstOrNull()

    private suspend fun download(candidate: Candidate): String {
        val response = client.get("download") {
            parameter("ver", 1)
            parameter("man", "yes")
            parameter("client", "pc")
            parameter("fmt", "lrc")
            parameter("charset", "utf8")
            parameter("id", candidate.id)
            parameter("accesskey", candidate.accesskey)
        }.body<DownloadResponse>()
        // The content is base64, and malformed input throws, which fetchLyrics turns into a failed
        // Result; the bytes are read as UTF-8 to match the charset requested.
        return String(Base64.decode(response.content, Base64.DEFAULT), Charsets.UTF_8)
    }
}
