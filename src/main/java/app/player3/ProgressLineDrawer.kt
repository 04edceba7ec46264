/*
 * Used as a drawBehind lambda. Each draw reads positionAndDuration, so the line is redrawn
 * whenever that state changes, without recomposing the row.
 */
package app.player3

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * Draws the playback progress of the collapsed player row (kind 1): a 2 dp line along its top
 * edge, as long as position is of duration.
 */
class ProgressLineDrawer(
    private val kind: Int,
    private val colorPalette: ColorPalette,
    private val positionAndDuration: State<Pair<Long, Long>>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val (position, duration) = positionAndDuration.value
        // An unknown duration (C.TIME_UNSET) or none at all draws no progress.
        val progress = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
        with(scope) {
            // A 2dp stroke centred at y = 1dp covers the top 2dp exactly. For example, 30s of 120s
            // gives a progress of 0.25 and a quarter-width line. A position past the duration is
            // clamped to full width.
            drawLine(
                color = colorPalette.textSecondary,
                start = Offset(x = 0f, y = 1.dp.toPx()),
                end = Offset(x = size.width * progress, y = 1.dp.toPx()),
                strokeWidth = 2.dp.toPx(),
            )
        }
    }
}
