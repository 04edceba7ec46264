/*
 * Turns drag distance into whole value steps for a slider, carrying fractional progress between
 * drag events in a shared FloatRef.
 */
package app.slider

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref.FloatRef

class SliderDragHandler(
    private val offsetHolder: FloatRef,
    private val scope: PointerInputScope,
    private val maxValue: Long,
    private val minValue: Long,
    private val onChange: (Long) -> Unit
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Drag scales by width and value span: width 200, range 0..10, drag 30 gives 30/200*10 =
        // 1.5.
        val newOffset = offsetHolder.element + (dragAmount / scope.size.width) * (maxValue - minValue)
        offsetHolder.element = newOffset
        // Whole steps are reported once the offset leaves [-1, 1]; only the fraction is kept.
        if (newOffset !in -1f..1f) {
            // toLong truncates toward zero: 1.5 sends 1 and keeps 0.5; -1.5 sends -1 and keeps
            // -0.5.
            val step = newOffset.toLong()
            onChange(step)
            val current = offsetHolder.element
            offsetHolder.element = current - current.toLong()
        }
    }
}
