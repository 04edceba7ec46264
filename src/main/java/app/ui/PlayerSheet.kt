/*
 * Builds the player sheet from Player's states and callbacks, handing SwipeDraggableSheet a
 * dismiss action, the collapsed row and the full player column. The like toggle and userStep are
 * created once per composition and shared by the buttons and PlayerQueue. Each manual previous,
 * play/pause, next or queue tap therefore calls resetPlayedSongCount(0) first. Three Animatables
 * scaling the title, artist and artwork go to updateNowPlaying. rememberUpdatedState lets that
 * coroutine read the current item and position after the sheet recomposes.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import app.player.controls.PlayerControls
import app.player2.PlayerHolder
import app.player3.CollapsedPlayerContent
import app.player3.PlayerClearAction
import app.player4.IconButton
import app.slider.SwipeDraggableSheet
import app.slider.SwipeDraggableState
import app.theme.ColorPalette
import app.theme.TextStyleHolder
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import player.ui.MediaUtil
import player.ui.TextStyles

/**
 * The player sheet that Player composes while the player has a current item: the collapsed row
 * (CollapsedPlayerContent) at the bottom and, as the sheet opens, the full player. A fling down from
 * the collapsed row dismisses the sheet and clears the queue (PlayerClearAction 0).
 *
 * The full player: a chevron that brings the sheet down, the artwork, the scrolling title and the
 * artist, the like toggle and the "Stop after N" menu, the seek bar with its time labels, and
 * shuffle, previous, play/pause, next and repeat (one or all).
 *
 * The parameters are Player's states and MainActivity's callbacks, in the order Player passes them;
 * durationState and mediaIdState are what PlayerControls reports through PlayerCallbackLambda 0,
 * isPlaying, isShuffled and isRepeatOne are kept by PlayerStateListener, and isLoved follows the
 * song's count in playedmediadata.
 */
@Composable
fun PlayerSheetContent(
    safeAreaInsets: PaddingValues,
    layoutState: SwipeDraggableState,
    colorPalette: ColorPalette,
    containerInsets: WindowInsets,
    mediaItem: MediaItem,
    durationState: MutableState<Long>,
    mediaIdState: MutableState<String>,
    updateDurationAndCurrentPlayingItemStatus: (String, String) -> Unit,
    dialogOffset: MutableState<DpOffset>,
    likeSongInteractionSource: MutableInteractionSource,
    isAddToFavAllowed: () -> Boolean,
    showFavoriteListFullAndNotAllowedToAddMoreMessage: () -> Unit,
    updateFavoriteList: (PlayedMediaItem, Boolean) -> Unit,
    countState: State<Int?>,
    positionAndDuration: MutableState<Pair<Long, Long>>,
    isLoved: MutableState<Boolean>,
    currentMediaIdState: State<String>,
    currentDurationState: State<Long>,
    isShuffled: MutableState<Boolean>,
    holder: PlayerHolder,
    isPlaying: MutableState<Boolean>,
    isPlayerVisible: MutableState<Boolean>,
    dropDownItems: List<CounterItem>,
    selectedIndex: MutableState<Int>,
    updateTotalPlayableSongCountInARow: (Int) -> Unit,
    isCountChanged: MutableState<Boolean>,
    isRepeatOne: MutableState<Boolean>,
    resetPlayedSongCount: (Int) -> Unit,
    playPauseFunctionAfterPress: () -> Unit,
    thumbnailShape: Shape,
    playVideoOfCurrentPlayingAudio: (String, String, Long) -> Unit,
    setComposableVisibility: (Boolean) -> Unit,
    typography: TextStyleHolder,
    removeSongFromPlaylistIfConditionAllow: (String) -> Unit,
    openCloseActionAccordingToLockState: Boolean,
    clearAllCacheFromTheApp: () -> Unit,
) {
    // The scope is tied to this composition, so a running like animation is cancelled when the
    // sheet leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Each scale starts at 1, full size; only the like toggle's coroutine passes them on to be
    // animated.
    val titleScale = remember { Animatable(1f) }
    val artistScale = remember { Animatable(1f) }
    val thumbnailScale = remember { Animatable(1f) }
    // The State object stays the same while its value follows the latest mediaItem, so a coroutine
    // started earlier reads the song now shown.
    val currentItem = rememberUpdatedState(mediaItem)
    // A position of 30000 and a duration of 180000 for song "abc" give Triple("abc", 30000,
    // 180000), refreshed on every recomposition.
    val playbackInfo = rememberUpdatedState(
        Triple(mediaItem.mediaId, positionAndDuration.value.first, positionAndDuration.value.second)
    )
    // Whether the "Stop after" dropdown is open; it uses plain remember, so it closes on a
    // configuration change.
    val showOptions = remember { mutableStateOf(false) }

    // The like toggle: updateNowPlaying animates the title, artist and artwork, flips isLoved and
    // hands the song to updateFavoriteList, or reports a full list.
    val toggleLike = {
        coroutineScope.launch {
            // updateNowPlaying takes the item through a Ref.ObjectRef, so the remembered State is
            // placed in one just before the call.
            val itemRef = Ref.ObjectRef<State<MediaItem>>()
            itemRef.element = currentItem
            // The cast is unchecked and erased at runtime, so it only changes the static type
            // handed to updateNowPlaying.
            @Suppress("UNCHECKED_CAST")
            updateNowPlaying(
                this, itemRef, isAddToFavAllowed, showFavoriteListFullAndNotAllowedToAddMoreMessage,
                updateFavoriteList, countState as State<Int>, playbackInfo, isLoved, titleScale,
                artistScale, thumbnailScale, currentMediaIdState, currentDurationState
            )
        }
        Unit
    }

    // A user's step through the queue starts the "Stop after N" count again.
    val userStep = { step: () -> Unit ->
        resetPlayedSongCount(0)
        step()
    }

    // layoutState is the same state used by the collapse button and the thumbnail area, so all
    // three drive one sheet.
    SwipeDraggableSheet.bottomSheet(
        layoutState,
        Modifier,
        PlayerClearAction(holder, 0),
        {
            // CollapsedPlayerContent is built from the sheet's inputs and then invoked with this
            // scope as receiver, so it draws in the collapsed slot.
            CollapsedPlayerContent(
                colorPalette, safeAreaInsets, positionAndDuration, mediaItem, thumbnailShape,
                typography, isPlaying, holder
            )(this)
        },
        {
            // The paddings stack in order: the top and side system insets, then safeAreaInsets,
            // then 24 dp at the sides and 8 dp at top and bottom. The bottom system inset is left
            // out of the first.
            Column(
                modifier = Modifier
                    .background(colorPalette.background1)
                    .fillMaxSize()
                    .padding(containerInsets.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal).asPaddingValues())
                    .padding(safeAreaInsets)
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // collapseSoft only moves the sheet down through layoutState and does not
                    // clear the queue, which the dismiss action does.
                    IconButton(
                        onClick = { layoutState.collapseSoft() },
                        resId = R.drawable.ic_collapse,
                        tint = colorPalette.text,
                        modifier = Modifier
                            .semantics { contentDescription = "Collapse" }
                            .padding(8.dp)
                            .size(24.dp),
                    )
                }

                // The thumbnail area: the artwork with its lyrics and stats-for-nerds overlays.
                val lyricsShown = rememberSaveable { mutableStateOf(false) }
                // rememberSaveable keeps whether lyrics and stats are shown across configuration
                // changes.
                val statsShown = rememberSaveable { mutableStateOf(false) }
                // weight without fill lets the artwork shrink when space runs short, but never
                // stretch past its own size.
                PlayerContentLambda(lyricsShown, statsShown, layoutState, 1)(
                    Modifier
                        .weight(1f, fill = false)
                        .graphicsLayer {
                            // The scale is read inside graphicsLayer, so a changing value redraws
                            // the artwork without recomposing the column.
                            scaleX = thumbnailScale.value
                            scaleY = thumbnailScale.value
                        }
                )

                // edgeColor is the column's own background1, and softWrap off keeps the title on a
                // single line.
                MarqueeText(
                    text = mediaItem.mediaMetadata.title?.toString().orEmpty(),
                    modifier = Modifier.graphicsLayer {
                        // As with the artwork, reading the scale here redraws only this layer
                        // while the like animation runs.
                        scaleX = titleScale.value
                        scaleY = titleScale.value
                    },
                    edgeColor = colorPalette.background1,
                    softWrap = false,
                    style = TextStyles.weighted(typography.textStyle, FontWeight.Bold),
                )
                // The artist gets an ellipsis instead of scrolling; a null artist shows as empty
                // text.
                BasicText(
                    text = mediaItem.mediaMetadata.artist?.toString().orEmpty(),
                    modifier = Modifier.graphicsLayer {
                        scaleX = artistScale.value
                        scaleY = artistScale.value
                    },
                    style = TextStyles.colored(typography.textStyle, colorPalette.textSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon and its spoken label both follow isLoved, so the label names the
                    // action a tap will take.
                    IconButton(
                        onClick = toggleLike,
                        resId = if (isLoved.value) R.drawable.ic_heart_filled else R.drawable.ic_heart,
                        tint = colorPalette.text,
                        modifier = Modifier
                            .semantics { contentDescription = if (isLoved.value) "Unlike" else "Like" }
                            .padding(8.dp)
                            .size(24.dp),
                    )
                    // The menu icon turns red while a count other than the default is chosen.
                    AutoPlayMenuButton(
                        onClick = remember(showOptions) {
                            // showOptions is widened to MutableState<Any?> for StateToggleAction
                            // kind 0, and the action is remembered on showOptions so one instance
                            // is reused.
                            @Suppress("UNCHECKED_CAST")
                            StateToggleAction(showOptions as MutableState<Any?>, 0)
                        },
                        icon = R.drawable.ic_auto_play_menu,
                        tint = colorPalette.text,
                        label = "",
                        dropdownItems = dropDownItems,
                        selectedIndex = selectedIndex.value,
                        enabled = isCountChanged.value,
                        modifier = Modifier
                            .semantics { contentDescription = "Stop after" }
                            .padding(8.dp)
                            .size(24.dp),
                        onItemClick = remember(updateTotalPlayableSongCountInARow, selectedIndex, isCountChanged) {
                            // Remembered on all three inputs, so a new callback is made only when
                            // one of them changes.
                            PlayerCallbackLambda(1, updateTotalPlayableSongCountInARow, selectedIndex, isCountChanged)
                        },
                        expanded = showOptions.value,
                        updateShowOptions = { showOptions.value = it },
                        offset = dialogOffset.value,
                    )
                }

                // Title and artist are passed here as nullable strings, unlike the text above,
                // which turns null into an empty string.
                PlayerControls(
                    mediaItem.mediaId,
                    mediaItem.mediaMetadata.title?.toString(),
                    mediaItem.mediaMetadata.artist?.toString(),
                    isPlaying.value,
                    positionAndDuration.value.first,
                    positionAndDuration.value.second,
                    remember(updateDurationAndCurrentPlayingItemStatus, durationState, mediaIdState) {
                        // Remembered on its three inputs, so PlayerControls keeps one callback
                        // instance across position updates.
                        PlayerCallbackLambda(0, updateDurationAndCurrentPlayingItemStatus, durationState, mediaIdState)
                    },
                    Modifier
                        .semantics { contentDescription = "Seek" }
                        .fillMaxWidth()
                        .height(32.dp),
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The shared modifier sizes the four smaller buttons; play/pause sets its own
                    // 40 dp size.
                    val buttonModifier = Modifier.padding(8.dp).size(28.dp)
                    // Shuffle and repeat do not go through userStep, so toggling them leaves the
                    // played-song count alone.
                    IconButton(
                        onClick = PlayerControlAction(holder, isShuffled.any(), 0),
                        resId = R.drawable.ic_player_shuffle,
                        tint = if (isShuffled.value) colorPalette.accent else colorPalette.textDisabled,
                        modifier = Modifier.semantics { contentDescription = "Shuffle" }.then(buttonModifier),
                    )
                    // Previous and next are wrapped in lambdas so that resetPlayedSongCount(0)
                    // runs before MediaUtil moves the player.
                    IconButton(
                        onClick = { userStep { MediaUtil.previous(holder.player) } },
                        resId = R.drawable.ic_player_previous,
                        tint = colorPalette.text,
                        modifier = Modifier.semantics { contentDescription = "Previous" }.then(buttonModifier),
                    )
                    // PlayerControlAction kind 2 is itself a () -> Unit, so it is handed to
                    // userStep as the step, with a new instance made on each tap.
                    IconButton(
                        onClick = { userStep(PlayerControlAction(holder, isPlaying.any(), 2)) },
                        resId = if (isPlaying.value) R.drawable.ic_player_pause else R.drawable.ic_player_play,
                        tint = colorPalette.text,
                        modifier = Modifier
                            .semantics { contentDescription = if (isPlaying.value) "Pause" else "Play" }
                            .padding(4.dp)
                            .size(40.dp),
                    )
                    // Like previous, this is a manual step, so the count resets before the player
                    // advances.
                    IconButton(
                        onClick = { userStep { MediaUtil.next(holder.player) } },
                        resId = R.drawable.ic_player_next,
                        tint = colorPalette.text,
                        modifier = Modifier.semantics { contentDescription = "Next" }.then(buttonModifier),
                    )
                    // The icon switches between repeat-one and plain repeat but keeps the same
                    // colour, whereas shuffle dims to textDisabled when off.
                    IconButton(
                        onClick = PlayerControlAction(holder, isRepeatOne.any(), 1),
                        resId = if (isRepeatOne.value) R.drawable.ic_player_repeat_one else R.drawable.ic_player_repeat,
                        tint = colorPalette.text,
                        modifier = Modifier.semantics { contentDescription = "Repeat" }.then(buttonModifier),
                    )
                }

                // userStep is passed on as onStep, so a tapped queue row also resets the count
                // before it seeks.
                PlayerQueue(holder, colorPalette, typography, userStep)
            }
        }
    )
}

/**
 * The unchecked cast returns the same object, so changes made through the widened type appear in
 * the Boolean state.
 */
@Suppress("UNCHECKED_CAST")
private fun MutableState<Boolean>.any(): MutableState<Any?> = this as MutableState<Any?>
