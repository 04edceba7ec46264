/*
 * An invocable handler for a cancelled drag: invoking it clears the velocity samples and then
 * moves the SwipeDraggableState to peek.
 */
package app.ui

import androidx.compose.animation.core.snap
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.slider.SwipeDraggableState

/**
 * A cancelled vertical drag on the player sheet (kind 3): the samples are dropped and the sheet
 * snaps back to peek.
 */
class DragCancelLambda(
    private val kind: Int,
    private val tracker: VelocityTracker,
    private val owner: SwipeDraggableState,
) : () -> Unit {
    override fun invoke() {
        // Resetting here means the next drag starts with no velocity left over from this one.
        tracker.resetTracking()
        // snap() makes the move to peek immediate, with no animation.
        owner.animateToPeek(snap())
    }
}
