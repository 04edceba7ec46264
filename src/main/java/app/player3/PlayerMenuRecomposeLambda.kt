/*
 * Wraps a PlayerHolder, a MediaItem and a dismiss callback in an object whose composable invoke
 * renders PlayerMenu with those values.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder

class PlayerMenuRecomposeLambda(val actions : PlayerHolder, val mediaItem : MediaItem, val onDismiss : () -> Unit, val flags: Int) {

        @Composable
        operator fun invoke() {
            PlayerMenu(
                binder = actions,
                item = mediaItem,
                onDismiss = onDismiss,
            )
        }
}
