/*
 * Moves the player sheet when the playlist changes. Other transition reasons are ignored.
 */
package app.ui

import androidx.compose.animation.core.tween
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.slider.SwipeDraggableState

class PlayerEventListener(
    private val sheetState: SwipeDraggableState,
) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            return
        }
        mediaItem?.let {
            // Missing extras or a missing key count as false, so the sheet animates fully over 700
            // ms. Persistent-queue items animate only to the peek position over 500 ms.
            val isFromPersistentQueue =
                it.mediaMetadata.extras?.getBoolean("isFromPersistentQueue") ?: false
            if (!isFromPersistentQueue) {
                sheetState.animateTo(tween(700))
            } else {
                sheetState.animateToPeek(tween(500))
            }
        }
    }
}
