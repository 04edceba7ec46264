package app.player3

import app.media.MediaItemHolder
import app.player2.PlayerHolder
import player.ui.loadMediaItem
import player.ui.toMediaItem

internal class MediaLoadContinuation(
    private val controller: PlayerHolder,
    private val item      : MediaItemHolder,
) {

    /**
     * The item is converted at call time, not at construction.
     */
    fun load() {
        controller.player.loadMediaItem(
            item.toMediaItem()
        )
    }
}
