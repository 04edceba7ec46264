/*
 * Fills a DrawScope from its bottom edge upward with a rounded rectangle whose height is the
 * progress fraction, read on each draw call.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class BottomFillDraw(
    private val fillColor: Color,
    private val progress: Animatable<Float, *>,
    private val cornerRadius: Dp,
) : ((DrawScope) -> Unit) {

    override fun invoke(scope: DrawScope) {
        val globalHeight = scope.size.height
        // The top edge sits (1 - progress) of the height down, so with height 100 and progress
        // 0.25 the rectangle starts at 75 and is 25 tall.
        val topLeft = Offset(x = 0f, y = (1 - progress.value) * globalHeight)
        scope.drawRoundRect(
            color = fillColor,
            topLeft = topLeft,
            size = Size(
                width = scope.size.width,
                height = scope.size.height * progress.value,
            ),
            cornerRadius = CornerRadius(with(scope) { cornerRadius.toPx() }),
        )
    }
}
