/*
 * Forwards every tap in the pointer-input area to a no-argument callback, dropping its position.
 */
package app.player.controls

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.queueTapListener(onTap: () -> Unit) {
    detectTapGestures(onTap = { onTap() })
}
