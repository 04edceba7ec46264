/*
 * Exercises MusicDatabase through DEFAULT_INSTANCE in two steps. playMediaItem with SongLikeToggle
 * stores and likes a song built from a MediaItem, and replaceQueue swaps the songs of a playlist
 * used as the queue.
 */
package app.ui

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.player.controls.SongLikeToggle
import com.lorretro.tubemusic.models.Playlist
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.SongPlaylistMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicDatabaseTest {

    private fun song(id: String) = Song(id, "Song $id", "Artist", "3:00", null)

    @Test
    fun likesAStoredSongAndReplacesTheQueue() = runBlocking(Dispatchers.IO) {
        // The application has opened the database; the app reaches it through DEFAULT_INSTANCE.
        val db = MusicDatabase.DEFAULT_INSTANCE
        // The extras carry the album and artist data that playMediaItem stores; the "albumId"
        // value is what getAlbumSongs finds the song by below.
        val item = MediaItem.Builder().setMediaId("likeMe01").setMediaMetadata(
            MediaMetadata.Builder().setTitle("Liked").setArtist("Someone")
                .setExtras(Bundle().apply {
                    putString("albumId", "MPREb_like")
                    putStringArrayList("artistNames", arrayListOf("Someone"))
                    putStringArrayList("artistIds", arrayListOf("UCsomeone"))
                }).build()
        ).build()

        db.playMediaItem(item, SongLikeToggle)

        val stored = db.getSongById("likeMe01").first()!!
        assertEquals("Liked", stored.title)
        assertNotNull(stored.likedAt)
        assertEquals(listOf("likeMe01"), db.getAlbumSongs("MPREb_like").first().map { it.id })

        // insertPlaylist returns the new id, which is used both in the map rows and, as a string,
        // for the lookup.
        val queue = db.insertPlaylist(Playlist(name = "queue"))
        db.replaceQueue(
            arrayListOf(song("q1"), song("q2"), stored),
            arrayListOf(SongPlaylistMap("q2", queue, 0), SongPlaylistMap("q1", queue, 1), SongPlaylistMap("likeMe01", queue, 2)),
        )
        // The order comes from the map positions, not from the song list: q2 at position 0 comes
        // before q1.
        assertEquals(listOf("q2", "q1", "likeMe01"), db.getSongsInPlaylist(queue.toString()).map { (it as Song).id })

        // Replacing again leaves only q3, so none of the queue's earlier entries are kept.
        db.replaceQueue(arrayListOf(song("q3")), arrayListOf(SongPlaylistMap("q3", queue, 0)))
        assertEquals(listOf("q3"), db.getSongsInPlaylist(queue.toString()).map { (it as Song).id })
        // The liked song stays liked.
        assertNotNull(db.getSongById("likeMe01").first()!!.likedAt)
    }
}
