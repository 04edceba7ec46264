/*
 * By kind, collapses a SwipeDraggableState softly, tweens it to peek over 300ms, or hides a
 * MenuState; the receiver must match the kind.
 */
package app.slider

import androidx.compose.animation.core.tween

internal class CallbackAdapter(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as SwipeDraggableState).collapseSoft()
            1 -> (receiver as SwipeDraggableState).animateToPeek(tween(300))
            else -> (receiver as MenuState).setVisible(false)
        }
    }
}
