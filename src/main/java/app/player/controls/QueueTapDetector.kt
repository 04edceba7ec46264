/*
 * Listens for taps and long presses on an area and reports each one as true to its own callback,
 * ignoring where it happened.
 */
package app.player.controls

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.queueTapDetector(
    onLongPress: (Boolean) -> Unit,
    onTap: (Boolean) -> Unit
) {
    detectTapGestures(
        onLongPress = QueueTapHandler(onLongPress),
        onTap = QueueTapHandler(onTap)
    )
}
