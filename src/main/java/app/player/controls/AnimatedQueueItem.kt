/*
 * Fades a queue entry in and out over 800 ms each way, driven by a shared Boolean transition.
 * QueueItemVisibility for the given window decides whether the entry shows, and the shape, palette
 * and state pass unchanged to QueueItemContent.
 */
package app.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Shape
import androidx.media3.common.Timeline
import app.theme.ColorPalette

@Composable
private fun BoxScope.AnimatedQueueItem(
        transition: Transition<Boolean>,
        window: Timeline.Window,
        shape: Shape,
        colorPalette: ColorPalette,
        state: MutableState<Boolean>
    ) {
        val fadeInDuration = 800
        val enter = fadeIn(animationSpec = tween<Float>(durationMillis = fadeInDuration))
        val fadeOutDuration = 800
        val exit = fadeOut(animationSpec = tween<Float>(durationMillis = fadeOutDuration))
        // Here visible is a function of the transition's Boolean state, so
        // QueueItemVisibility(window) is applied to each target state to decide whether the item
        // enters or exits.
        transition.AnimatedVisibility(
            visible = QueueItemVisibility(window),
            enter = enter,
            exit = exit
        ) {
            QueueItemContent(shape, colorPalette, state)
        }
}
