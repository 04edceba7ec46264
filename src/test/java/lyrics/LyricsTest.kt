/*
 * One test, which starts the server itself and stops it in finally, so a failing assertion still
 * releases it. syncedLyrics is called twice with the same id, metadata, duration and callback.
 * Between the calls the server's request log and the lyrics stored in MusicDatabase show which
 * source each answer came from.
 */
package lyrics

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.ui.MusicDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInFixture

/**
 * Lyrics overlay: KuGou (the stand-in) is searched by artist, title and duration, the LRC text
 * comes without KuGou's header and is cached, so the next opening asks KuGou nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LyricsTest {

    @Test
    fun fetchesFromKuGouAndCaches() {
        val server = StandInFixture.start()
        try {
            val item = MediaItem.Builder().setMediaId("jJP2HTeYO78")
                .setMediaMetadata(MediaMetadata.Builder().setTitle("Tidewater").setArtist("Harbor Lights").build()).build()
            // Passed to syncedLyrics, which decides when to call it; it calls playMediaItem on the
            // item with an identity transform.
            val ensureSongInserted = { MusicDatabase.DEFAULT_INSTANCE.playMediaItem(item) { it } }

            // 251_000L is the duration in milliseconds: 4 min 11 s.
            val text = runBlocking { syncedLyrics(item.mediaId, item.mediaMetadata, 251_000L, ensureSongInserted) }

            assertEquals(
                listOf(
                    "[00:09.20]Lanterns swinging on the quay",
                    "[00:14.80]Salt is drying on the sleeves",
                    "[00:20.10]We're counting boats against the night",
                    "[00:26.40]Tidewater, carry us home",
                ),
                text!!.lines(),
            )
            // Filtering to KuGou paths keeps requests to other routes out of the check: one
            // search, then one download, in that order.
            val kugouRequests = server.requestLog().filter { it.contains("/kugou/") }
            assertEquals(listOf("GET /kugou/search", "GET /kugou/download"), kugouRequests)

            // first() takes the flow's current value, the lyrics now stored for this media id.
            val cached = runBlocking { MusicDatabase.DEFAULT_INSTANCE.getSongLyrics(item.mediaId).first() }
            assertEquals(text, cached!!.synced)
            assertEquals(text, runBlocking { syncedLyrics(item.mediaId, item.mediaMetadata, 251_000L, ensureSongInserted) })
            // An unchanged log shows that the second call made no KuGou request and answered from
            // the store.
            assertEquals(kugouRequests, server.requestLog().filter { it.contains("/kugou/") })
        } finally {
            server.stop()
        }
    }
}
