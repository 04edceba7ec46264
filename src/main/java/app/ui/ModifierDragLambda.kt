package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import app.slider.SwipeDraggableState

/**
 * Two unrelated callbacks chosen by mode, and the types of startDrag and onDrag depend on it. In
 * mode 0 they are a composable content lambda and a Modifier. Otherwise they are a VelocityTracker
 * and a SwipeDraggableState.
 */
class ModifierDragLambda(
    private val mode: Int,
    private val startDrag: Any,
    private val onDrag: Any
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // When the flags show no argument changed and the composer allows skipping, the
                // previous output is kept.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1785926600, changed, -1,
                            "com.lorretro.tubemusic.MarqueeText.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:7813)")
                    }
                    (startDrag as (Modifier, Composer, Int) -> Unit).invoke((onDrag as Modifier).fillMaxWidth(), composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Every move is added to the tracker so a release velocity can be computed. The
                // raw delta is applied to the state directly.
                val event = p1 as PointerInputChange
                val delta = (p2 as Number).toFloat()
                (startDrag as VelocityTracker).addPointerInputChange(event)
                (onDrag as SwipeDraggableState).dispatchRawDelta(delta)
            }
        }
    }
}
