package lazylist.measure

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** How a reorder drag is recognised: it starts at once on the item's handle, with no long press. */
object ReorderingDefaults {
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
    private val mutableState: ReorderingDefaults,
    private val reorderState: ReorderState,
    private val initialIndex: Int,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) = coroutineScope {
        val state = reorderState
        var offset = 0
        with(mutableState) {
            scope.detectReorderDrag(
                onStart = {
                    state.onDragStart()
                    state.draggedItem = state.listState.layoutInfo.visibleItemsInfo
                        .firstOrNull { it.index + state.draggedKey == initialIndex }
                    state.fromIndexState.value = initialIndex
                    state.toIndexState.value = initialIndex
                    offset = 0
                },
                onDrag = { dy ->
                    offset += dy.toInt()
                    launch { state.snapToTarget(offset) }
                    val item = state.draggedItem
                    if (item != null) {
                        val centre = item.offset + offset + item.size / 2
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
