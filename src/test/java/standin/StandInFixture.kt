/*
 * Ties each test's server to the system properties that the app's clients read their base
 * addresses from. The port is kept in a system property too. The first start in the JVM asks for a
 * free port and records it together with every client address. Every later start binds that same
 * port, so clients built earlier still reach it. catalogue and videos read the file the server
 * answers from, so tests can derive what to expect.
 */
package standin

import api.ApiClient
import api.YtApiHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorretro.tubemusic.service.PIPED_BASE_URL_PROPERTY
import lyrics.LyricsSource
import java.io.File

/**
 * Starts the stand-in server for a test. The app's clients read their base addresses once, so the
 * first start takes a free port and points the clients (the app's server, the YouTube Data API,
 * InnerTube, Piped and KuGou) at it; later starts reuse that port.
 */
object StandInFixture {
    const val PORT_PROPERTY = "tubemusic.standin.port"
    // Read by innertube.InnertubeClient when its client is built.
    const val INNERTUBE_BASE_URL_PROPERTY = "innertube.baseUrl"

    fun start(): StandInServer {
        val port = System.getProperty(PORT_PROPERTY)
        // 0 asks for any free port. A later start binds the saved port, so the previous test's
        // server has to be stopped first.
        val server = StandInServer.start(port?.toInt() ?: 0)
        // Only the first start writes the properties; later starts leave them as they are.
        if (port == null) {
            System.setProperty(PORT_PROPERTY, server.port.toString())
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl)
            System.setProperty(YtApiHolder.BASE_URL_PROPERTY, server.youTubeBaseUrl)
            System.setProperty(INNERTUBE_BASE_URL_PROPERTY, server.innertubeBaseUrl)
            System.setProperty(PIPED_BASE_URL_PROPERTY, server.pipedBaseUrl)
            System.setProperty(LyricsSource.BASE_URL_PROPERTY, server.kugouBaseUrl)
        }
        return server
    }

    /** The catalogue the server answers from. */
    fun catalogue(): JsonObject =
        File(StandInServer.DEFAULT_CATALOGUE).reader().use { JsonParser.parseReader(it).asJsonObject }

    fun videos(): List<JsonObject> = catalogue().getAsJsonArray("videos").map { it.asJsonObject }
}
