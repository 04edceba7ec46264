/*
 * Turns horizontal drags in a pointer input scope into seek positions for a time range. While a
 * drag runs, dragState's target is true. On end or cancel it goes false, the accumulated drag
 * resets and onDragStopped fires. Each move reports a new position through onDragUpdate.
 */
package app.slider

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class HorizontalDragHandler(
    private val startTime: Long,
    private val endTime: Long,
    private val dragState: MutableTransitionState<Boolean>,
    private val onDragStopped: () -> Unit,
    private val onDragUpdate: (Float) -> Unit
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Gestures are detected only when startTime is below endTime; otherwise this returns at
        // once and no drag is handled.
        if (startTime >= endTime) return

        // Pixels dragged since the drag began. It lives only for this invoke call, so end and
        // cancel must zero it before the next drag starts.
        var totalDrag = 0f

        scope.detectHorizontalDragGestures(
            onDragStart = {
                dragState.targetState = true
            },
            onDragEnd = {
                dragState.targetState = false
                totalDrag = 0f
                onDragStopped()
            },
            onDragCancel = {
                dragState.targetState = false
                totalDrag = 0f
                onDragStopped()
            },
            onHorizontalDrag = { change, dragAmount ->
                change.consume()
                totalDrag += dragAmount
                val range = (endTime - startTime).toFloat()
                val seekOffset = (totalDrag / (scope.size.width * range))
                val seekPosition = endTime + (range * seekOffset)
                onDragUpdate(seekPosition)
            }
        )
    }
}
