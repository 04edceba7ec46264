package app.player.controls

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 点击时调用 [onTap] 的手势处理器。
 */
fun TapGestureHandler(
    onTap: () -> Unit,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = { onTap() })
}
