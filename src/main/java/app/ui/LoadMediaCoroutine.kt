/*
 * Switches to the main dispatcher and plays the item through MediaUtil on the holder's player. It
 * then appends the item's queue, so the played item comes before the rest.
 */
package app.ui

import app.api.MediaItemHolder
import app.player2.PlayerHolder
import player.ui.MediaUtil
import player.ui.mediaItemOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMedia(
    playerHolder: PlayerHolder,
    mediaItem: MediaItemHolder
) {
    withContext(Dispatchers.Main) {
        MediaUtil.play(
            playerHolder.player,
            mediaItemOf(
                mediaItem
            )
        )
        // The queue continues with the rest of the item's page.
        playerHolder.player.addMediaItems(mediaItem.queue)
    }
}
