package app.slider

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class ProgressDrawLambda(
    private val totalTime: Long,
    private val currentTime: Long,
    private val position: Long,
    private val color: Color,
    private val showMarkers: Boolean,
    private val markerWidth: Dp,
    private val progress: State<Dp>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val drawScope = p1 as ContentDrawScope
        // Content is drawn first so the circles appear on top of it.
        drawScope.drawContent()
        val fraction =
            if (totalTime <= currentTime) 0f
            else (position.toFloat() - currentTime) / (totalTime - currentTime)
        drawScope.drawCircle(
            color = color,
            radius = with(drawScope) { progress.value.toPx() },
            center = drawScope.center.copy(x = fraction * drawScope.size.width)
        )

        if (showMarkers) {
            // One marker per whole step after position up to totalTime; none when position is at
            // or past totalTime.
            for (next in position + 1..totalTime) {
                val f = (next.toFloat() - currentTime) / (totalTime - currentTime)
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
