/*
 * Ends a drag by animating the offset to the integer midpoint of currentIndex and startIndex (5
 * and 2 give 3). It then reports the range on Main, resets indices when both ends map to one key,
 * and clears dragTarget.
 */
package lazylist.measure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReorderState.resetScrollState() {
    val endOffset = (currentIndex + startIndex) / 2
    offsetAnimatable.animateTo(endOffset)

    withContext(Dispatchers.Main) { notifyRange() }

    val fromKey =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index + draggedKey == fromIndex }?.key
    val toKey =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index + draggedKey == toIndex }?.key

    if (fromKey == toKey) {
        fromIndexState.value = -1
        toIndexState.value = -1
        initialIndexState.value = 0
        offsetAnimatable.snapTo(0)
    }

    dragTarget = null
}
