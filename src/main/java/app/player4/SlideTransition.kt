/*
 * Defines the content transform for an AnimatedContent keyed on a Boolean, where the incoming and
 * outgoing content slide together over a 400 ms tween.
 */
package app.player4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

@OptIn(ExperimentalAnimationApi::class)
val SlideTransition: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
    val animationSpec = tween<IntOffset>(400)
    val direction = if (targetState) SlideDirection.Left else SlideDirection.Right
    slideIntoContainer(direction, animationSpec) togetherWith slideOutOfContainer(direction, animationSpec)
}
