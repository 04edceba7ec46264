/*
 * Builds the player sheet's state and its layout. The state wraps a dp Animatable bounded from 0
 * to the open offset, and drags move it through a DraggableState. The settled state is written
 * back into a saveable int, which sets the start position when the state is rebuilt. The layout
 * offsets the sheet by its current position. It composes the expanded content and a back handler
 * only above the peek offset, and the collapsed row only while the sheet is not open.
 */
package app.slider

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The draggable player sheet: its state and its layout.
 */
object SwipeDraggableSheet {

    /**
     * A sheet state whose offset runs from 0 (hidden) to maxOffset (open, a dp value) and that
     * peeks at minOffset. It starts where it last settled (hidden at first) and remembers
     * that across recreation.
     */
    @Composable
    fun create(minOffset: Dp, maxOffset: Float): SwipeDraggableState {
        // Density is captured here and passed to every drag step along with the raw delta.
        val density = LocalDensity.current
        // Drag steps and animations run in this composition-bound scope, and a new scope rebuilds
        // the state.
        val coroutineScope = rememberCoroutineScope()
        // 0 hidden, 1 open, 2 peek, as reported by SwipeDraggableState.
        var lastState by rememberSaveable { mutableIntStateOf(0) }
        // lastState is not a key. It is read only when the state is rebuilt for new offsets or a
        // new scope, and then it decides the start position.
        return remember(minOffset, maxOffset, coroutineScope) {
            // The peek offset may not exceed the open offset. With maxOffset 600, minOffset 64.dp
            // stays 64.dp and minOffset 700.dp drops to 600.dp.
            val lowerBound = if (minOffset.value < maxOffset) minOffset else maxOffset.dp
            // Only a saved open state (1) restarts open; hidden (0) and peek (2) both restart at
            // the lower bound.
            val initialValue = if (lastState == 1) maxOffset.dp else lowerBound
            val animatable = Animatable(initialValue, Dp.VectorConverter)
            // Clamps every snap and animation to 0..maxOffset dp, so a drag past either end stops
            // there.
            animatable.updateBounds(0.dp, maxOffset.dp)
            // onStateChange writes into the saveable lastState, which carries the settled state
            // across recreation.
            SwipeDraggableState(
                draggableState = DraggableState { delta ->
                    // A drag moves the sheet by the dragged distance, upward opening it.
                    coroutineScope.launch { AnimatableSnapHandler(animatable, density, delta)(this) }
                },
                coroutineScope = coroutineScope,
                offsetAnimatable = animatable,
                onStateChange = { lastState = it },
                minOffset = lowerBound.value,
            )
        }
    }

    /**
     * The sheet: expandedContent fills it while it is not at its lower bound, and collapsedContent
     * is the row shown at the bottom, faded out as the sheet opens; a tap on the row opens the
     * sheet and back brings it down to peek. Dragging moves it, and a release settles it (onHide
     * runs when it is flung away).
     */
    @Composable
    fun bottomSheet(
        state: SwipeDraggableState,
        modifier: Modifier,
        onHide: (() -> Unit)?,
        collapsedContent: @Composable BoxScope.() -> Unit,
        expandedContent: @Composable BoxScope.() -> Unit,
    ) {
        // OffsetAndAlphaLambda with argument 0 feeds the offset here, and with argument 1 it feeds
        // the collapsed row's graphics layer below. Vertical drags anywhere on the box go to
        // VerticalDragHandler together with onHide.
        Box(
            modifier = modifier
                .offset(OffsetAndAlphaLambda(state, 0) as (androidx.compose.ui.unit.Density) -> androidx.compose.ui.unit.IntOffset)
                .pointerInput(state) { VerticalDragHandler(state, onHide)(this) }
                .fillMaxSize()
        ) {
            // The test is strictly above the peek offset. At peek or lower, the expanded content
            // and its back handler leave the composition.
            if (state.getCurrentOffset() > state.getPeekOffset()) {
                // Registered only while composed, so back is intercepted only while the sheet is
                // above peek.
                BackHandler(onBack = CallbackAdapter(state, 0))
                expandedContent()
            }

            // Between peek and open both parts are composed together; the row leaves only when the
            // sheet is fully open.
            if (!state.isOpen()) {
                // The row is as tall as the peek offset read as dp, and a tap anywhere on it runs
                // expandWithAnimation.
                Box(
                    modifier = Modifier
                        .graphicsLayer(OffsetAndAlphaLambda(state, 1) as androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)
                        .clickable(onClick = { state.expandWithAnimation() })
                        .fillMaxWidth()
                        .height(state.getPeekOffset().dp),
                    content = collapsedContent
                )
            }
        }
    }
}
