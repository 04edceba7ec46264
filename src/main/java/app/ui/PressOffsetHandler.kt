/*
 * Records where a press lands, in dp, and surrounds the wait for release with Press and Release
 * events on the shared interaction source.
 */
package app.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpOffset

/**
 * 按下时把按压位置（换算为 dp）写入 [offsetState]，并依次发出按下与释放交互。
 */
class PressOffsetHandler(
    private val interactionSource: MutableInteractionSource,
    private val offsetState: MutableState<DpOffset>
) : suspend (PressGestureScope, Offset) -> Unit {

    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // toDp needs the scope's density, hence with(scope); e.g. x = 30px at density 2 becomes
        // 15.dp.
        offsetState.value = with(scope) { DpOffset(offset.x.toDp(), offset.y.toDp()) }
        val press = PressInteraction.Press(offset)
        interactionSource.emit(press)
        // tryAwaitRelease returns false when the gesture is cancelled, but that result is ignored:
        // Release is emitted either way, built from the same Press object so the two events pair
        // up.
        scope.tryAwaitRelease()
        interactionSource.emit(PressInteraction.Release(press))
    }
}
