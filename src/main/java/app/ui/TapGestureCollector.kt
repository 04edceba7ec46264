/*
 * Connects tap detection on a composable to a coroutine that updates the now-playing display.
 * TapGestureCollector serves as the suspend pointer input block and runs detectTapGestures with a
 * single TapHandler as its onTap callback, built from its own animations, states, callbacks,
 * long-press job reference and scope. On each tap, TapHandler launches a NowPlayingUpdater in that
 * scope and passes everything on unchanged, so every tap works with the same animatables, states
 * and longPressJob reference.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import app.theme.Appearance
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Pointer input block that waits for taps and hands each one to [TapHandler]. */
class TapGestureCollector(
    val scaleAnim: Animatable<Float, AnimationVector1D>,
    val alphaAnim: Animatable<Float, AnimationVector1D>,
    val offsetAnim: Animatable<Offset, AnimationVector2D>,
    val appearanceState: MutableState<Appearance>,
    val isDragged: State<Boolean>,
    val progressCenterState: State<Offset>,
    val progressSizeState: State<Dp>,
    val strokeWidthState: State<Dp>,
    val onClick: () -> Unit,
    val onUiToggle: () -> Unit,
    val onLongPress: Function2<*, *, *>,
    val longPressJob: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
) : suspend (PointerInputScope) -> Unit {

    /**
     * This call suspends inside detectTapGestures while the pointer input block is active, and one
     * TapHandler instance serves every tap during that time.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // Only onTap is supplied to the detector. onLongPress is not given to it as a callback; it
        // is only passed on to TapHandler and from there to NowPlayingUpdater.
        pointerInputScope.detectTapGestures(
            onTap = TapHandler(
                scope,
                longPressJob,
                onClick,
                onUiToggle,
                onLongPress,
                isDragged,
                progressCenterState,
                appearanceState,
                scaleAnim,
                alphaAnim,
                offsetAnim,
                progressSizeState,
                strokeWidthState,
            ),
        )
    }
}

/** Launches a [NowPlayingUpdater] in [scope] for every tap; the tap position is not used. */
class TapHandler(
    val scope: CoroutineScope,
    val longPressJob: Ref.ObjectRef<Job?>,
    val onClick: () -> Unit,
    val onUiToggle: () -> Unit,
    val onLongPress: Function2<*, *, *>,
    val isDragged: State<Boolean>,
    val progressCenterState: State<Offset>,
    val appearanceState: MutableState<Appearance>,
    val scaleAnim: Animatable<Float, AnimationVector1D>,
    val alphaAnim: Animatable<Float, AnimationVector1D>,
    val offsetAnim: Animatable<Offset, AnimationVector2D>,
    val progressSizeState: State<Dp>,
    val strokeWidthState: State<Dp>,
) : (Offset) -> Unit {

    /**
     * The tap offset is ignored, and every tap starts a new coroutine. Quick successive taps can
     * therefore have several updaters running at once, all given the same animatables and
     * longPressJob.
     */
    override fun invoke(offset: Offset) {
        // launch returns without waiting, so the detector goes back to waiting for the next tap
        // while the updater runs.
        scope.launch(
            block = NowPlayingUpdater(
                scaleAnim,
                alphaAnim,
                offsetAnim,
                appearanceState,
                isDragged,
                progressCenterState,
                progressSizeState,
                strokeWidthState,
                onClick,
                onUiToggle,
                onLongPress,
                longPressJob,
                scope,
            ),
        )
    }
}
