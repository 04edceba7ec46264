/*
 * Wraps Player navigation so next and previous loop around the queue instead of stopping at its
 * ends; play replaces the queue with a single item through loadMediaItem.
 */
package player.ui

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import utils.isActivelyPlaying

/**
 * Player commands shared by the screens, the notification and the web bridge.
 */
object MediaUtil {

    // Whether playback is requested and not finished.
    @JvmStatic
    fun isPlaying(player: Player): Boolean = player.isActivelyPlaying()

    @JvmStatic
    fun play(player: Player, mediaItem: MediaItem) = player.loadMediaItem(mediaItem)

    // At the last item this wraps to the first.
    @JvmStatic
    fun next(player: Player) {
        if (player.hasNextMediaItem()) {
            player.seekToNext()
        } else if (player.mediaItemCount > 0) {
            // C.TIME_UNSET starts the item at its default position; an empty queue skips both
            // branches.
            player.seekTo(0, C.TIME_UNSET)
        }
    }

    // Restarts the item or goes back one; at the start of the first item this wraps to the last.
    @JvmStatic
    fun previous(player: Player) {
        // Past maxSeekToPreviousPosition, seekToPrevious restarts the current item, so only the
        // first item near its start wraps; with three items that goes to index 2.
        if (player.hasPreviousMediaItem() || player.currentPosition > player.maxSeekToPreviousPosition) {
            player.seekToPrevious()
        } else if (player.mediaItemCount > 0) {
            player.seekTo(player.mediaItemCount - 1, C.TIME_UNSET)
        }
    }
}

/**
 * Replaces the queue with mediaItem and plays it.
 */
fun Player.loadMediaItem(mediaItem: MediaItem) {
    // true resets the position, so the item starts from the beginning.
    setMediaItem(mediaItem, true)
    playWhenReady = true
    prepare()
}
