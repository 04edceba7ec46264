/*
 * Answers a media browser request for one parent id as a suspending job. The root id yields the
 * two browsable entries. The favourites and history ids yield playable songs, read from Room or
 * from Paper. Any other id yields an empty list. Every branch ends in the single sendResult call.
 * Building a playable list also replaces the service's mediaItems, so a play request works against
 * the list the browser fetched most recently.
 */
package player

import android.media.MediaDescription
import android.media.browse.MediaBrowser
import android.net.Uri
import android.service.media.MediaBrowserService
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.core.PlayedMediaQueryCallable
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.db.PlayedMediaItemDatabase
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import com.lorretro.tubemusic.service.PlayerMediaBrowserService
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the children of one media browser node: the root holds two browsable lists, the liked
 * songs (playedmediaitem_db, highest sortCredit first) and the recently played ones (Paper
 * "Played_Media_Items"); each list holds its playable songs, whose media id is the video id. The
 * songs sent last are kept in the service's mediaItems, where PlayerSessionCallback finds them.
 */
class LoadChildrenJob(
    private val result: MediaBrowserService.Result<List<MediaBrowser.MediaItem>>,
    private val parentId: String,
    private val service: PlayerMediaBrowserService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val children = when (parentId) {
            "root" -> listOf(
                browsable(FAVOURITES, R.string.favourite_audio_only, R.drawable.ic_favourite_on),
                browsable(HISTORY, R.string.auto_history, R.drawable.ic_music_note),
            )
            FAVOURITES -> playable(likedItems())
            HISTORY -> playable(playedItems())
            else -> emptyList()
        }
        result.sendResult(children)
    }

    /**
     * A browsable entry carries only an id, a localized title and a resource icon URI; its media
     * id is what the browser sends back as parentId to open it.
     */
    private fun browsable(mediaId: String, titleId: Int, iconId: Int) = MediaBrowser.MediaItem(
        MediaDescription.Builder()
            .setMediaId(mediaId)
            .setTitle(service.getString(titleId))
            .setIconUri(PlayerMediaBrowserService.buildResourceUri(service, iconId))
            .build(),
        MediaBrowser.MediaItem.FLAG_BROWSABLE
    )

    /**
     * Keeps the stored order; an empty input yields an empty list and also empties the service's
     * mediaItems.
     */
    private fun playable(items: List<PlayedMediaItem>): List<MediaBrowser.MediaItem> {
        val songs = items.map { Song(it.id, it.title, it.artistsText, it.durationText, it.thumbnailUrl) }
        // Stored before the items are returned, so a song picked from this list can be found by
        // its id.
        service.mediaItems = songs
        return songs.map { song ->
            MediaBrowser.MediaItem(
                MediaDescription.Builder()
                    .setMediaId(song.id)
                    .setTitle(song.title)
                    .setSubtitle(song.artistsText)
                    .setIconUri(song.thumbnailUrl?.let { Uri.parse(it) })
                    .build(),
                MediaBrowser.MediaItem.FLAG_PLAYABLE
            )
        }
    }

    /**
     * Reuses the shared database instance, building it under LOCK with a second null check so
     * concurrent first calls here build it once.
     */
    private fun likedItems(): List<PlayedMediaItem> {
        val database = PlayedMediaItemDatabase.INSTANCE
            ?: synchronized(PlayedMediaItemDatabase.LOCK) {
                PlayedMediaItemDatabase.INSTANCE
                    ?: Room.databaseBuilder(
                        service.applicationContext,
                        PlayedMediaItemDatabase::class.java,
                        "playedmediaitem_db.db"
                    ).build().also { PlayedMediaItemDatabase.INSTANCE = it }
            }
        // The query has no bind arguments, hence the count 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0)
        @Suppress("UNCHECKED_CAST")
        return PlayedMediaQueryCallable(database.playedListDao(), query, 0).call() as List<PlayedMediaItem>
    }

    private fun playedItems(): List<PlayedMediaItem> {
        // Paper needs a context before book() is used; a missing key reads as null and becomes an
        // empty list.
        Paper.init(service)
        return Paper.book().read<ArrayList<PlayedMediaItem>>("Played_Media_Items") ?: ArrayList()
    }

    companion object {
        const val FAVOURITES = "favourites"
        const val HISTORY = "history"
    }
}
