package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Entries of the song end counter menu. The entry at [selectedIndex] is drawn in red,
 * all others in blue; a divider follows every entry except the last one.
 */
@Composable
fun ColumnScope.DropdownMenuContent(
    items: List<CounterItem>,
    onSelect: (CounterItem, List<CounterItem>) -> Unit,
    onItemSelected: (Boolean) -> Unit,
    expandedState: MutableState<Boolean>,
    selectedIndex: Int,
) {
    for (item in items) {
        DropdownMenuItem(
            onClick = CounterItemClickAction(onSelect, item, items, onItemSelected, expandedState),
        ) {
            // Items are compared by equality, so any item equal to the selected one is also drawn
            // red. selectedIndex must be a valid index or this throws.
            if (item == items[selectedIndex]) {
                Text(text = item.label, color = Color.Red)
            } else {
                Text(text = item.label, color = Color.Blue)
            }
        }

        // Also compared by equality, so an entry equal to the last one gets no divider. An empty
        // list never enters the loop, so last() is never reached on it.
        if (item != items.last()) {
            Divider()
        }
    }
}
