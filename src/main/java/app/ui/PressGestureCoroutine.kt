/*
 * Marks pressedState true while a pointer is down. It calls onTap with the press offset when the
 * pointer is released, and onLongPress when tryAwaitRelease reports the press was cancelled.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun pressGestureCoroutine(
    pointerScope: PointerInputScope,
    onTap: (Offset) -> Unit,
    onLongPress: () -> Unit,
    pressedState: MutableState<Boolean>
) {
    pointerScope.detectTapGestures(
        onPress = { offset ->
            pressedState.value = true
            val released = tryAwaitRelease()
            pressedState.value = false
            if (released) {
                onTap(offset)
            } else {
                onLongPress()
            }
        }
    )
}
