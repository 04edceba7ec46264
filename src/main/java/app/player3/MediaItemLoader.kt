/*
 * Loads the held item into the bound player and appends the item's queue after it, so playback
 * continues through that list.
 */
package app.player3

import app.api.MediaItemHolder
import app.player2.PlayerHolder
import player.ui.loadMediaItem
import player.ui.mediaItemOf

internal class MediaItemLoader(
    private val controller: PlayerHolder,
    private val item      : MediaItemHolder,
) {

    /**
     * The item is converted at call time, not at construction.
     */
    fun load() {
        controller.player.loadMediaItem(
            mediaItemOf(item)
        )
        // The queue continues with the rest of the item's page.
        controller.player.addMediaItems(item.queue)
    }
}
