package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import app.slider.SwipeDraggableState

/**
 * Two unrelated callbacks chosen by mode, and the types of first and second depend on it. In
 * mode 0 they are a composable content lambda and a Modifier, and the composable invoke() runs it. Otherwise they are a VelocityTracker
 * and a SwipeDraggableState.
 */
class ModifierDragLambda(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : (Any?, Any?) -> Unit {
    // Mode 0: the content at full width.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
                    (first as @Composable (Modifier) -> Unit).invoke((second as Modifier).fillMaxWidth())
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            else -> {
                // Every move is added to the tracker so a release velocity can be computed. The
                // raw delta is applied to the state directly.
                val event = p1 as PointerInputChange
                val delta = (p2 as Number).toFloat()
                (first as VelocityTracker).addPointerInputChange(event)
                (second as SwipeDraggableState).dispatchRawDelta(delta)
            }
        }
    }
}
