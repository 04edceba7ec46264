/*
 * Moves a Dp animatable back by a fixed pixel offset at once, with no animation, after turning
 * that offset into dp through the given density.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

internal class AnimatableSnapHandler(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val density: Density,
    private val offset: Float
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentValue = animatable.value.value
        val offsetDp = with(density) { offset.toDp() }
        // At density 2, an offset of 40px is 20dp, so a value of 100dp snaps to 80dp.
        val targetValue = currentValue - offsetDp.value
        animatable.snapTo(Dp(targetValue))
    }
}
