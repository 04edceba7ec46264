/*
 * Draws a seek bar from a background track and a filled part, with a scrubber painted over them in
 * the draw phase. One boolean transition animates both the bar height and the scrubber radius. A
 * drag start switches it on, and the end and cancel actions reset it. Drags and taps are read by
 * two separate pointer-input blocks that restart when the bounds change. The drag handler and both
 * reset actions share one float accumulator.
 */
package app.slider

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.rememberTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref.FloatRef

/**
 * The seek slider: a bar filled up to value with a scrubber on it. A press reports the pressed
 * value through onDragStart, a horizontal drag reports whole-step deltas through onDrag, and
 * release or a tap ends with onDragEnd. While dragging the bar grows to the scrubber's height and
 * the scrubber shrinks away.
 */
@Composable
fun SeekBar(
    value: Long,
    minimumValue: Long,
    maximumValue: Long,
    onDragStart: (Long) -> Unit,
    onDrag: (Long) -> Unit,
    onDragEnd: () -> Unit,
    color: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    barHeight: Dp = 3.dp,
    scrubberColor: Color = color,
    scrubberRadius: Dp = 6.dp,
    shape: Shape = RectangleShape,
    drawSteps: Boolean = false,
) {
    // Holds the dragging flag as transition state; remember keeps it across recompositions so an
    // ongoing drag keeps its target.
    val isDragging = remember { MutableTransitionState(false) }
    val transition = rememberTransition(isDragging, label = null)
    // This is a delegated read, so the composable recomposes as the height animates. The same
    // height goes to both spacers, which keeps track and fill equally thick.
    val currentBarHeight by transition.animateDp(label = "") { if (it) scrubberRadius else barHeight }
    // Kept as a State rather than a delegated value; the State object itself is handed to
    // ProgressDrawLambda.
    val currentScrubberRadius = transition.animateDp(label = "") { if (it) 0.dp else scrubberRadius }

    // Modifier order matters here. Both pointer inputs come before the horizontal padding, so
    // touches on the padded ends are received too. Drawing and children sit inside the padding,
    // and the box is scrubberRadius tall.
    Box(
        modifier = modifier
            .pointerInput(minimumValue, maximumValue) {
                // With inverted bounds no drag detection is installed, so drags do nothing; the
                // tap block below still runs.
                if (maximumValue < minimumValue) return@pointerInput
                // This accumulator is created fresh whenever the block restarts on new bounds, so
                // no drag remainder carries over.
                val acc = FloatRef()
                // End and cancel both reach onDragEnd through the same reset action class,
                // differing only in its last argument.
                detectHorizontalDragGestures(
                    onDragStart = { isDragging.targetState = true },
                    onDragEnd = ResetTransitionAction(isDragging, acc, onDragEnd, 0),
                    onDragCancel = ResetTransitionAction(isDragging, acc, onDragEnd, 1),
                    onHorizontalDrag = SliderDragHandler(acc, this, maximumValue, minimumValue, onDrag),
                )
            }
            .pointerInput(minimumValue, maximumValue) {
                // detectHorizontalDragGestures suspends for the life of its block, so tap
                // detection needs a block of its own.
                TapGestureHandler(maximumValue, minimumValue, onDragStart, onDragEnd)(this)
            }
            .padding(horizontal = scrubberRadius)
            .drawWithContent(ProgressDrawLambda(maximumValue, minimumValue, value, scrubberColor, drawSteps, scrubberRadius, currentScrubberRadius))
            .height(scrubberRadius)
    ) {
        // Full-width track in backgroundColor, centred vertically in the taller box.
        Spacer(
            modifier = Modifier
                .height(currentBarHeight)
                .fillMaxWidth()
                .background(color = backgroundColor, shape = shape)
                .align(Alignment.Center)
        )

        // The filled width is (value - min) / (max - min), clamped to 0..1. With min 10, max 110
        // and value 30 it is 0.2, and value 150 gives 1. Equal bounds give 0 instead of dividing
        // by zero.
        Spacer(
            modifier = Modifier
                .height(currentBarHeight)
                .fillMaxWidth(
                    if (maximumValue > minimumValue) ((value.toFloat() - minimumValue) / (maximumValue - minimumValue)).coerceIn(0f, 1f) else 0f
                )
                .background(color = color, shape = shape)
                .align(Alignment.Center)
        )
    }
}
