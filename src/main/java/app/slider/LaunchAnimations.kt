/*
 * Starts one coroutine per Animatable in scope, each animating through its targets in list order
 * and then starting over; the loops stop only when that scope is cancelled.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAnimations internal constructor(
    private val animations: List<Pair<Animatable<Float, AnimationVector1D>, List<Float>>>,
) {

    fun launchIn(scope: CoroutineScope) {
        for ((animatable, targets) in animations) {
            scope.launch {
                while (true) {
                    for (target in targets) {
                        animatable.animateTo(target)
                    }
                }
            }
        }
    }
}
