/*
 * An invocable click handler made for one menu entry. Invoking it calls onSelect with the entry
 * and its list, then clears the menu's own expanded state, and then tells the caller through
 * updateShowOptions, always in that order.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * A tap on an entry of the "Stop after N" menu: the entry is handed on with the whole list, and
 * the menu closes.
 */
class CounterItemClickAction(
    private val onSelect: (CounterItem, List<CounterItem>) -> Unit,
    private val item: CounterItem,
    private val items: List<CounterItem>,
    private val updateShowOptions: (Boolean) -> Unit,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelect(item, items)
        expandedState.value = false
        updateShowOptions(false)
    }
}
