/*
 * Lays out the open player. A thumbnail view and a controls view sit side by side in landscape or
 * stacked in portrait, with a queue sheet anchored at the bottom over them. The queue sheet opens
 * from the collapsed height up to the outer sheet's own max offset. The lyrics and stats flags
 * live here and go only into the thumbnail view. The controls view gets the media item, isPlaying
 * and positionAndDuration.
 */
package app.player3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import app.theme.ColorPalette
import app.slider.SwipeDraggableSheet
import app.slider.MenuState
import app.slider.SwipeDraggableState
import app.player.controls.BottomSheetLayout
import app.player2.PlayerHolder
import app.ui.PlayerContentLambda
import player.ui.ComposeUtils

/**
 * Draws the player body inside a Box and overlays the bottom sheet; invoke receives the BoxScope
 * as a parameter, not as a receiver.
 */
class ExpandedPlayerContent(
    val contentPadding: PaddingValues,
    val sheetState: SwipeDraggableState,
    val palette: ColorPalette,
    val windowInsets: WindowInsets,
    val mediaItem: MediaItem,
    val isPlaying: MutableState<*>,
    val positionAndDuration : State<*>,
    val menuState: MenuState,
    val binder: PlayerHolder,
) :
    app.slider.BoxContent {

        @Composable
        override fun invoke(scope: BoxScope) {
            // rememberSaveable keeps both flags across activity recreation such as rotation, so
            // switching layouts does not reset them; both start false.
            val isLyricsShown =
                rememberSaveable { mutableStateOf(false) }
            // Both flags are passed only to thumbnailView, so nothing else in this body reads or
            // sets them.
            val isStatsShown = rememberSaveable { mutableStateOf(false) }

            // Collapsed sheet height: bottom padding plus 64.dp, e.g. 48.dp of padding gives
            // 112.dp.
            val sheetTransitionStartPoint = contentPadding.calculateBottomPadding().plus(64.dp)
            // The same minOffset is reserved below the body content and passed to
            // BottomSheetLayout, so the collapsed sheet does not cover the body.
            val queueSheetState = SwipeDraggableSheet.create(
                minOffset = sheetTransitionStartPoint,
                maxOffset = sheetState.getMaxOffset()
            )

            // The background is applied before every padding that follows, so it also fills the
            // inset area and the reserved sheet strip.
            val boxModifier = Modifier
                .background(palette.background1)

            // Background first, then the top/horizontal insets, then room for the collapsed sheet
            val outerColModifier = boxModifier
                .padding(
                    windowInsets.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
                        .asPaddingValues()
                )
                .padding(
                    bottom = sheetTransitionStartPoint
                )

            // Both views are built once and shared by the landscape and portrait branches.
            val thumbnailView = PlayerContentLambda(
                isLyricsShown,
                isStatsShown,
                sheetState,
                1
            )

            // The unchecked casts rely on the caller's states holding a Boolean and a Pair<Long,
            // Long>, which ExpandedPlayer's typed parameters ensure.
            @Suppress("UNCHECKED_CAST")
            val controlsView = PlayerContentLambda(
                mediaItem,
                isPlaying as MutableState<Boolean>,
                positionAndDuration as State<Pair<Long, Long>>
            )

            // Both branches start from outerColModifier, so the insets and the bottom room for the
            // sheet apply in either one. Only the extra top padding differs: 32dp in landscape,
            // 54dp in portrait.
            if (ComposeUtils.isLandscape()) Row(
                modifier = outerColModifier
                    .padding(
                        top = 32.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Weights 0.66 to 1 give this box about 40% of the row width (0.66 / 1.66).
                Box(
                    modifier = Modifier
                        .weight(0.66f)
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.Center
                ) {

                    // The side padding is 16dp here against 32dp in portrait, inside a box about
                    // 40% of the row wide.
                    thumbnailView(
                        Modifier
                            .padding(horizontal = 16.dp)
                    )

                }
                // The controls take the remaining weight, 1 / 1.66, about 60% of the width, and
                // the full row height less 16dp of vertical padding.
                controlsView(
                    Modifier
                        .padding(
                            vertical = 8.dp
                        )
                        .fillMaxHeight()
                        .weight(1f)
                )


            }
            else Column(
                modifier = outerColModifier
                    .padding(
                        top = 54.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                // Weights 1.25 to 1 give this box about 56% of the column height (1.25 / 2.25).
                Box(
                    modifier = Modifier.weight(1.25f),
                    contentAlignment = Alignment.Center
                ) {

                    // This 8dp vertical padding is inside the weighted box, so it does not change
                    // the 1.25 to 1 split.
                    thumbnailView(
                        Modifier
                            .padding(horizontal = 32.dp, vertical = 8.dp)
                    )

                }
                // The controls fill the width and take the remaining 1 / 2.25 of the height, about
                // 44%, less 16dp of vertical padding.
                controlsView(
                    Modifier
                        .padding(
                            vertical = 8.dp
                        )
                        .fillMaxWidth()
                        .weight(1f)
                )


            }


            // align is only reachable inside BoxScope; since the scope is a parameter here,
            // with(scope) supplies it.
            val modifier = with(scope) {
                Modifier.align(Alignment.BottomCenter)
            }
            // Emitted after the Row or Column, so the sheet is drawn above the body content.
            BottomSheetLayout(
                background = {},
                state = queueSheetState,
                modifier = modifier,
                content = QueueContent(palette, menuState, binder, mediaItem)
            )
        }
}
