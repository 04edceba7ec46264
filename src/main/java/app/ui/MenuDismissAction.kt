/*
 * An invocable dismiss handler. Invoking it sets expandedState to false and then passes false to
 * updateShowOptions, the same closing steps CounterItemClickAction takes after a selection.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * Closes a dropdown menu: its own expanded state and the caller's, through updateShowOptions.
 * Kind 1 is the "Stop after N" menu (AutoPlayMenuButton), the only kind in the tree.
 */
class MenuDismissAction(
    private val kind: Int,
    private val updateShowOptions: (Boolean) -> Unit,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        updateShowOptions(false)
    }
}
