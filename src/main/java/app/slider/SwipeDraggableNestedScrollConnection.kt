/*
 * Sits between a scrollable child and the sheet in the nested-scroll chain. A flag is set once the
 * child can no longer take downward scroll. While it is set, the leftover user scroll moves the
 * sheet as raw deltas, and a fling hands its velocity to the sheet to settle. The flag clears when
 * a fling ends, or when upward scrolling starts on an open sheet.
 */
package app.slider

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Lets scrollable content inside the open player sheet pull the sheet down: once the content is
 * scrolled to its top, further downward scrolling moves the sheet, and the release settles it.
 */
class SwipeDraggableNestedScrollConnection(
    private val state: SwipeDraggableState,
) : NestedScrollConnection {
    /**
     * Set only in onPostScroll; it stays set for the rest of the gesture.
     */
    private var isTopReached = false

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // On a fully open sheet, upward scroll belongs to the child again, so the flag is cleared
        // before the check below can take the scroll.
        if (state.isOpen() && available.y < 0) {
            isTopReached = false
        }

        // While the sheet is being pulled, scrolling back up moves the sheet first.
        if (isTopReached && available.y < 0 && source == NestedScrollSource.UserInput) {
            state.dispatchRawDelta(available.y)
            // Returning all of available leaves nothing for the child, so the content stays put
            // while the sheet moves.
            return available
        }

        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!isTopReached) {
            // No vertical distance was consumed and some downward scroll is left, so the child is
            // at its top. Example: consumed.y 0 and available.y 12 set the flag.
            isTopReached = consumed.y == 0f && available.y > 0
        }

        // Only scroll from the user's finger moves the sheet; leftovers from other sources are not
        // forwarded.
        if (isTopReached && source == NestedScrollSource.UserInput) {
            state.dispatchRawDelta(available.y)
            return available
        }

        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (isTopReached) {
            // Upward velocity opens, as for a drag on the sheet itself.
            state.onDragStopped(-available.y, null)
            // All velocity is consumed, so the child does not fling as well.
            return available
        }

        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Cleared after every fling, so the next gesture must reach the top again before the sheet
        // moves.
        isTopReached = false
        return Velocity.Zero
    }
}
