/*
 * Adapts a no-argument callback to a one-argument lambda. Kinds 0, 1, 2 and 4 just call it. Kind 3
 * fills the given DrawScope with a rect in the Color the callback returns.
 */
package app.slider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class TapActionLambda(
    private val onTap: () -> Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onTap()
            1 -> onTap()
            2 -> onTap()
            3 -> {
                val scope = p1 as DrawScope
                val color = onTap() as Color
                scope.drawRect(color)
            }
            4 -> onTap()
            // Completion handler: only runs when finished without a failure
            else -> if (p1 == null) onTap()
        }
        return Unit
    }
}
