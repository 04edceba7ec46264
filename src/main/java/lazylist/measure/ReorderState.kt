package lazylist.measure

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.lazy.LazyListBeyondBoundsInfo
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state of one drag-to-reorder in a lazy list, with the item positions and offset
 * animations kept in Compose state.
 */
class ReorderState(
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val itemIndex: Int,
    val onDragStart: () -> Unit,
    val onDragEnd: (startIndex: Int, endIndex: Int) -> Unit,
    private val draggedKey: Int,
) {

    val beyondBoundsInfo = LazyListBeyondBoundsInfo()

    var draggedInterval: LazyListBeyondBoundsInfo.Interval? = null
    var draggedItem: LazyListItemInfo? = null

    private var currentIndex: Int = 0
    private var startIndex: Int = 0
    private var lastIndex: Int = 0

    private val offsetAnimatable = Animatable(0, Int.VectorConverter)
    /**
     * Both indices start at -1 until a drag sets them.
     */
    private val fromIndexState = mutableStateOf(-1)
    private val toIndexState = mutableStateOf(-1)
    private val initialIndexState = mutableStateOf(0)
    /**
     * Per-key offset animations in a state map, so composables reading an entry recompose when it
     * is added or removed.
     */
    private val itemOffsets = mutableStateMapOf<Any, Animatable<Int, AnimationVector1D>>()

    val fromIndex get() = fromIndexState.value
    val initialIndex get() = initialIndexState.value
    val toIndex get() = toIndexState.value

    var dragTarget: DragTarget? = null


}
