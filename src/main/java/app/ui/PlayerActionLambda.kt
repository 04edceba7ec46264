package app.ui

import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.slider.SwipeDraggableState

/**
 * End of a vertical drag on the player sheet (kind 3): the release velocity, upward positive,
 * settles the sheet; onHide runs when the sheet is flung away.
 */
class PlayerActionLambda(
    private val kind: Int,
    private val tracker: VelocityTracker,
    private val owner: SwipeDraggableState,
    private val onHide: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val velocity = -tracker.calculateVelocity().y
        tracker.resetTracking()
        owner.onDragStopped(velocity, onHide)
    }
}
