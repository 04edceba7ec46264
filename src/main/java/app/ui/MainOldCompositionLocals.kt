/*
 * Holds shared Compose pieces for the playback UI: a static composition local for a playback
 * config that defaults to null, a text composable that scrolls its content inside a clipped
 * SubcomposeLayout, the Player composable that builds the bottom player sheet, and a suspend
 * helper that steps an Animatable through a list of values. Player reads the holder from
 * LocalPlayerHolder and keeps the current media item and mode flags in remembered state that it
 * hands to PlayerListenerEffect. It derives the loved flag from a Room row count and passes all of
 * this state to PlayerSheetContent. MarqueeText resets its offset and layout info whenever its
 * text changes, which restarts its scrolling effect.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.room.RoomSQLiteQuery
import app.core.PlayedMediaQueryCallable
import app.effects.SheetStateEffect
import app.viewmodel.PlayedMediaViewModel
import app.player2.PlayerHolder
import app.media.util.isCurrentMediaItemFavorite
import app.media.util.rememberPlayerState
import app.theme.LocalAppearance
import app.slider.SwipeDraggableState
import app.slider.LocalMenuState
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

/**
 * Static local, so a change to the provided value recomposes the whole subtree under the provider
 * instead of tracking individual reads; a reader outside any provider gets null and must handle
 * it.
 */
val LocalPlaybackConfig = staticCompositionLocalOf<PlaybackConfigHolder?> { null }

@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    edgeColor: Color = Color.White,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    // Built as a lambda taking a Modifier so the layout below can subcompose the same styled Text
    // with a modifier of its own choosing.
    val createText = @Composable { localModifier: Modifier ->
        Text(
            text = text,
            modifier = localModifier,
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            onTextLayout = onTextLayout,
            style = style
        )
    }
    // Scroll position starting at 0; the same state object goes to both runMarqueeScroll and
    // AdaptiveTextLayout.
    val offset = remember { mutableStateOf(0) }
    // Null until the layout pass reports measured text; the LaunchedEffect below is keyed on this
    // value.
    val textLayoutInfoState = remember { mutableStateOf<TextLayoutInfo?>(null) }
    // These states are remembered without a key, so a change of text is detected by comparing
    // against this stored copy on each composition.
    val lastText = remember { mutableStateOf("") }

    // Restart the scroll from the beginning whenever the text changes
    if (lastText.value != text) {
        lastText.value = text
        offset.value = 0
        // Changing this value alters the LaunchedEffect key, which cancels the running scroll
        // coroutine and relaunches it.
        textLayoutInfoState.value = null
    }

    // Each new layout-info value cancels the previous coroutine and starts runMarqueeScroll again
    // with the same two states.
    LaunchedEffect(textLayoutInfoState.value) {
        runMarqueeScroll(textLayoutInfoState, offset)
    }

    // clipToBounds hides whatever part of the text lies outside the box; AdaptiveTextLayout
    // returns a measure function that is invoked here with this scope and the incoming
    // constraints.
    SubcomposeLayout(modifier = modifier.clipToBounds()) { constraints ->
        AdaptiveTextLayout(textLayoutInfoState, createText, textModifier, 0, offset)(this, constraints)
    }
}

/**
 * Emits nothing when the holder has no player or the player has no current media item, and in
 * those cases marks itself hidden through isPlayerVisible and setComposableVisibility.
 */
@SuppressLint("RememberReturnType")
@Composable
fun Player(
    layoutState: SwipeDraggableState,
    modifier: Modifier = Modifier,
    resetPlayedSongCount: (Int) -> Unit,
    playPauseFunctionAfterPress: () -> Unit,
    increasePlayedSongCount: (String) -> Unit,
    showErrorMessageAndRemoveSongFromPlayList: (String) -> Unit,
    removeSongFromPlaylistIfConditionAllow: (String) -> Unit,
    updateTotalPlayableSongCountInARow: (Int) -> Unit,
    playVideoOfCurrentPlayingAudio: (String, String, Long) -> Unit,
    isPlayingLock: Boolean=false,
    playedMediaViewModel: PlayedMediaViewModel = viewModel(),
    getCurrentItemFavoriteStatus: (String) -> Unit,
    updateFavoriteList: (PlayedMediaItem, Boolean) -> Unit,
    updateDurationAndCurrentPlayingItemStatus: (String, String) -> Unit,
    resetCurrentPlayingItemStatusOfFavoriteList: (String) -> Unit,
    isAddToFavAllowed: () -> Boolean,
    showFavoriteListFullAndNotAllowedToAddMoreMessage: () -> Unit,
    clearAllCacheFromTheApp: () -> Unit,
    openCloseActionAccordingToLockState: Boolean=false,
    reModelMiniPlayerAccordingToNotify: Boolean=false,
    onAudioPlaybackStateChanged: (Int) -> Unit,
    onAudioPlayWhenReadyChanged: (Boolean, Int) -> Unit,
    dropDownItems: List<CounterItem>,
    index: Int,
    setComposableVisibility: (Boolean) -> Unit
){

    val bottomPlayerHolder = LocalPlayerHolder.current
    val bottomSheetMenuState = LocalMenuState.current
    val appearance = LocalAppearance.current
    val colorPalette = appearance.colorPalette

    // Saved across configuration changes; set false here when there is nothing to show, and handed
    // to both the listener effect and the sheet content.
    val isPlayerVisible = rememberSaveable { mutableStateOf(false) }

    val dialogOffset  = remember {
        mutableStateOf(DpOffset(0.dp,0.dp))
    }
    val likeSongInteractionSource = remember { MutableInteractionSource() }
    // Seeded from index on first composition only; a later index argument does not update it.
    val selectedIndex = rememberSaveable {
        mutableStateOf(index)
    }
    // Throws if index is outside dropDownItems, so callers must pass a valid position; computed
    // once, as true when that item's hideAt is anything other than 7.
    val isCountChanged = remember { mutableStateOf(dropDownItems[index].hideAt  != 7) }


    // Runs on every composition without a player, so setComposableVisibility must tolerate
    // repeated calls with the same value.
    if (bottomPlayerHolder?.player == null) {
        isPlayerVisible.value = false
        setComposableVisibility(false)
    }
    if(bottomPlayerHolder?.player !=null) {
        val player  = bottomPlayerHolder.player
        // neverEqualPolicy makes every write notify readers, even when the same MediaItem instance
        // is written again, so refreshing the current item still recomposes.
        val currentMediaItem = remember {
            mutableStateOf(player.currentMediaItem, neverEqualPolicy())
        }
        val isPlaying = remember {
            // Seeded from isCurrentMediaItemFavorite on first composition only;
            // PlayerListenerEffect receives the state object itself.
            mutableStateOf(player.isCurrentMediaItemFavorite())
        }
        var isRepeatOne = remember {
            mutableStateOf(player.repeatMode == Player.REPEAT_MODE_ONE)
        }
        var isShuffled = remember {
            mutableStateOf(player.shuffleModeEnabled)
        }
        var isLoved = remember {
            // The isPlayingLock seed is overwritten on every composition by the count check below.
            mutableStateOf(isPlayingLock)
        }

        // Null while no item is loaded, which makes the count source emit a fixed 0.
        val currentId = currentMediaItem.value?.mediaId
        // Rebuilt only when the media id changes. Room's invalidation tracker re-runs the count
        // whenever the playedmediadata table changes, and each result is forwarded into the local
        // LiveData the UI observes, only while the UI observes it.
        val countResult: LiveData<Int> = remember(currentId) {
            // A new MediatorLiveData for each media id; observeAsState switches to the new
            // instance, so the UI only sees counts for the current item.
            val liveData = MediatorLiveData<Int>()
            if (currentId != null) {
                val playedMediaDao = playedMediaViewModel.playedMediaRepository.database.playedListDao()
                // One argument slot, filled with the current media id, counting rows whose id
                // matches it.
                val query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM playedmediadata WHERE id = ?", 1)
                query.bindString(1, currentId)
                // The false argument runs the callable outside a transaction; each result arrives
                // as Any? and is cast to Int?, so any other type would throw.
                liveData.addSource(playedMediaDao.database.invalidationTracker.createLiveData(
                    arrayOf("playedmediadata"),
                    false,
                    PlayedMediaQueryCallable(playedMediaDao, query, 1)
                )) { count: Any? ->
                    liveData.value = count as Int?
                }
            } else {
                // With no id there is nothing to query, so the count is fixed at 0 and the item
                // reads as not loved.
                liveData.value = 0
            }
            liveData
        }

        // Starts at null before the first query result, so isLoved stays false until Room answers.
        val countState = countResult.observeAsState(initial = null)

        // Loved means exactly one matching row: counts of 0 or 2, or a null result, all give
        // false.
        isLoved.value = countState.value == 1


                // Duration and media id states shared by PlayerListenerEffect and
                // PlayerSheetContent, which both receive them.
                val durationState = remember {
                    mutableStateOf(0L)
                }
                val mediaIdState = remember {
                    mutableStateOf("")
                }

                // rememberUpdatedState keeps a single State whose value tracks the latest read, so
                // long-lived lambdas in the sheet see the current duration and id without
                // restarting.
                val currentDurationState = rememberUpdatedState(newValue = durationState.readLongState())
                val currentMediaIdState  = rememberUpdatedState(newValue = mediaIdState.value)

        // Keyed on the player instance: a different player disposes the previous setup and runs
        // PlayerListenerEffect again. Its returned function is applied to this
        // DisposableEffectScope and must yield the onDispose result.
        DisposableEffect(player) {
            PlayerListenerEffect(
                exoPlayer = player,
                setComposableVisibility = setComposableVisibility,
                increasePlayedSongCount = increasePlayedSongCount,
                resetCurrentPlayingItemStatusOfFavoriteList =resetCurrentPlayingItemStatusOfFavoriteList,
                currentMediaItem = currentMediaItem,
                playerHolder = bottomPlayerHolder,
                onAudioPlayWhenReadyChanged = onAudioPlayWhenReadyChanged,
                isPlaying = isPlaying,
                isRepeatOne = isRepeatOne,
                isShuffled = isShuffled,
                durationState = durationState,
                onAudioPlaybackStateChanged = onAudioPlaybackStateChanged,
                isPlayerVisible = isPlayerVisible,
                reModelMiniPlayerAccordingToNotify = reModelMiniPlayerAccordingToNotify,
                clearAllCacheFromTheApp = clearAllCacheFromTheApp,
                showErrorMessageAndRemoveSongFromPlayList = showErrorMessageAndRemoveSongFromPlayList
            )(this)
        }

        // Hides the sheet on every composition in which no item is current.
        if (currentMediaItem.value == null) {
            isPlayerVisible.value = false
            setComposableVisibility(false)
        }
        val mediaItem = currentMediaItem.value
        // Returning here skips every composable below for this composition, so no part of the
        // sheet is emitted.
        if (mediaItem == null) {
            return
        }

        val playerState = rememberPlayerState(player)

        // The full system bar insets go to the sheet together with a padding version limited to
        // the horizontal and bottom sides, which leaves out the top inset.
        val containerInsets = WindowInsets
            .systemBars
        val safeAreaInsets = containerInsets
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
            .asPaddingValues()

        // Runs sheetResetCoroutine against layoutState through SheetStateEffect.
        SheetStateEffect {
            sheetResetCoroutine(layoutState)
        }

        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(0.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
            // Clear, so that the page shows around the sheet: the sheet and its row draw their own backgrounds.
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            // Arguments are positional, so their order must match PlayerSheetContent's parameter
            // list exactly; swapping two of the same type, such as two State values, would still
            // compile and quietly mix them up.
            PlayerSheetContent( safeAreaInsets,layoutState,colorPalette ,containerInsets,mediaItem,durationState,mediaIdState,updateDurationAndCurrentPlayingItemStatus,dialogOffset ,likeSongInteractionSource,isAddToFavAllowed ,showFavoriteListFullAndNotAllowedToAddMoreMessage,updateFavoriteList, countState, playerState, isLoved, currentMediaIdState, currentDurationState, isShuffled,bottomPlayerHolder,isPlaying,isPlayerVisible,dropDownItems,selectedIndex,updateTotalPlayableSongCountInARow, isCountChanged,isRepeatOne, resetPlayedSongCount, playPauseFunctionAfterPress ,appearance.thumbnailShape,playVideoOfCurrentPlayingAudio,setComposableVisibility,appearance.typography, removeSongFromPlaylistIfConditionAllow, openCloseActionAccordingToLockState,clearAllCacheFromTheApp)
        }

    }

}


/**
 * Animates to each value in list order, waiting for one step to finish before starting the next,
 * with each step taking 75 ms and LinearOutSlowInEasing. For example, [1f, 0.8f, 1f] takes about
 * 225 ms in all. An empty list returns at once, and cancelling the caller stops the current step.
 */
suspend fun Animatable<Float, AnimationVector1D>.animateSequence(values: List<Float>) {
    values.forEach { targetValue ->
        this.animateTo(
            targetValue = targetValue,
            animationSpec = tween(durationMillis = 75, easing = LinearOutSlowInEasing)
        )
    }
}
