package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.media3.common.MediaItem
import app.slider.SwipeDraggableNestedScrollConnection
import app.slider.SwipeDraggableState
import playerui.ExpandablePlayerSheet
import app.player.controls.SongPlayerOverlay

/**
 * One class serves two shapes. In the first, mediaItem holds the search-active state and
 * localSearchQueryState holds the sheet state. In the second, they hold the MediaItem and the
 * progress State. invoke casts according to typeId.
 */
@Suppress("UNCHECKED_CAST")
class PlayerContentLambda : (Modifier, Composer, Int) -> Unit {
    private val typeId: Int
    private val localSheetExpandedState: MutableState<Boolean>
    private val mediaItem: Any?
    private val localSearchQueryState: Any?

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
        this.mediaItem = searchActiveState
        this.localSearchQueryState = sheetState
    }

    constructor(
        mediaItem: MediaItem,
        localSheetExpandedState: MutableState<Boolean>,
        progressState: State<Pair<Long, Long>>
    ) {
        // Fixed at 2, so invoke always takes the invokeReturnBodyUnit branch for this constructor.
        this.typeId = 2
        this.mediaItem = mediaItem
        this.localSheetExpandedState = localSheetExpandedState
        this.localSearchQueryState = progressState
    }

    private fun invokeReturnBodyUnit(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1–3 (mask 0xe) hold the modifier's change state. When the caller left them unset,
        // the composer is asked: 4 means changed, 2 means unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        // Skips only when the modifier is known unchanged and the composer allows skipping.
        // Otherwise the overlay is emitted again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1673816636, dirty, -1,
                "com.lorretro.tubemusic.ui.Player.<anonymous>.<anonymous> (WebAndPlayerComposeActivity.kt:852)")
        }
        val mediaItem1 = mediaItem as MediaItem
        val title = mediaItem1.mediaMetadata.title?.toString()
        val artist = mediaItem1.mediaMetadata.artist?.toString()
        val isExpanded = localSheetExpandedState.value
        val progressState = localSearchQueryState as State<Pair<Long, Long>>
        SongPlayerOverlay.Content(
            mediaItem1.mediaId,
            title,
            artist,
            isExpanded,
            progressState.value.first,
            progressState.value.second,
            modifier,
            composer,
            (dirty shl 18) and 0x380000,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        when (typeId) {
            0, 1 -> {
                var dirty = changed
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    if (typeId == 0) {
                        traceEventStart(1999677072, dirty, -1,
                            "com.lorretro.tubemusic.Player.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:6744)")
                    } else {
                        traceEventStart(978199410, dirty, -1,
                            "com.lorretro.tubemusic.ui.Player.<anonymous>.<anonymous> (WebAndPlayerComposeActivity.kt:841)")
                    }
                }
                val isExpanded = localSheetExpandedState.value
                // Remembered so the sheet gets the same setter across recompositions. It is
                // rebuilt only when the state object itself changes, or on first composition
                // (Composer.Empty).
                composer.startReplaceableGroup(1157296644)
                val expandedChanged = composer.changed(localSheetExpandedState)
                var onExpandedChange: Any? = composer.rememberedValue()
                if (expandedChanged || onExpandedChange === Composer.Empty) {
                    onExpandedChange = { value: Boolean -> localSheetExpandedState.value = value }
                    composer.updateRememberedValue(onExpandedChange)
                }
                composer.endReplaceableGroup()

                val localSearchQuery = mediaItem as MutableState<Boolean>
                val isSearchActive = localSearchQuery.value
                // Same pattern as above. Each start must be matched by the end below, or the
                // composer's groups go out of balance.
                composer.startReplaceableGroup(1157296644)
                val searchChanged = composer.changed(localSearchQuery)
                var onSearchActiveChange: Any? = composer.rememberedValue()
                if (searchChanged || onSearchActiveChange === Composer.Empty) {
                    onSearchActiveChange = { value: Boolean -> localSearchQuery.value = value }
                    composer.updateRememberedValue(onSearchActiveChange)
                }
                composer.endReplaceableGroup()

                val sheetState = localSearchQueryState as SwipeDraggableState
                ExpandablePlayerSheet.Content(
                    isExpanded,
                    onExpandedChange as (Boolean) -> Unit,
                    isSearchActive,
                    onSearchActiveChange as (Boolean) -> Unit,
                    modifier.nestedScroll(SwipeDraggableNestedScrollConnection(sheetState)),
                    composer,
                    0,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> invokeReturnBodyUnit(modifier, composer, changed)
        }
    }
}
