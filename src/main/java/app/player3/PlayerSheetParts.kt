package app.player3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Shape
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder
import app.slider.MenuState
import app.slider.SwipeDraggableState
import app.theme.ColorPalette
import app.theme.TextStyleHolder

/** Player's collapsed row: the mini player row that MainActivity's sheet shows too. */
@Composable
fun BoxScope.CollapsedPlayer(
    colorPalette: ColorPalette,
    padding: PaddingValues,
    positionAndDuration: MutableState<Pair<Long, Long>>,
    mediaItem: MediaItem,
    thumbnailShape: Shape,
    typography: TextStyleHolder,
    isPlaying: MutableState<Boolean>,
    binder: PlayerHolder,
) = CollapsedPlayerContent(colorPalette, padding, positionAndDuration, mediaItem, thumbnailShape, typography, isPlaying, binder)(this)

/** Player's open sheet: artwork area and controls, with the queue sheet and its menu button below. */
@Composable
fun BoxScope.ExpandedPlayer(
    padding: PaddingValues,
    layoutState: SwipeDraggableState,
    colorPalette: ColorPalette,
    insets: WindowInsets,
    mediaItem: MediaItem,
    isPlaying: MutableState<Boolean>,
    positionAndDuration: MutableState<Pair<Long, Long>>,
    menuState: MenuState,
    binder: PlayerHolder,
) = ExpandedPlayerContent(padding, layoutState, colorPalette, insets, mediaItem, isPlaying, positionAndDuration, menuState, binder)(this)
