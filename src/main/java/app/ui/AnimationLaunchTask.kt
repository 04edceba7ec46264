/*
 * Starts three coroutines in the given scope, one per Animatable and spec list: portrait goes to
 * shimmerAnimate, landscape to shimmerAnimateOld and wide to singleAnimationTask. The launches
 * don't wait on each other, so the function returns at once and the three run side by side.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun animationLaunchTask(
    scope: CoroutineScope,
    maxWidthAnimatablePort: Animatable<*, *>,
    maxWidthAnimatableSpecsPort: List<AnimSpec<*>>,
    maxWidthAnimatableLand: Animatable<*, *>,
    maxWidthAnimatableSpecsLand: List<AnimSpec<*>>,
    maxWidthAnimatableWide: Animatable<*, *>,
    maxWidthAnimatableSpecsWide: List<AnimSpec<*>>,
) {
    scope.launch {
        shimmerAnimate(
            maxWidthAnimatablePort,
            maxWidthAnimatableSpecsPort
        )
    }

    scope.launch {
        shimmerAnimateOld(
            maxWidthAnimatableLand,
            maxWidthAnimatableSpecsLand
        )
    }

    scope.launch {
        singleAnimationTask(
            maxWidthAnimatableWide,
            maxWidthAnimatableSpecsWide
        )
    }
}
