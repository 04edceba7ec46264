package common

import androidx.media3.common.MediaItem
import app.player2.PlayerHolder

/**
 * The media item menu's play action (kind 2, the only kind): plays item from its start, where it
 * is in the queue, or on its own when it is not queued.
 */
class PlayerItemLambda(
    private val holder: PlayerHolder,
    private val item: MediaItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val player = holder.player
        val index = (0 until player.mediaItemCount).firstOrNull { player.getMediaItemAt(it).mediaId == item.mediaId }
        if (index != null) player.seekTo(index, 0) else player.setMediaItem(item)
        player.prepare()
        player.play()
    }
}
