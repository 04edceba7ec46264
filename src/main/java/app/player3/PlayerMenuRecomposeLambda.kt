package app.player3

import androidx.compose.runtime.Composer
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder

class PlayerMenuRecomposeLambda(val actions : PlayerHolder, val mediaItem : MediaItem, val onDismiss : () -> Unit, val flags: Int) :
    (Composer, Int) -> Unit {

        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            // The low bit is always set so PlayerMenu runs again instead of being skipped; the
            // changed argument is ignored.
            PlayerMenu(
                actions = actions,
                mediaItem = mediaItem,
                onDismiss = onDismiss,
                composer = composer,
                flags = androidx.compose.runtime.updateChangedFlags(flags or 0b1)
            )
        }
}
