/*
 * Serves two graphics callbacks for a SwipeDraggableState. Kind 0 gives a vertical IntOffset built
 * from the owner's offsets, and any other kind sets the layer alpha from the owner's progress.
 */
package app.slider

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

internal class OffsetAndAlphaLambda(
    private val owner: SwipeDraggableState,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val density = p1 as Density
                val range = owner.getMaxOffset() - owner.getCurrentOffset()
                val raw = with(density) { Dp(range).roundToPx() }
                // The offset is the remaining range: a max of 300 and a current of 100 give 200dp,
                // which is 400px at density 2. A negative result clamps to 0.
                val baseOffset = if (raw < 0) 0 else raw
                return IntOffset(x = 0, y = baseOffset)
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                // Kind 1 fades with the open progress: 0.03 gives 0.48, alpha 0.52; from 1/16
                // upward alpha is 0.
                val faded = owner.getProgress() * 16
                val normalized = if (faded > 1f) 1f else faded
                scope.alpha = 1f - normalized
                return Unit
            }
        }
    }
}
