package player.ui

import androidx.compose.runtime.mutableStateOf

internal class IndexTracker(val items: List<Pair<Long, String>>, val positionProvider: () -> Long) {
    val indexState = mutableStateOf(findCurrentIndex())

    // Index of the last leading item that starts before the current position, 0 if there is none.
    fun findCurrentIndex(): Int {
        val iterator = items.iterator()
        var index = -1
        // Stops at the first item starting at or after the position. With starts 0, 5000, 9000 and
        // position 6000, the result is 1.
        while (iterator.hasNext() && iterator.next().first < positionProvider()) {
            index++
        }
        return if (index == -1) 0 else index
    }

    fun getIndex(): Int = indexState.value
}
