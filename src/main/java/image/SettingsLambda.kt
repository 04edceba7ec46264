/*
 * Packs many one-argument callbacks into one class, with the variant number picking the behavior
 * in invoke. Variants 1 to 5 and 7 to 11 form two parallel HTTP client setups. Variant 5 installs
 * content negotiation through 2, which builds its Json with 1, adds encodings through 3 and sets a
 * default request through 4. Variant 11 does the same with 8, 7, 9 and 10. The other variants cast
 * their argument, convert it or return a fixed value, and the companion object holds one shared
 * instance per variant.
 */
package image

import androidx.activity.result.ActivityResult
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.BrowserUserAgent
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.VideoData
import innertube.models.s6_2

// Lambda group: the variant selects which callback this instance performs.
class SettingsLambda(val variant: Int) : (Any?) -> Any? {

    /**
     * A null state always yields false. Variant 21 also needs b to be true, while other callers
     * such as 24 only need a to be false.
     */
    fun checkState(state: z6.k_2?): Boolean = when (variant) {
        21 -> state != null && !state.a && state.b
        else -> state != null && !state.a
    }

    /**
     * Shared by variants 1 and 7, which jsonSetup and lyricsJsonSetup build their Json with.
     */
    fun configureJson(builder: JsonBuilder) {
        // Unknown JSON keys are skipped. Null properties may be missing from input and are left
        // out of output, and default values are still written.
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
        builder.encodeDefaults = true
    }

    /**
     * Variant 2 registers one converter built from jsonBuilderSetup. Variant 8 registers three
     * converters that share a single instance built from lyricsJsonBuilderSetup.
     */
    fun installJson(config: ContentNegotiation.Config) {
        when (variant) {
            2 -> {
                val json = Json { jsonBuilderSetup(this) }
                config.json(json, ContentType.Application.Json)
            }
            else -> {
                val json = Json { lyricsJsonBuilderSetup(this) }
                // The same instance decodes bodies served as JSON, HTML or plain text.
                config.json(json, ContentType.Application.Json)
                config.json(json, ContentType.Text.Html)
                config.json(json, ContentType.Text.Plain)
            }
        }
    }

    fun installEncodings(config: ContentEncoding.Config) {
        when (variant) {
            3 -> config.a(w7.a_2.b, null)
            else -> {
                config.a(w7.g_2.b, null)
                config.a(w7.f.b, null)
            }
        }
    }

    fun configureDefaultRequest(request: DefaultRequest.DefaultRequestBuilder) {
        when (variant) {
            4 -> {
                // The k.h_2 object is created first but applied to the URL only after protocol and
                // host are set, so it works on the updated URL.
                val u = k.h_2(request, 2)
                val url = request.url
                url.protocol = URLProtocol.createOrDefault("https")
                url.host = "music.youtube.com"
                u.invoke(url)
            }
            else -> request.url.takeFrom("https://krcs.kugou.com")
        }
    }

    fun configureHttpClient(config: HttpClientConfig<*>) {
        when (variant) {
            5 -> {
                config.BrowserUserAgent()

                // With expectSuccess set, Ktor throws for responses whose status is not a success
                // instead of returning them.
                config.expectSuccess = true

                config.install(ContentNegotiation) { jsonSetup(this) }
                config.install(ContentEncoding) { encodingSetup(this) }
                config.defaultRequest { defaultRequestSetup(this) }
            }
            else -> {
                config.BrowserUserAgent()

                config.expectSuccess = true

                config.install(ContentNegotiation) { lyricsJsonSetup(this) }
                config.install(ContentEncoding) { lyricsEncodingSetup(this) }
                config.defaultRequest { lyricsDefaultRequestSetup(this) }
            }
        }
    }

    /**
     * Identity helper for the integer variants, which return the number they receive as an Int.
     */
    fun invoke(value: Int): Int = value

    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> p1 as coil.compose.AsyncImagePainter.State?
        1, 7, 2, 8, 3, 9, 4, 10, 5, 11 -> {
            when (variant) {
                1, 7 -> configureJson(p1 as JsonBuilder)
                2, 8 -> installJson(p1 as ContentNegotiation.Config)
                3, 9 -> installEncodings(p1 as ContentEncoding.Config)
                4, 10 -> configureDefaultRequest(p1 as DefaultRequest.DefaultRequestBuilder)
                5, 11 -> configureHttpClient(p1 as HttpClientConfig<*>)
            }
            // Every configuring variant returns Unit once its setup method finishes.
            Unit
        }
        // Variant 6 returns property a of its argument, or an empty string when that property is
        // null.
        6 -> (p1 as s6_2).a ?: ""
        12 -> p1 as Song
        13 -> {
            // These casts only check the type: a wrong argument throws ClassCastException, and a
            // right one yields Unit.
            p1 as Boolean
            Unit
        }
        // A Long or Double argument is truncated to Int; for example, 3.9 gives 3.
        22, 23, 25, 19, 20 -> invoke((p1 as Number).toInt())
        14 -> {
            p1 as String
            Unit
        }
        15 -> (p1 as Number).toLong()
        16 -> (p1 as Number).toLong()
        // Opaque black when true, white otherwise (ARGB).
        17 -> if (p1 as Boolean) -16777216 else -1
        21, 24 -> checkState(p1 as z6.k_2?)
        26 -> invoke((p1 as Number).toInt())
        18 -> {
            p1 as ActivityResult
            Unit
        }
        27, 28 -> {
            p1 as VideoData
            Unit
        }
        else -> {
            // Variant 29 and any number not listed above land here, requiring a String and
            // answering true.
            p1 as String
            true
        }
    }

    companion object {
        /**
         * Each field's number is the variant whose code it runs, and the lyrics fields 7 to 11 sit
         * six above their counterparts 1 to 5.
         */
        @JvmField val setup0: SettingsLambda = SettingsLambda(0)
        @JvmField val jsonBuilderSetup: SettingsLambda = SettingsLambda(1)
        @JvmField val jsonSetup: SettingsLambda = SettingsLambda(2)
        @JvmField val encodingSetup: SettingsLambda = SettingsLambda(3)
        @JvmField val defaultRequestSetup: SettingsLambda = SettingsLambda(4)
        @JvmField val httpClientSetup: SettingsLambda = SettingsLambda(5)
        @JvmField val lyricsUrlSetup: SettingsLambda = SettingsLambda(6)
        @JvmField val lyricsJsonBuilderSetup: SettingsLambda = SettingsLambda(7)
        @JvmField val lyricsJsonSetup: SettingsLambda = SettingsLambda(8)
        @JvmField val lyricsEncodingSetup: SettingsLambda = SettingsLambda(9)
        @JvmField val lyricsDefaultRequestSetup: SettingsLambda = SettingsLambda(10)
        @JvmField val lyricsHttpClientSetup: SettingsLambda = SettingsLambda(11)
        @JvmField val setup12: SettingsLambda = SettingsLambda(12)
        @JvmField val setup13: SettingsLambda = SettingsLambda(13)
        @JvmField val setup14: SettingsLambda = SettingsLambda(14)
        @JvmField val setup15: SettingsLambda = SettingsLambda(15)
        @JvmField val setup16: SettingsLambda = SettingsLambda(16)
        @JvmField val setup17: SettingsLambda = SettingsLambda(17)
        @JvmField val setup18: SettingsLambda = SettingsLambda(18)
        @JvmField val setup19: SettingsLambda = SettingsLambda(19)
        @JvmField val setup20: SettingsLambda = SettingsLambda(20)
        @JvmField val setup21: SettingsLambda = SettingsLambda(21)
        @JvmField val setup22: SettingsLambda = SettingsLambda(22)
        @JvmField val setup23: SettingsLambda = SettingsLambda(23)
        @JvmField val setup24: SettingsLambda = SettingsLambda(24)
        @JvmField val setup25: SettingsLambda = SettingsLambda(25)
        @JvmField val setup26: SettingsLambda = SettingsLambda(26)
        @JvmField val setup27: SettingsLambda = SettingsLambda(27)
        @JvmField val setup28: SettingsLambda = SettingsLambda(28)
        @JvmField val setup29: SettingsLambda = SettingsLambda(29)
    }
}
