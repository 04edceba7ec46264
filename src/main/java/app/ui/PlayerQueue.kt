/*
 * Renders the queue as a collapsible list kept in step with the player. On every player event a
 * listener copies the timeline's windows and current index into Compose state, and the rows read
 * those states. Rows exist only while the list is expanded. Taps go through onStep so the caller
 * can run its own work around the seek. Drags go through a ReorderState whose move callback
 * reorders the player's own items, so the list follows on the next event.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.player.controls.ListItemMapper
import app.player.controls.QueueDragHandle
import app.player.controls.QueueToggleAction
import app.player2.PlayerHolder
import app.player4.IconButton
import app.slider.LocalMenuState
import app.slider.MusicBars
import app.theme.ColorPalette
import app.theme.TextStyleHolder
import com.lorretro.tubemusic.R
import lazylist.measure.ReorderState
import player.ui.TextStyles

/**
 * The queue at the bottom of the open player sheet: a bar whose chevron shows and hides the list of
 * the player's windows (QueueToggleAction 0). Each row gives the title and the artist, the current
 * one the now-playing bars, fading in and out over 800 ms; a tap plays that window, through onStep
 * (a user's step through the queue). A drag on a row's handle moves that song to where it is let go.
 */
@Composable
fun ColumnScope.PlayerQueue(
    holder: PlayerHolder,
    colorPalette: ColorPalette,
    typography: TextStyleHolder,
    onStep: (() -> Unit) -> Unit,
) {
    val player = holder.player
    // rememberSaveable keeps the queue open or closed across configuration changes, while the
    // window list and index use plain remember because they are refilled from the player.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Keyed on player, so a new player instance starts from its own timeline; the listener below
    // keeps it current after that.
    val windows = remember(player) { mutableStateOf(player.currentTimeline.windows()) }
    val currentIndex = remember(player) { mutableIntStateOf(player.currentMediaItemIndex) }
    val menuState = LocalMenuState.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt when the player or list state changes, so the move callback always targets the
    // player on screen; dragging row 4 onto row 1 calls moveMediaItem(4, 1).
    val reorderState = remember(player, listState) {
        ReorderState(listState, coroutineScope, 0, {}, { from, to -> player.moveMediaItem(from, to) }, 0)
    }

    // onDispose removes the listener when the player changes or the queue leaves the composition,
    // so an old player is not left feeding these states.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // The whole list is rebuilt from the timeline rather than patched, so insertions,
                // removals and moves all reach the rows the same way.
                windows.value = player.currentTimeline.windows()
                currentIndex.intValue = player.currentMediaItemIndex
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The action is remembered per menu state and expanded state, so the same instance is
        // reused across recompositions.
        IconButton(
            onClick = remember(menuState, expanded) { QueueToggleAction(menuState, expanded, 0) },
            resId = if (expanded.value) R.drawable.ic_queue_hide else R.drawable.ic_queue,
            tint = colorPalette.text,
            modifier = Modifier
                .semantics { contentDescription = "Queue" }
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .size(20.dp),
        )
    }

    if (expanded.value) {
        // A missing title or artist becomes an empty string rather than the text "null".
        val title = ListItemMapper({ window: Timeline.Window -> window.mediaItem.mediaMetadata.title?.toString().orEmpty() }, windows.value)
        val artist = ListItemMapper({ window: Timeline.Window -> window.mediaItem.mediaMetadata.artist?.toString().orEmpty() }, windows.value)
        // weight(1f) gives the list the column's remaining height to scroll in, so it does not
        // push the bar above it off screen.
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Only the row at reorderState.fromIndex is shifted by the drag offset; the other rows
            // stay at translation 0.
            items(windows.value.size) { index ->
                Row(
                    modifier = Modifier
                        .graphicsLayer { translationY = if (index == reorderState.fromIndex) reorderState.offsetAnimatable.value.toFloat() else 0f }
                        .clickable {
                            onStep {
                                // windows.value is read when the row is tapped, so the seek uses
                                // the list current at that moment, landing at the default position
                                // of the window's first period.
                                player.seekToDefaultPosition(windows.value[index].firstPeriodIndex)
                                // Starts playback if it was paused, so a tap both selects and
                                // plays the song.
                                player.playWhenReady = true
                            }
                        }
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        BasicText(
                            text = title(index),
                            style = TextStyles.weighted(typography.textStyle, FontWeight.Medium),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        BasicText(
                            text = artist(index),
                            style = TextStyles.colored(typography.textStyle, colorPalette.textSecondary),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // Only the row matching the player's current index shows the bars, so a change
                    // of song fades them out on one row while they fade in on the next.
                    AnimatedVisibility(
                        visible = index == currentIndex.intValue,
                        enter = fadeIn(animationSpec = tween(durationMillis = 800)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 800)),
                    ) {
                        MusicBars(
                            color = colorPalette.text,
                            modifier = Modifier
                                .semantics { contentDescription = "Now playing" }
                                .height(16.dp),
                        )
                    }
                    // The ripple is unbounded, so the handle's touch feedback can spread past its
                    // own bounds.
                    QueueDragHandle(colorPalette, reorderState, windows.value[index], ripple(bounded = false))
                }
            }
        }
    }
}

/**
 * Each index gets a new Window because getWindow fills the object it is given; reusing one object
 * would leave every entry holding the last window. A windowCount of 0 gives an empty list, and the
 * queue then draws no rows.
 */
private fun Timeline.windows(): List<Timeline.Window> =
    List(windowCount) { getWindow(it, Timeline.Window()) }
