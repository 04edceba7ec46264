/*
 * Wraps SwipeDraggableSheet.bottomSheet. The collapsed part draws background and then content on
 * top of it. The expanded part fills a column with the current player's queue in the theme's
 * background colour and typography.
 */
package app.player.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.BoxContent
import app.slider.SwipeDraggableSheet
import app.slider.SwipeDraggableState
import app.theme.LocalAppearance
import app.ui.LocalPlayerHolder
import app.ui.PlayerQueue

/**
 * The queue sheet under the open player: content is its peeking row (over background); drawn up,
 * it shows the player's queue (PlayerQueue).
 */
@Composable
fun BottomSheetLayout(
    background: @Composable () -> Unit,
    state: SwipeDraggableState,
    modifier: Modifier,
    content: BoxContent,
) {
    SwipeDraggableSheet.bottomSheet(state, modifier, null, { background(); content(this) }) {
        // With no player holder in the composition, the expanded part draws nothing.
        val holder = LocalPlayerHolder.current ?: return@bottomSheet
        val appearance = LocalAppearance.current
        Column(Modifier.background(appearance.colorPalette.background1).fillMaxSize()) {
            // PlayerQueue's last argument simply invokes the composable it is handed.
            PlayerQueue(holder, appearance.colorPalette, appearance.typography) { it() }
        }
    }
}
