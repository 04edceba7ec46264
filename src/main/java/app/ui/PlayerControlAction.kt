/*
 * Runs one player command, chosen by action, on the player from PlayerHolder, and reads or updates
 * a shared state whose type depends on the action. Actions 0 and 1 flip a Boolean flag and set the
 * matching shuffle or repeat mode. Action 2 pauses or starts playback based on that flag, and
 * every other action applies a pending Long seek position and then clears it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import app.player2.PlayerHolder

class PlayerControlAction(
    private val playerHolder: PlayerHolder,
    private val state: MutableState<Any?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> { // toggle shuffle
                // state must hold a non-null Boolean here, or the cast throws.
                if (state.value as Boolean) {
                    playerHolder.getPlayer().shuffleModeEnabled = false
                    state.value = false
                } else {
                    playerHolder.getPlayer().shuffleModeEnabled = true
                    state.value = true
                }
            }
            1 -> { // toggle repeat
                if (state.value as Boolean) {
                    // Repeat only alternates between ALL and ONE, and a true flag means repeat-one
                    // is set.
                    playerHolder.getPlayer().repeatMode = Player.REPEAT_MODE_ALL
                    state.value = false
                } else {
                    playerHolder.getPlayer().repeatMode = Player.REPEAT_MODE_ONE
                    state.value = true
                }
            }
            2 -> { // toggle play / pause
                // This branch only reads the flag to choose between pause and play. It never
                // writes state.
                if (state.value as Boolean) {
                    playerHolder.getPlayer().pause()
                } else {
                    // An idle player is prepared first so that play has media to start.
                    if (playerHolder.getPlayer().playbackState == Player.STATE_IDLE) {
                        playerHolder.getPlayer().prepare()
                    }
                    playerHolder.getPlayer().play()
                }
            }
            3 -> { // apply pending seek
                val seekPosition = state.value as Long?
                if (seekPosition != null) {
                    playerHolder.getPlayer().seekTo(seekPosition)
                }
                // state is cleared even when nothing was pending, so a stored position is applied
                // at most once.
                state.value = null
            }
            else -> {
                val seekPosition = state.value as Long?
                if (seekPosition != null) {
                    playerHolder.getPlayer().seekTo(seekPosition)
                }
                state.value = null
            }
        }
    }
}
