/*
 * A pointer-input block that runs detectTapGestures with only onPress set. Each invoke creates one
 * PressOffsetHandler sharing the given interaction source and offset state.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpOffset

/**
 * 指针输入：检测点击手势，按下时交给 [PressOffsetHandler] 处理。
 */
class TapGestureCoroutine(
    private val source: MutableInteractionSource,
    private val state: MutableState<DpOffset>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending while pointer input is active, so this block does not
        // return while gestures are being watched.
        scope.detectTapGestures(
            onPress = PressOffsetHandler(source, state)
        )
    }
}
