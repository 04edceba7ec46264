/*
 * Drag handling for reordering a lazy list. ReorderDragDetector is a pointer-input block that runs
 * detectReorderDrag and feeds the start, the vertical moves and the end into ReorderState.
 * ReorderState holds the dragged item, both indices and the offset animation. onStart must run
 * first, because the moves rely on what it sets.
 */
package lazylist.measure

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** How a reorder drag is recognised: it starts at once on the item's handle, with no long press. */
object ReorderingDefaults {
    /**
     * Cancel goes to onEnd too, so an interrupted drag resets the state like a finished one;
     * consuming each change keeps other handlers from acting on it.
     */
    suspend fun PointerInputScope.detectReorderDrag(onStart: () -> Unit, onDrag: (Float) -> Unit, onEnd: () -> Unit) =
        detectDragGestures(
            onDragStart = { onStart() },
            onDragEnd = onEnd,
            onDragCancel = onEnd,
            onDrag = { change, amount ->
                change.consume()
                onDrag(amount.y)
            },
        )
}

/**
 * The drag on the handle of the list item at [initialIndex]: the item follows the finger, the item
 * under its centre becomes the target, and on release ReorderState.onDragEnd gets both indices.
 */
class ReorderDragDetector(
    private val defaults: ReorderingDefaults,
    private val reorderState: ReorderState,
    private val initialIndex: Int,
) : suspend (PointerInputScope) -> Unit {

    /**
     * coroutineScope gives the launches below a scope and returns only after they finish.
     */
    override suspend fun invoke(scope: PointerInputScope) = coroutineScope {
        val state = reorderState
        // In pixels as a float: moves of less than a pixel each still add up, so the item keeps up
        // with the finger.
        var offset = 0f
        with(defaults) {
            scope.detectReorderDrag(
                onStart = {
                    state.onDragStart()
                    state.draggedItem = state.listState.layoutInfo.visibleItemsInfo
                        .firstOrNull { it.index + state.draggedKey == initialIndex }
                    state.fromIndexState.value = initialIndex
                    state.toIndexState.value = initialIndex
                    offset = 0f
                },
                onDrag = { dy ->
                    offset += dy
                    val target = offset.roundToInt()
                    launch { state.snapToTarget(target) }
                    val item = state.draggedItem
                    if (item != null) {
                        // Example: an item at offset 100 and size 60 dragged 40 pixels has centre
                        // 170, so a visible item spanning 160 to 219 becomes the target. The end
                        // bound is exclusive, so a centre on a border picks the item that starts
                        // there.
                        val centre = item.offset + target + item.size / 2
                        state.listState.layoutInfo.visibleItemsInfo
                            .firstOrNull { centre >= it.offset && centre < it.offset + it.size }
                            ?.let { state.toIndexState.value = it.index + state.draggedKey }
                    }
                },
                onEnd = { launch { state.resetScrollState() } },
            )
        }
    }
}
