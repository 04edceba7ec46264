/*
 * Serves as a DisposableEffect body that syncs the player sheet with the current media item when
 * the effect starts, then attaches a listener for later playlist changes. If there is no player
 * holder, nothing is registered and a no-op result is returned.
 */
package app.ui

import android.os.Bundle
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.slider.SwipeDraggableState
import com.lorretro.tubemusic.MainActivity

class PlayerDisposableEffect(
    private val activity: MainActivity,
    private val sheetState: SwipeDraggableState,
    private val isFromPersistentQueue:Boolean
): (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val playerHolder = activity.getPlayer()
        if (playerHolder != null) {
            val player = playerHolder.player
            val currentMediaItem = player.currentMediaItem

            // With no current item, a sheet that is not open is hidden. With an item and an open
            // sheet, it animates over 700 ms, to the peek position for persistent-queue launches.
            if (currentMediaItem == null) {

                if (!sheetState.isOpen()) {
                    sheetState.hide()
                }
            } else if (sheetState.isOpen()) {

                if (isFromPersistentQueue) {
                    // The intent extras are replaced with an empty bundle before the peek
                    // animation.
                    activity.intent.replaceExtras(Bundle())
                    sheetState.animateToPeek(animationSpec = tween(700))
                } else {
                    sheetState.animateTo(tween(700))
                }
            }

            val listener= PlayerEventListener(sheetState)
            player.addListener(listener)

            // The player and listener go into the result so that they are available when the
            // effect is disposed.
            return ListenerDisposable(player,listener,0)
        }
        return NoOpDisposable(0)
    }
}
