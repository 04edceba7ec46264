package player.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Periodically updates position/duration from the player
 * at 500ms intervals, skipping updates while a seek is pending.
 */
internal suspend fun CoroutineScope.positionUpdateLoop(
    seekPendingFlag: Ref.BooleanRef,
    positionState: MutableState<Pair<Long, Long>>,
    player: Player
) {
    while (isActive) {
        // The delay comes before the first read, so the first update lands 500ms in. Until then
        // the caller's initial pair stands.
        delay(500)
        // While the flag is set, the value published at the seek is kept.
        if (!seekPendingFlag.element) {
            positionState.value = Pair(player.currentPosition, player.duration)
        }
    }
}
