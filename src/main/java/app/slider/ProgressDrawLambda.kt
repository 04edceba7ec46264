/*
 * Draws a slider's content, then a thumb circle at value's place across minValue..maxValue, with a
 * radius that follows the progress state. It can also draw smaller markers for the later steps.
 * The caller passes a ContentDrawScope as the only argument.
 */
package app.slider

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class ProgressDrawLambda(
    private val maxValue: Long,
    private val minValue: Long,
    private val value: Long,
    private val color: Color,
    private val showMarkers: Boolean,
    private val markerWidth: Dp,
    private val progress: State<Dp>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val drawScope = p1 as ContentDrawScope
        drawScope.drawContent()
        // This is the fraction of the width. With min 0, max 10 and value 4 it is 0.4, so on a
        // 500px width the thumb is centred at x = 200. An empty or inverted range pins it to x =
        // 0.
        val fraction =
            if (maxValue <= minValue) 0f
            else (value.toFloat() - minValue) / (maxValue - minValue)
        drawScope.drawCircle(
            color = color,
            radius = with(drawScope) { progress.value.toPx() },
            center = drawScope.center.copy(x = fraction * drawScope.size.width)
        )

        if (showMarkers) {
            // One marker per whole step after value up to maxValue; none when value is at
            // or past maxValue.
            for (next in value + 1..maxValue) {
                val f = (next.toFloat() - minValue) / (maxValue - minValue)
                drawScope.drawCircle(
                    color = color,
                    radius = with(drawScope) { markerWidth.toPx() } / 2,
                    center = drawScope.center.copy(x = f * drawScope.size.width)
                )
            }
        }
        return Unit
    }
}
