package app.slider

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.roundToLong

internal class TapSeekHandler(
    private val onSeek: (Long) -> Unit,
    private val scope: PointerInputScope,
    private val maxValue: Long,
    private val minValue: Long,
) {
    operator fun invoke(
        pressScope: PressGestureScope,
        offset: Offset,
    ) {
        // At x = 0 this seeks to minValue and at the right edge to maxValue; 50px of 200px gives a
        // quarter of the way.
        val progress = offset.x / scope.size.width
        val seekValue = minValue + (maxValue - minValue) * progress
        onSeek(seekValue.roundToLong())
    }
}
