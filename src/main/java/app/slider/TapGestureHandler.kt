/*
 * Installs tap handling on a pointer scope. Each press seeks, through TapSeekHandler, to the value
 * under the pointer, and a completed tap then also calls onTap.
 */
package app.slider

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureHandler(
    private val maxValue: Long,
    private val minValue: Long,
    private val onSeek: (Long) -> Unit,
    private val onTap: () -> Unit
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // An inverted range skips detection entirely. Equal bounds still run, and every press then
        // seeks to minValue.
        if (maxValue < minValue) return

        val seekHandler = TapSeekHandler(
            scope = scope,
            onSeek = onSeek,
            maxValue = maxValue,
            minValue = minValue
        )

        scope.detectTapGestures(
            onPress = { offset -> seekHandler(this, offset) },
            onTap = TapActionLambda(onTap = onTap, kind = 0)
        )
    }
}
