/*
 * Fetches synced lyrics on the IO dispatcher, as it uses the database and the network. first()
 * takes the current lyrics row, and only a row without synced text leads to an online search. A
 * failed or empty search returns null without writing anything.
 */
package lyrics

import androidx.media3.common.MediaMetadata
import app.lyrics.LyricsText
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Lyrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The synced lyrics of a song for the lyrics overlay: the cached ones from the Lyrics table, else
 * KuGou's (searched by artist, title and duration) without their metadata header, then cached
 * there; ensureSongInserted stores the song first. Null when KuGou has none or cannot be reached.
 */
suspend fun syncedLyrics(
    mediaId: String,
    mediaMetadata: MediaMetadata,
    durationMs: Long,
    ensureSongInserted: () -> Unit,
): String? = withContext(Dispatchers.IO) {
    val db = MusicDatabase.DEFAULT_INSTANCE
    val cached = db.getSongLyrics(mediaId).first()
    cached?.synced?.let { return@withContext it }
    val fetched = LyricsSource.fetchLyrics(
        mediaMetadata.artist?.toString().orEmpty(),
        mediaMetadata.title?.toString().orEmpty(),
        durationMs,
    )?.getOrNull() ?: return@withContext null
    val text = LyricsText.stripMetadata(fetched.text)
    ensureSongInserted()
    // Keeps the cached fixed value, if any, so storing synced lyrics does not wipe it.
    db.insertLyrics(Lyrics(mediaId, cached?.fixed, text))
    text
}
