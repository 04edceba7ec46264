/*
 * Shows a three-line shimmer skeleton while the holder reports loading, and emits nothing
 * otherwise.
 */
package app.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.player2.PlayerHolder
import app.shimmer.ShimmerLine

@Composable
private fun LazyItemScope.QueueLoadingPlaceholder(
    playerHolder: PlayerHolder,
    shimmerSize: Float
) {
    // When isLoading is false, this item composes no content.
    if (playerHolder.isLoading.value) {
        Column(
            modifier = com.bumptech.glide.d.D(Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val count = 3
            // Each following line fades out a little more.
            for (index in 0 until count) {
                // Alpha drops by 0.125 per line, so index 0 gets 1.0, index 1 gets 0.875 and index
                // 2 gets 0.75. Every line fills the full width.
                val itemModifier = Modifier.alpha(1.0f - index * 0.125f).fillMaxWidth()
                ShimmerLine(shimmerSize, itemModifier)
            }

        }
    }
}
