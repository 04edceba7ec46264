/*
 * A callable action that hides a menu and then updates an expanded flag according to a mode fixed
 * at construction.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import app.slider.MenuState

class QueueToggleAction(
    private val menuState: MenuState,
    private val expandedState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {

    // Mode 0 toggles the expanded state, any other mode expands it.
    override fun invoke() {
        when (mode) {
            0 -> {
                // Both branches call setVisible(false) first. In mode 0, a true flag becomes false
                // and a false flag becomes true.
                menuState.setVisible(false)
                expandedState.value = !expandedState.value
            }
            else -> {
                menuState.setVisible(false)
                expandedState.value = true
            }
        }
    }
}
