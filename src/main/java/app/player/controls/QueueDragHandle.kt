/*
 * Draws an 18 dp queue drag handle whose click does nothing. Reordering comes from a pointer-input
 * detector bound to the shared ReorderState, and each drag starts at the window's first period
 * index.
 */
package app.player.controls

import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.media3.common.Timeline
import app.player4.IconButton
import app.theme.ColorPalette
import lazylist.measure.ReorderDragDetector
import lazylist.measure.ReorderState
import lazylist.measure.ReorderingDefaults

@Composable
fun QueueDragHandle(
    colorPalette: ColorPalette,
    reorderingState: ReorderState,
    window: Timeline.Window,
    ripple: Indication
) {
    IconButton(
        onClick = {},
        resId = 2131231264,
        tint = colorPalette.textDisabled,
        modifier = Modifier
            .pointerInput(
                reorderingState,
                ReorderDragDetector(
                    defaults = ReorderingDefaults,
                    reorderState = reorderingState,
                    initialIndex = window.firstPeriodIndex
                )
            )
            .size(18.dp),
        indication = ripple
    )
}
