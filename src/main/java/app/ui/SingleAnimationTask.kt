/*
 * Runs the given specs on the Animatable through animateSequence, suspending until it returns.
 */
package app.ui

import androidx.compose.animation.core.Animatable

internal suspend fun singleAnimationTask(
    maxWidthAnimatable: Animatable<*, *>,
    animationSpecs: List<AnimSpec<*>>
) {
    animateSequence(maxWidthAnimatable, animationSpecs)
}
