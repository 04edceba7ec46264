/*
 * Converts content padding to pixels and shrinks the incoming constraints by it. It then combines
 * that with arrangement spacing, direction and alignments into the helper objects that
 * measureLazyList needs. The first visible item and its offset are read from state without
 * tracking and passed on together with the pending scroll. Each call also writes density,
 * premeasure constraints and the finished result back into state, and only then decides overscroll
 * from that result.
 */
package lazylist.measure

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.checkScrollableContainerConstraints
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.DataIndex
import androidx.compose.foundation.lazy.LazyListBeyondBoundsInfo
import androidx.compose.foundation.lazy.LazyListItemPlacementAnimator
import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyMeasuredItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.measureLazyList
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.offset
import kotlin.jvm.functions.Function2

/**
 * Measure policy of a lazy list: applies the content padding and the arrangement
 * spacing, measures the visible items and enables overscroll only when the list can scroll.
 */
internal class LazyListMeasure(
    private val isVertical: Boolean,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val state: LazyListState,
    private val itemProvider: LazyListItemProvider,
    private val verticalArrangement: Arrangement.Vertical?,
    private val horizontalArrangement: Arrangement.Horizontal?,
    private val placementAnimator: LazyListItemPlacementAnimator,
    private val beyondBoundsInfo: LazyListBeyondBoundsInfo,
    private val horizontalAlignment: Alignment.Horizontal?,
    private val verticalAlignment: Alignment.Vertical?,
    private val overscrollEffect: OverscrollEffect
) : Function2<LazyLayoutMeasureScope, Constraints, LazyListMeasureResult> {

    override fun invoke(
        scope: LazyLayoutMeasureScope,
        constraints: Constraints
    ): LazyListMeasureResult {
        // This runs before any padding math; the library check throws when the constraint along
        // the scroll orientation is unbounded, as inside a scroller of the same direction.
        checkScrollableContainerConstraints(
            constraints,
            if (isVertical) Orientation.Vertical else Orientation.Horizontal
        )

        val startPadding: Int
        val endPadding: Int
        // A vertical list takes its cross-axis padding as absolute left and right, so it does not
        // swap under right-to-left; a horizontal list uses start and end, which do swap.
        if (isVertical) {
            startPadding = scope.run { contentPadding.calculateLeftPadding(layoutDirection).roundToPx() }
            endPadding = scope.run { contentPadding.calculateRightPadding(layoutDirection).roundToPx() }
        } else {
            startPadding = scope.run { contentPadding.calculateStartPadding(layoutDirection).roundToPx() }
            endPadding = scope.run { contentPadding.calculateEndPadding(layoutDirection).roundToPx() }
        }
        val topPadding = scope.run { contentPadding.calculateTopPadding().roundToPx() }
        val bottomPadding = scope.run { contentPadding.calculateBottomPadding().roundToPx() }
        val totalVerticalPadding = topPadding + bottomPadding
        val totalHorizontalPadding = startPadding + endPadding
        val totalMainAxisPadding = if (isVertical) totalVerticalPadding else totalHorizontalPadding
        // This is the main-axis padding before the first item. For example, a vertical reversed
        // list with top 16 and bottom 24 gets 24, because its items start from the bottom.
        val contentOffset = if (isVertical && !reverseLayout) {
            topPadding
        } else if (isVertical && reverseLayout) {
            bottomPadding
        } else if (!isVertical && !reverseLayout) {
            startPadding
        } else {
            endPadding
        }
        // This is the rest of the main-axis padding after contentOffset; with the 16/24 example it
        // is 40 - 24 = 16, the padding on the trailing side.
        val availableSize = totalMainAxisPadding - contentOffset
        // Negative offsets shrink the constraints by the padding, e.g. maxHeight 800 with 40 of
        // vertical padding becomes 760; Constraints.offset clamps at zero.
        val constraintsWithoutPadding = constraints.offset(-totalHorizontalPadding, -totalVerticalPadding)
        state.density = scope
        itemProvider.itemScope.setMaxSize(
            maxWidth = constraintsWithoutPadding.maxWidth,
            maxHeight = constraintsWithoutPadding.maxHeight
        )

        // Only the arrangement for this orientation is read; requireNotNull throws
        // IllegalArgumentException if it is null, while the other arrangement may be null.
        val spacing = if (isVertical) {
            requireNotNull(verticalArrangement).spacing
        } else {
            requireNotNull(horizontalArrangement).spacing
        }
        val spacingPx = scope.run { spacing.roundToPx() }
        val itemCount = itemProvider.itemCount
        // This is an Int, the main-axis max size minus padding, e.g. 800 - 40 = 760. It is zero or
        // negative when padding fills or exceeds the constraint.
        val hasSpareSpace = if (isVertical) {
            constraints.maxHeight - totalVerticalPadding
        } else {
            constraints.maxWidth - totalHorizontalPadding
        }
        // Only a reversed list with no room left after padding moves the placement origin, by
        // adding the deficit on the main axis. For example, vertical with maxHeight 30 and 40 of
        // padding gives -10, so items start at topPadding - 10.
        val itemScrollOffset = if (reverseLayout && hasSpareSpace <= 0) {
            if (isVertical) {
                IntOffset(startPadding, topPadding + hasSpareSpace)
            } else {
                IntOffset(startPadding + hasSpareSpace, topPadding)
            }
        } else {
            IntOffset(startPadding, topPadding)
        }
        val itemAdapter = HomeVideoAdapter(
            itemCount,
            spacingPx,
            scope,
            isVertical,
            horizontalAlignment,
            verticalAlignment,
            reverseLayout,
            contentOffset,
            availableSize,
            placementAnimator,
            itemScrollOffset
        )
        val itemProviderIndexed = LazyMeasuredItemProvider(
            constraintsWithoutPadding,
            isVertical,
            itemProvider,
            scope,
            itemAdapter
        )
        state.premeasureConstraints = itemProviderIndexed.childConstraints
        var firstVisibleItemIndex = DataIndex(0)
        var firstVisibleItemScrollOffset = 0
        // The scroll position is read without recording snapshot reads, so these two values are
        // not registered as dependencies of this measure block.
        Snapshot.withoutReadObservation observation@{
            firstVisibleItemIndex = DataIndex(state.firstVisibleItemIndex)
            firstVisibleItemScrollOffset = state.firstVisibleItemScrollOffset
        }

        return measureLazyList(
            itemCount,
            itemProviderIndexed,
            hasSpareSpace,
            contentOffset,
            availableSize,
            spacingPx,
            firstVisibleItemIndex,
            firstVisibleItemScrollOffset,
            state.scrollToBeConsumed,
            constraintsWithoutPadding,
            isVertical,
            itemProvider.headerIndexes,
            verticalArrangement,
            horizontalArrangement,
            reverseLayout,
            scope,
            placementAnimator,
            beyondBoundsInfo,
            ItemSizeBlock(scope, constraints, totalHorizontalPadding, totalVerticalPadding)
        ).also {
            state.applyMeasureResult(it)
            val anyIndex = it.firstVisibleItem?.index ?: 0
            // The list is at its start when first visible index and offset are both 0, and an
            // empty result counts as index 0. Overscroll stays enabled unless it is at the start
            // and cannot scroll forward, e.g. index 0, offset 0, canScrollForward false disables
            // it.
            val canScrollValue = if (anyIndex == 0 && it.firstVisibleItemScrollOffset == 0) {
                false
            } else {
                true
            }
            val canScroll = it.canScrollForward || canScrollValue
            overscrollEffect.isEnabled = canScroll
        }
    }
}
