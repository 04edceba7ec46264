package player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlin.jvm.internal.Ref

/**
 * Player event listener that flags seeks and clears the flag once playback is ready,
 * keeping the periodic position/duration update paused in between.
 */
internal class PlayerEventListener(
    val seekPendingFlag: Ref.BooleanRef,
    val positionState: MutableState<Pair<Long, Long>>,
    val player: Player
) : Player.Listener {

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // A seek pauses the periodic loop until STATE_READY, so it cannot publish positions
            // from while the player is buffering.
            seekPendingFlag.element = true
            // The seek target is published at once, so the UI does not wait for the next tick.
            positionState.value = Pair(player.currentPosition, player.duration)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only STATE_READY clears the flag. Other states leave updates paused.
        if (playbackState == Player.STATE_READY) {
            seekPendingFlag.element = false
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Only the position changes here. The old duration stays until the loop's next unpaused
        // tick.
        positionState.value = Pair(player.currentPosition, positionState.value.second)
    }
}
