package player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Coroutine that registers a player listener and runs a loop
 * to update position/duration state at 500ms intervals.
 */
internal suspend fun CoroutineScope.positionTrackingJob(
    player: Player,
    positionState: MutableState<Pair<Long, Long>>
) {
    // The listener and the loop share this flag by reference. The listener writes it and the loop
    // reads it.
    val seekPendingFlag = Ref.BooleanRef()
    val listener = PlayerEventListener(seekPendingFlag, positionState, player)
    player.addListener(listener)
    val loopJob = launch { positionUpdateLoop(seekPendingFlag, positionState, player) }
    try {
        // Suspends until the effect is cancelled. The cleanup then stops the loop and detaches the
        // listener from the player.
        awaitCancellation()
    } finally {
        loopJob.cancel()
        player.removeListener(listener)
    }
}
