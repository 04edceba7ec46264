/*
 * Hosts the Compose player inside MainActivity. It waits for the bound PlayerHolder, provides it
 * to the tree below, sizes the draggable sheet from the measured view, and wires every Player
 * callback back to the activity. State flows in from the activity (playerState, counters,
 * autoPlayOptions) and goes back out through the callbacks, which change the activity's fields,
 * its view's visibility or the player itself.
 */
package com.lorretro.tubemusic

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.slider.SwipeDraggableSheet
import app.ui.LoadUrlTask
import app.ui.LocalPlayerHolder
import app.ui.MainActivityTask
import app.ui.MainActivityUiStep
import app.ui.PlayedItemUpdater
import app.ui.PlayerDisposableEffect
import app.ui.Player
import app.ui.PlaylistActionHandler

/**
 * The player in MainActivity's ComposeView. It hands the activity's bound PlayerHolder to
 * app.ui.Player with the activity's callbacks; with no service bound yet it shows nothing, and
 * Player itself shows nothing while nothing is queued.
 */
@Composable
fun PlayerScreen(
    currentSpeed: String,
    isMuted: Boolean,
    currentFrameRate: String,
    isVideo: Boolean,
    activity: MainActivity,
    openBottomSheetOnComposeTransition: Boolean
) {
    // This is a Compose state read: while it is null nothing is composed, and setting it later
    // recomposes this function with the holder.
    val holder = activity.playerState.value ?: return
    // Code beneath this provider can reach the holder through LocalPlayerHolder without it being
    // passed down.
    CompositionLocalProvider(LocalPlayerHolder provides holder) {
        // The player is composed whether the view shows or not, so that it hears the player's
        // events; the sheet's height follows the view's once it is laid out.
        val viewHeight = remember { mutableIntStateOf(0) }
        // viewHeight starts at 0, so the first pass has a 0dp ceiling. The write in onSizeChanged
        // then recomposes with the real height.
        Box(modifier = Modifier.fillMaxSize().onSizeChanged { viewHeight.intValue = it.height }) {
            // The collapsed row is 64dp high; the open sheet fills the view.
            val maxHeight = with(LocalDensity.current) { viewHeight.intValue.toDp() }
            // maxOffset takes the height as a plain dp number. For example, a 2000px view at
            // density 2.5 gives 800dp, passed as 800f.
            val layoutState = SwipeDraggableSheet.create(minOffset = 64.dp, maxOffset = maxHeight.value)
            // A new queue brings the sheet down to its collapsed row; with nothing queued it hides.
            DisposableEffect(holder, layoutState, PlayerDisposableEffect(
                activity, layoutState, activity.intent?.extras?.getBoolean("isFromPersistentQueue") ?: false
            ))
            // Each callback forwards to a helper built from a fixed number and the activity. Most
            // of them build a fresh helper on every call, while the two bare PlayedItemUpdater
            // values are built once per composition. index picks the autoPlayOptions entry whose
            // songCount equals totalPlayableSongCount, and falls back to 0 when indexOfFirst finds
            // none and returns -1.
            Player(
                layoutState = layoutState,
                resetPlayedSongCount = { PlaylistActionHandler(3, activity)(it) },
                playPauseFunctionAfterPress = { MainActivityTask(3, activity)() },
                increasePlayedSongCount = {
                    // One more song in a row; past the chosen "Stop after N" count playback stops.
                    activity.consecutivePlayCount++
                    if (activity.consecutivePlayCount > activity.totalPlayableSongCount) {
                        // With totalPlayableSongCount 3, counts 1 to 3 keep playing. The fourth
                        // song raises the count to 4, which passes 3, so the count resets to start
                        // the next run from zero and the player is paused.
                        activity.consecutivePlayCount = 0
                        holder.player.pause()
                    }
                },
                showErrorMessageAndRemoveSongFromPlayList = { PlaylistActionHandler(5, activity)(it) },
                removeSongFromPlaylistIfConditionAllow = { PlaylistActionHandler(6, activity)(it) },
                updateTotalPlayableSongCountInARow = { PlaylistActionHandler(7, activity)(it) },
                playVideoOfCurrentPlayingAudio = { url, id, playedTimeMs ->
                    LoadUrlTask(activity, playedTimeMs, url, id).run()
                },
                playedMediaViewModel = activity.playedMediaItemViewModel,
                getCurrentItemFavoriteStatus = { PlaylistActionHandler(8, activity)(it) },
                updateFavoriteList = PlayedItemUpdater(0, activity),
                updateDurationAndCurrentPlayingItemStatus = PlayedItemUpdater(1, activity),
                resetCurrentPlayingItemStatusOfFavoriteList = { PlaylistActionHandler(2, activity)(it) },
                isAddToFavAllowed = { MainActivityTask(0, activity)() as Boolean },
                showFavoriteListFullAndNotAllowedToAddMoreMessage = { MainActivityTask(1, activity)() },
                clearAllCacheFromTheApp = { MainActivityTask(2, activity)() },
                onAudioPlaybackStateChanged = { MainActivityUiStep(6, activity).run() },
                onAudioPlayWhenReadyChanged = { playWhenReady, _ -> PlayedItemUpdater(2, activity)(playWhenReady, null) },
                dropDownItems = activity.autoPlayOptions,
                index = activity.autoPlayOptions.indexOfFirst { it.songCount == activity.totalPlayableSongCount }
                    .coerceAtLeast(0),
                setComposableVisibility = { visible ->
                    activity.binding.playerComposeView.visibility = if (visible) View.VISIBLE else View.GONE
                },
                openCloseActionAccordingToLockState = openBottomSheetOnComposeTransition,
            )
        }
    }
}
