/*
 * Picks what to compose from an untyped target and an integer kind, and passes the shared modifier
 * to whichever composable is chosen.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.BottomSheetMenu
import app.slider.MenuState
import app.slider.SwipeDraggableState

internal class ComposeContentWrapper(
    private val target: Any,
    private val modifier: Modifier,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Kinds 0 to 2 need a SwipeDraggableState target and every other kind needs a MenuState,
        // so a mismatched target throws ClassCastException during composition.
        when(kind) {
            0, 1, 2 -> Player(
                layoutState = target as SwipeDraggableState,
                modifier = modifier
            ) 
            else -> BottomSheetMenu(
                state    = target as MenuState,
                modifier = modifier
            )
        }
    }
}
