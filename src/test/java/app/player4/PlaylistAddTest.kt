/*
 * Drives CompositeHandler, the media item menu's add-to-playlist action, against the shared
 * MusicDatabase.DEFAULT_INSTANCE and polls the database until its writes show. The first call
 * passes a Playlist that has only a name; the second passes the playlist read back from the
 * database.
 */
package app.player4

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Playlist
import com.lorretro.tubemusic.models.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Add to playlist from the media item menu: the song and a new playlist are stored and the song is
 * put in it; adding to that playlist again uses its id.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistAddTest {

    private fun item(id: String) = MediaItem.Builder().setMediaId(id)
        .setMediaMetadata(MediaMetadata.Builder().setTitle("Title $id").setArtist("Artist").build()).build()

    /**
     * Polls read every 20 ms until done accepts the value or 10 s pass, and returns the last value
     * either way, so on a timeout the caller's assertion, or its !! on a null, reports the
     * failure.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun createsThePlaylistAndPutsTheSongInIt() = runBlocking(Dispatchers.IO) {
        // Room keeps its reads off the main thread.
        val db = MusicDatabase.DEFAULT_INSTANCE
        // The nanoTime suffix keeps the name unique in the shared database, so the lookup by name
        // finds only this run's playlist.
        val name = "Road trip ${System.nanoTime()}"

        CompositeHandler(item("addMe01"), 0).invoke(Playlist(name = name), 0)

        val playlist = waitFor({ db.getAllPlaylists().map { it as Playlist }.firstOrNull { it.name == name } }) { it != null }!!
        val songs = waitFor({ db.getSongsInPlaylist(playlist.id.toString()).map { (it as Song).id } }) { it.isNotEmpty() }
        assertEquals(listOf("addMe01"), songs)
        assertEquals("Title addMe01", (db.getSongsInPlaylist(playlist.id.toString()).single() as Song).title)

        // The playlist exists now: the next song goes into it, after the first.
        CompositeHandler(item("addMe02"), 0).invoke(playlist, 1)
        val both = waitFor({ db.getSongsInPlaylist(playlist.id.toString()).map { (it as Song).id } }) { it.size == 2 }
        assertEquals(listOf("addMe01", "addMe02"), both)
        // A single playlist of this name shows that the second add reused the stored id instead of
        // creating another playlist.
        assertEquals(1, db.getAllPlaylists().count { (it as Playlist).name == name })
    }
}
