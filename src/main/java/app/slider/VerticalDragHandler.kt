/*
 * Feeds vertical drags on a pointer scope to three app.ui lambdas that share one VelocityTracker
 * and the SwipeDraggableState owner. Each invoke call starts with a new, empty tracker, and
 * onDragStart keeps its default.
 */
package app.slider

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import app.ui.DragCancelLambda
import app.ui.ModifierDragLambda
import app.ui.PlayerActionLambda

class VerticalDragHandler(
    private val owner: SwipeDraggableState,
    private val onDragEnd: (() -> Unit)?
) {
    public suspend operator fun invoke(scope: PointerInputScope) {
        val tracker = VelocityTracker()
        scope.detectVerticalDragGestures(
            onDragEnd = PlayerActionLambda(3, tracker, owner, onDragEnd),
            onDragCancel = DragCancelLambda(3, tracker, owner),
            onVerticalDrag = ModifierDragLambda(1, tracker, owner),
        )
    }
}
