package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.media3.common.MediaItem
import app.slider.SwipeDraggableNestedScrollConnection
import app.slider.SwipeDraggableState
import playerui.ExpandablePlayerSheet
import app.player.controls.PlayerControls

/**
 * One class serves two shapes. In the first, itemOrSearchState holds the search-active state and
 * sheetOrProgressState holds the sheet state. In the second, they hold the MediaItem and the
 * progress State. invoke casts according to typeId.
 */
@Suppress("UNCHECKED_CAST")
class PlayerContentLambda {
    private val typeId: Int
    private val localSheetExpandedState: MutableState<Boolean>
    private val itemOrSearchState: Any?
    private val sheetOrProgressState: Any?

    constructor(
        localSheetExpandedState: MutableState<Boolean>,
        searchActiveState: MutableState<Boolean>,
        sheetState: SwipeDraggableState,
        typeId: Int
    ) {
        // Pass only 0 or 1 here. Any other value routes invoke to the overlay branch, whose casts
        // expect a MediaItem and a progress State.
        this.typeId = typeId
        this.localSheetExpandedState = localSheetExpandedState
        this.itemOrSearchState = searchActiveState
        this.sheetOrProgressState = sheetState
    }

    constructor(
        mediaItem: MediaItem,
        localSheetExpandedState: MutableState<Boolean>,
        progressState: State<Pair<Long, Long>>
    ) {
        // Fixed at 2, so invoke always takes the overlay branch for this constructor.
        this.typeId = 2
        this.itemOrSearchState = mediaItem
        this.localSheetExpandedState = localSheetExpandedState
        this.sheetOrProgressState = progressState
    }

    @Composable
    private fun invokeReturnBodyUnit(modifier: Modifier) {
        val item = itemOrSearchState as MediaItem
        val title = item.mediaMetadata.title?.toString()
        val artist = item.mediaMetadata.artist?.toString()
        val isExpanded = localSheetExpandedState.value
        val progressState = sheetOrProgressState as State<Pair<Long, Long>>
        PlayerControls(
            item.mediaId,
            title,
            artist,
            isExpanded,
            progressState.value.first,
            progressState.value.second,
            modifier = modifier,
        )
    }

    @Composable
    operator fun invoke(modifier: Modifier) {
        when (typeId) {
            0, 1 -> {
                val isExpanded = localSheetExpandedState.value
                // Remembered so the sheet gets the same setter across recompositions. It is
                // rebuilt only when the state object itself changes.
                val onExpandedChange = remember(localSheetExpandedState) {
                    { value: Boolean -> localSheetExpandedState.value = value }
                }

                val searchActiveState = itemOrSearchState as MutableState<Boolean>
                val isSearchActive = searchActiveState.value
                // Same pattern as above.
                val onSearchActiveChange = remember(searchActiveState) {
                    { value: Boolean -> searchActiveState.value = value }
                }

                val sheetState = sheetOrProgressState as SwipeDraggableState
                ExpandablePlayerSheet.Content(
                    isExpanded,
                    onExpandedChange,
                    isSearchActive,
                    onSearchActiveChange,
                    modifier.nestedScroll(SwipeDraggableNestedScrollConnection(sheetState)),
                )
            }
            else -> invokeReturnBodyUnit(modifier)
        }
    }
}
