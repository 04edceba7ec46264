/*
 * A callable that hands a media item's id, a mobile watch URL and the current position to
 * onPlayRequested, then clears the local player and closes the UI.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder

class PlayQueueAction(
    private val item: MediaItem,
    private val onPlayRequested: (String, String, Any?) -> Unit,
    private val playerHolder: PlayerHolder,
    private val onDismiss: (Boolean) -> Unit,
    private val positionState: State<Pair<*, *>>,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val mediaId = item.mediaId
        // An empty media id makes the whole action a no-op.
        if (mediaId.isNotEmpty()) {

            val url = "https://m.youtube.com/watch?v=$mediaId"

            val dataSync = MainOldCompositionLocals.LocalPlayerHolder

            // Only the second element of the pair is passed on, and it can be null.
            val position = positionState.value.second
            onPlayRequested(
                mediaId,
                url,
                position
            )

            val holder = playerHolder
            // The holder is reset and its media items cleared only after the play request, and
            // then the view is hidden and dismissed.
            holder.reset()
            holder.player.clearMediaItems()

            MainOldCompositionLocals.setBooleanState(visibleState, false)

            onDismiss(false)
        }
    }
}
