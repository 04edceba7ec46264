/*
 * Builds the one Ktor HTTP client that the InnerTube request functions share, plus a helper that
 * adds a field-mask header to a request. The client is built on first use of the object and reads
 * its base address from a system property at that moment.
 */
package innertube

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.BrowserUserAgent
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

// The Kotlin name the callers use (glide.c_2 extends Innertube).
typealias Innertube = InnertubeClient

// YouTube Music's InnerTube API, https://music.youtube.com/youtubei/v1/.
object InnertubeClient {
    @OptIn(ExperimentalSerializationApi::class)
    @JvmField
    val client = HttpClient(OkHttp) {
        BrowserUserAgent()
        // Non-2xx answers throw, so request functions that wrap calls in runCatching get them back
        // as failed Results.
        expectSuccess = true
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                explicitNulls = false
                // encodeDefaults writes default values, so a body built without a context still
                // sends Context.DefaultWeb; explicitNulls = false leaves null properties out.
                encodeDefaults = true
            })
        }
        install(ContentEncoding) {
            gzip()
        }
        // Tests point the client at another host with -Dinnertube.baseUrl=http://host:port/youtubei/v1/
        val baseUrl = System.getProperty("innertube.baseUrl", "https://music.youtube.com/youtubei/v1/")
        defaultRequest {
            // A request path with a leading slash replaces this base path, so a post to
            // /youtubei/v1/next takes only scheme, host and port from here.
            url(baseUrl)
            contentType(ContentType.Application.Json)
        }
    }

    // Asks InnerTube to send only the named fields of the answer.
    fun HttpRequestBuilder.mask(value: String = "*") = header("X-Goog-FieldMask", value)
}
