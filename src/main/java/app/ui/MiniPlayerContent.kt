/*
 * Composes the mini player sheet at the bottom of a BoxWithConstraints after sizing the activity's
 * mini player view. Every button and seek action is a lambda that forwards to a handler on
 * MainActivity.SeekThumbnailState. The activity's flags, auto-play options and playable song count
 * are read once per composition, so a recomposition is needed to pick up new values.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.slider.SwipeDraggableState
import player.ui.ComposeUtils
import com.lorretro.tubemusic.MainActivity
import image.SettingsLambda

class MiniPlayerContent(
    private val activity: MainActivity,
    private val sheetState: SwipeDraggableState,
    private val scope: BoxWithConstraintsScope
) {

    @Composable
    operator fun invoke(){
        // Landscape and portrait both set the height to 110 dp converted to pixels. Assigning the
        // params back to layoutParams is what makes the view apply the new height.
        if (ComposeUtils.isLandscape()) {
            val params = activity.binding.miniPlayerView.layoutParams
            params.height = activity.dpToPx(110)
            activity.binding.miniPlayerView.layoutParams = params
        }
        else {
            val params = activity.binding.miniPlayerView.layoutParams
            params.height = activity.dpToPx(110)
            activity.binding.miniPlayerView.layoutParams = params
        }

        Box(modifier = Modifier.fillMaxSize()) {
        }
        // The alignment modifier only works inside the BoxWithConstraints scope passed in.
        // selectedIndex is the first auto-play option whose songCount equals
        // totalPlayableSongCount, or -1 if none match; for example, counts 10, 25 and 50 with a
        // total of 25 give index 1.
        MainOldCompositionLocals.MiniPlayerSheet(
            modifier = with(scope) { Modifier.align(Alignment.BottomCenter) },
            sheetState = sheetState,
            onSkipNextClick = { MainActivity.SeekThumbnailState.handleSkip() },
            onSkipPreviousClick = { MainActivity.SeekThumbnailState.handlePrevious() },
            duration = SettingsLambda.leadingSetting,
            onRemoved = { MainActivity.SeekThumbnailState.handleRemove() },
            onSeek = SettingsLambda.trailingSetting,
            onSeekTo = { MainActivity.SeekThumbnailState.handleSeekTo() },
            onSeekToNext = { MainActivity.SeekThumbnailState.handleSeekToNext() },
            onSeekToNextMediaItem = { MainActivity.SeekThumbnailState.handleSeekToNextMediaItem() },
            onSeekForward = { MainActivity.SeekThumbnailState.handleSeekForward() },
            onSeekBack = { MainActivity.SeekThumbnailState.handleSeekBack() },
            onSeekToMediaItem = { MainActivity.SeekThumbnailState.handleSeekToMediaItem() },
            onSeekToPrevious = { MainActivity.SeekThumbnailState.handleSeekToPrevious() },
            onSeekToPreviousMediaItem = {
                MainActivity.SeekThumbnailState.handleSeekToPreviousMediaItem()
            },
            onPlayPauseClick = { MainActivity.SeekThumbnailState.handlePlayPause() },
            isInterstitialShown = activity.isCacheClearNeededForCrossClick,
            isLiveContentChecked = activity.isCacheClearNeededForSourceError,
            onLikeClick = { MainActivity.SeekThumbnailState.handleLikeClick() },
            onQueueClick = { MainActivity.SeekThumbnailState.handleQueueClick() },
            autoPlayOptions = activity.autoPlayOptions,
            selectedIndex = activity.autoPlayOptions.indexOfFirst { it.songCount == activity.totalPlayableSongCount },
            onDestroy = { MainActivity.SeekThumbnailState.handlePlayPause() }
        )
    }
}
