/*
 * Holds drag-to-reorder state over a LazyList: the dragged item and its key, the start, current
 * and target indexes, and Int animations for the dragged item's offset and for other items keyed
 * by item key.
 */
package lazylist.measure

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class ReorderState(
    internal val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val itemIndex: Int,
    val onDragStart: () -> Unit,
    val onDragEnd: (startIndex: Int, endIndex: Int) -> Unit,
    internal val draggedKey: Int,
) {

    var draggedItem: LazyListItemInfo? = null

    internal var currentIndex: Int = 0
    internal var startIndex: Int = 0
    private var lastIndex: Int = 0

    internal val offsetAnimatable = Animatable(0, Int.VectorConverter)
    /**
     * Stays -1 until a drag sets it; because it is Compose state, readers in composition recompose
     * when it changes.
     */
    internal val fromIndexState = mutableStateOf(-1)
    internal val toIndexState = mutableStateOf(-1)
    internal val initialIndexState = mutableStateOf(0)
    /**
     * Snapshot-state map, so adding or removing a key's animation triggers recomposition of its
     * readers.
     */
    internal val itemOffsets = mutableStateMapOf<Any, Animatable<Int, AnimationVector1D>>()

    val fromIndex get() = fromIndexState.value
    val initialIndex get() = initialIndexState.value
    val toIndex get() = toIndexState.value

    var dragTarget: DragTarget? = null


}
