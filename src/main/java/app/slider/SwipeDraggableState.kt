/*
 * Delegates drag handling to the given DraggableState and moves a bounded Dp Animatable between
 * three rests: lowerBound (hidden), lowerBound plus minOffset (peek) and upperBound (open). Each
 * move reports a code to onStateChange (0 hide, 1 open, 2 peek) before launching its animation in
 * coroutineScope, and a newer animateTo on the Animatable cancels one still running. The derived
 * states compare targetValue, so they switch when a move starts, not when it ends. Offsets are
 * computed with lowerBound!! and upperBound!!, so an unbounded Animatable throws.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDraggableState(
    draggableState: DraggableState,
    private val coroutineScope: CoroutineScope,
    private val offsetAnimatable: Animatable<Dp, AnimationVector1D>,
    private val onStateChange: (Int) -> Unit,
    private val minOffset: Float,
) : DraggableState by draggableState {

    private val offsetState = offsetAnimatable.asState()

    private val isOpenState = derivedStateOf {
        offsetAnimatable.targetValue == offsetAnimatable.upperBound
    }

    private val isHiddenState = derivedStateOf {
        offsetAnimatable.targetValue == (offsetAnimatable.lowerBound)
    }

    /**
     * This matches exactly because animateToPeek targets the same lowerBound + minOffset sum.
     */
    private val isPeekState = derivedStateOf {
        offsetAnimatable.targetValue == Dp(offsetAnimatable.lowerBound!!.value + minOffset)
    }

    private val isMovingState = derivedStateOf {
        offsetAnimatable.targetValue != offsetAnimatable.upperBound
                && offsetAnimatable.targetValue != offsetAnimatable.lowerBound
                && offsetAnimatable.targetValue != Dp(offsetAnimatable.lowerBound!!.value + minOffset)
    }

    fun getMaxOffset() = offsetAnimatable.upperBound!!.value

    /**
     * The value is read through asState, so it follows the running animation. With lowerBound 0,
     * minOffset 200 and max 800, an offset of 500 gives getProgress (500 - 200) / 600 = 0.5.
     */
    fun getCurrentOffset() = offsetState.value.value

    fun isOpen() = isOpenState.value

    // The offset the sheet peeks at.
    fun getPeekOffset() = offsetAnimatable.lowerBound!!.value + minOffset

    // How far the sheet is open: 0 at peek (and below it, while it is being hidden), 1 at upperBound.
    fun getProgress(): Float =
        ((getCurrentOffset() - getPeekOffset()) / (getMaxOffset() - getPeekOffset())).coerceAtLeast(0f)

    fun animateTo(animationSpec: FiniteAnimationSpec<Dp>) {
        onStateChange(1)
        coroutineScope.launch { offsetAnimatable.animateTo(getMaxOffset().dp, animationSpec) }
    }

    fun expand() = animateTo(tween())

    fun expandWithAnimation() = animateTo(tween(300))

    fun collapseSoft() = animateToPeek(tween(300))

    fun animateToPeek(animationSpec: FiniteAnimationSpec<Dp>) {
        onStateChange(2)
        coroutineScope.launch {
            offsetAnimatable.animateTo(
                (offsetAnimatable.lowerBound!!.value + minOffset).dp,
                animationSpec,
            )
        }
    }

    /**
     * No spec is passed, so Animatable.animateTo uses its default spring.
     */
    fun hide() {
        onStateChange(0)
        coroutineScope.launch { offsetAnimatable.animateTo(offsetAnimatable.lowerBound!!) }
    }

    /**
     * A velocity from -250 to 250 inclusive falls through to the offset regions below.
     */
    fun onDragStopped(velocity: Float, onHide: (() -> Unit)?) {
        // An upward fling past 250 opens, wherever the offset is.
        if (velocity > 250f) {
            animateTo(SpringSpec())
            return
        }

        if (velocity < -250f) {
            // A downward fling below minOffset hides only when onHide is given; otherwise it
            // peeks.
            if (getCurrentOffset() < minOffset && onHide != null) {
                hide()
                // onHide runs right after the hide animation is launched, not after it ends.
                onHide()
            } else {
                animateToPeek(SpringSpec())
            }
            return
        }

        // Settle according to the region the current offset falls into
        val lowerBound = offsetAnimatable.lowerBound!!.value
        // Example: lowerBound 0, minOffset 200, max 800 gives hideThreshold 100 and openThreshold 300.
        // So 0..100 hides, 100..300 peeks and 300..800 opens. Ties go to the earlier branch.
        val hideThreshold = (minOffset - offsetAnimatable.lowerBound!!.value) / 2
        val openThreshold = (getMaxOffset() - minOffset) / 2
        val maxOffset = getMaxOffset()
        val currentOffset = getCurrentOffset()

        if (currentOffset >= lowerBound && currentOffset <= hideThreshold) {
            if (onHide != null) {
                hide()
                onHide()
            } else {
                animateToPeek(SpringSpec())
            }
            return
        }

        // With the example numbers, an offset of 250 lands here and peeks.
        if (currentOffset >= hideThreshold && currentOffset <= openThreshold) {
            animateToPeek(SpringSpec())
            return
        }

        // An offset above maxOffset or below lowerBound matches no branch, so no animation starts.
        if (currentOffset >= openThreshold && currentOffset <= maxOffset) {
            animateTo(SpringSpec())
            return
        }
    }
}
