/*
 * Serves as a DisposableEffect body that attaches a PlayerEventListener, fed with the media-item
 * and is-playing states and the holder, to the player. It then returns a PlayerListenerDisposer
 * built for that same player and listener.
 */
package app.player3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player2.PlayerHolder
import app.ui.PlayerListenerDisposer

internal class PlayerListenerEffect(
    player: ExoPlayer,
    private val mediaItemState: MutableState<*>,
    private val holder: PlayerHolder,
    private val isPlayingState: MutableState<*>,
): (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The player is held through the Player interface, which is all that addListener needs.
     */
    private val player: Player = player

    override fun invoke(
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        val listener = PlayerEventListener(
            mediaItemState,
            isPlayingState,
            holder
        )
        player.addListener(listener)
        return PlayerListenerDisposer(player, listener, 1)
    }
}
