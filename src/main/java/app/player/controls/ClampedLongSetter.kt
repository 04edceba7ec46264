/*
 * Shifts a shared position by a delta, clamped to 0..duration: duration 5000, position 4800 and
 * delta 500 store 5000.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import androidx.media3.common.C

/**
 * 将增量加到当前值上并限制在 0 到 [duration] 之间；时长未知或当前值为空时写入 null。
 */
class ClampedLongSetter(
    private val duration: Long,
    private val position: MutableState<Long?>,
) : (Long) -> Unit {
    override fun invoke(delta: Long) {
        position.value =
            if (duration != C.TIME_UNSET) {
                position.value?.let { (it + delta).coerceIn(0L, duration) }
            } else {
                // An unset duration clears the position even when it held a value.
                null
            }
    }
}
