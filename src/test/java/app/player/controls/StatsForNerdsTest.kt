/*
 * Checks that the format of the song set on PlayerService's player is fetched from the server
 * StandInFixture starts and ends up in a Compose state. The service is created and bound through
 * onBind to get the PlayerHolder, a catalogue song is set as its media item, FormatLoader runs
 * once for that id, and MediaStateCollector is then launched to copy the format into formatState,
 * which the test polls. The server's request log confirms that the player POST was made.
 */
package app.player.controls

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.player2.PlayerHolder
import com.lorretro.tubemusic.models.Format
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.service.PlayerService
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInFixture
import utils.toMediaItem

/**
 * Stats for nerds: for the song playing, the player request to the stand-in gives its format,
 * which is stored (loudness 7 dB up) and reaches the overlay's state from the database.
 */
@RunWith(RobolectricTestRunner::class)
class StatsForNerdsTest {

    @Test
    fun storesThePlayingSongsFormat() {
        val server = StandInFixture.start()
        val controller = Robolectric.buildService(PlayerService::class.java).create()
        try {
            val context = RuntimeEnvironment.getApplication()
            val holder = controller.get().onBind(Intent(context, PlayerService::class.java)) as PlayerHolder
            // Entries with a "player_status" key are skipped; the first one without it is used.
            val video = StandInFixture.videos().first { !it.has("player_status") }
            val id = video.get("video_id").asString
            holder.player.setMediaItem(Song(id, video.get("title").asString, null, null, null).toMediaItem())

            val formatState = mutableStateOf<Format?>(null)
            runBlocking {
                FormatLoader(formatState, holder, id)(null)

                // runBlocking does not return while a child coroutine is still running, so the
                // collector is cancelled once the value shows up.
                val collector = launch { MediaStateCollector(id, formatState)(this) }
                // yield hands the single runBlocking thread to the collector; withTimeout fails
                // the test if no format arrives within 10 s.
                withTimeout(10_000) { while (formatState.value == null) yield() }
                collector.cancel()
            }

            val format = formatState.value!!
            assertEquals(140, format.itag)
            assertEquals("audio/wav", format.mimeType)
            assertEquals(128000L, format.bitrate)
            assertEquals(4.5f, format.loudnessDb)
            assertTrue(server.requestLog().contains("POST /youtubei/v1/player"))
        } finally {
            controller.destroy()
            server.stop()
        }
    }
}
