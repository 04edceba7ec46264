/*
 * Each transport command is one direct player call with no checks of its own; only the
 * play-from-id request reads service state.
 */
package player

import android.media.session.MediaSession
import android.os.Bundle
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.service.PlayerMediaBrowserService
import utils.playQueueFromIndex
import utils.toMediaItem

/**
 * The transport controls of PlayerService's MediaSession, as media browser clients (Android Auto)
 * use them: they act on the service's player. A song picked from a list plays with that list,
 * the songs the browser service last sent, as the queue.
 */
class PlayerSessionCallback(
    private val service: PlayerMediaBrowserService,
    private val player: ExoPlayer,
    val cache: SimpleCache,
) : MediaSession.Callback() {

    override fun onPlay() = player.play()

    override fun onPause() = player.pause()

    override fun onStop() = player.stop()

    override fun onSkipToNext() = player.seekToNext()

    override fun onSkipToPrevious() = player.seekToPrevious()

    override fun onSeekTo(pos: Long) = player.seekTo(pos)

    /**
     * A null id, or one not in the stored list, returns without touching the player. For songs [a,
     * b, c] and id "b", index is 1, so all three are queued and playback starts at b.
     */
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val songs = service.mediaItems as List<Song>
        val index = songs.indexOfFirst { it.id == mediaId }
        if (index < 0) return
        player.playQueueFromIndex(songs.map { it.toMediaItem() }, index)
    }
}
