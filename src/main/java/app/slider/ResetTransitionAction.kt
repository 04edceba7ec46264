/*
 * Resets a slider transition: sets the target state to false, zeroes the shared progress FloatRef,
 * then runs the action, in that order, whatever the kind value.
 */
package app.slider

import androidx.compose.animation.core.MutableTransitionState
import kotlin.jvm.internal.Ref.FloatRef

class ResetTransitionAction(
    private val transitionState: MutableTransitionState<Boolean>,
    private val progressHolder: FloatRef,
    private val action: () -> Unit,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                transitionState.targetState = false
                // The FloatRef is shared with its creator, so the zero is seen there too.
                progressHolder.element = 0f
                action()
            }

            else -> {
                transitionState.targetState = false
                progressHolder.element = 0f
                action()
            }
        }
    }
}
