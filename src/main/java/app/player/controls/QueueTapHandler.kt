/*
 * Adapts a Boolean callback to a tap listener, ignoring the offset and always passing true.
 */
package app.player.controls

import androidx.compose.ui.geometry.Offset

class QueueTapHandler(private val onChange: (Boolean) -> Unit) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onChange(true)
    }
}
