package player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer

/**
 * Tracks current playback position and total duration, updated periodically
 * from the player. Pauses updates after a seek until the player is ready again.
 *
 * @param player The ExoPlayer instance to track.
 * @return [MutableState] holding a pair of (currentPositionMs, durationMs).
 */
@Composable
internal fun positionAndDurationState(player: ExoPlayer): MutableState<Pair<Long, Long>> {
    // Not keyed, so this holds its first pair across player changes until tracking overwrites it.
    // Duration may be C.TIME_UNSET while unknown.
    val positionState = remember {
        mutableStateOf(Pair(
            player.currentPosition,
            player.duration
        ))
    }
    // A new player cancels the old job, removing its listener, and starts tracking the new one.
    LaunchedEffect(player) { positionTrackingJob(player, positionState) }
    return positionState
}
