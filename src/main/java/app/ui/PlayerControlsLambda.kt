/*
 * PlayerControlsLambda holds the player's state holders, animations and callbacks and, when
 * invoked with a modifier, lays them out as one weighted Row: a heart icon, a play-state button,
 * the PlayerControls track area, a menu box and a loop button. Several State values are read
 * during composition, so a change to any of them recomposes the row. Click handlers are either
 * built anew on each pass or remembered and keyed by the state holder objects. pressOffset is
 * shared: the menu box's tap handler writes it and AutoPlayMenuButton reads it.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import app.player4.IconButton
import app.player.controls.PlayerControls
import app.player2.PlayerHolder
import app.theme.ColorPalette

/**
 * Content of the player's control row: the favorite icon with its gesture handling,
 * two icon buttons, the track controls and a dropdown menu button.
 */
class PlayerControlsLambda(val palette: ColorPalette, val mediaItem: MediaItem, val menuOpen: androidx.compose.runtime.MutableState<Boolean>, val queueOpen: androidx.compose.runtime.MutableState<Boolean>, val onPlayPause: (Any?, Any?) -> Unit, val pressOffset: androidx.compose.runtime.MutableState<DpOffset>, val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, val coroutineScope: kotlinx.coroutines.CoroutineScope, val dragAnchor: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>, val onSkipPrevious: () -> Unit, val onSkipNext: () -> Unit, val onSeekTo: (Any?, Any?) -> Unit, val progress: androidx.compose.runtime.State<Float>, val positionRange: androidx.compose.runtime.State<Pair<Long, Long>>, val isFavorite: androidx.compose.runtime.MutableState<Boolean>, val heartScale: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>, val heartScaleX: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>, val heartScaleY: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>, val playbackPosition: androidx.compose.runtime.State<Long>, val bufferedPosition: androidx.compose.runtime.State<Long>, val isPlaying: androidx.compose.runtime.MutableState<Boolean>, val playerController: PlayerHolder, val isBuffering: androidx.compose.runtime.MutableState<Boolean>, val isMuted: androidx.compose.runtime.MutableState<Boolean>, val queueItems: List<MediaItem>, val repeatMode: androidx.compose.runtime.MutableState<Int>, val onRepeatModeChange: (Int) -> Unit, val isShuffleOn: androidx.compose.runtime.MutableState<Boolean>, val isLooping: androidx.compose.runtime.MutableState<Boolean>) {

    // The caller's modifier sets the row's overall size. Every child's width comes from its weight
    // share, so no child sets its own width.
    @Composable
    operator fun invoke(modifier: androidx.compose.ui.Modifier) {
        // Weights total 11 units (0.5+1+1+6+1+1+0.5). On a 330dp row each unit is 30dp, so
        // PlayerControls gets 180dp, each icon slot gets 30dp and each edge spacer gets 15dp. The
        // weight replaces the spacers' 2dp width.
        Row(
            modifier = modifier
                .padding(top = 12.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // This spacer pairs with the trailing spacer so the icons sit evenly between the row
            // edges.
            Spacer(Modifier
                .width(2.dp)
                .weight(0.5f)
            )
            // With Unit as the pointerInput key, the gesture handler is not restarted on
            // recomposition. The PlayerControlAction built on later passes is therefore not the
            // one receiving gestures; the first instance keeps running until this Box leaves
            // composition.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 2.dp, top = 3.dp, bottom = 3.dp)
                    .size(20.dp)
                    .weight(1f)
                    .pointerInput(
                        Unit,
                        PlayerControlAction(
                            heartScale, heartScaleX, heartScaleY, isFavorite, progress, positionRange, playbackPosition, bufferedPosition, onSkipPrevious, onSkipNext, onSeekTo, dragAnchor, coroutineScope
                        )
                    ),
            ) {
                val compositionLocal = LocalProvidedValue
                // Reading isFavorite.value here subscribes the Box to it, so a change swaps
                // between the filled and outlined heart.
                val icon = if (isFavorite.value) Icons.Default.Favorite else Icons.Default.FavoriteBorder
                // heartScaleX and heartScaleY drive the scale, while heartScale drives alpha
                // rather than size. Reading each Animatable value in composition recomposes the
                // icon on every animation frame.
                Icon(
                    imageVector = icon,
                    contentDescription = "Favorite",
                    modifier = Modifier
                        .padding(start = 4.dp, top = 2.dp, bottom = 2.dp)
                        .graphicsLayer(
                            scaleX = heartScaleX.value,
                            scaleY = heartScaleY.value,
                            alpha = heartScale.value,
                        ),
                    tint = colorResource(id = 2131099753)
                )
            }
            // Picks one of two drawable ids from isPlaying.value. The read makes the button
            // recompose whenever isPlaying changes.
            val buttonAsset: Int = if (isPlaying.value) {
                2131231149
            } else {
                2131231148
            }
            // Built fresh on every recomposition, unlike the remembered callbacks below. The last
            // argument (2, play/pause, here; 1, repeat, for the loop button) is the only difference between the two
            // click handlers.
            IconButton(
                PlayerControlAction(playerController, isPlaying as MutableState<Any?>, 2),
                buttonAsset,
                palette.accent,
                Modifier
                    .padding(top = 3.dp, bottom = 3.dp)
                    .size(20.dp)
                    .weight(1f)
            )

            // Title and artist are CharSequence? in the media metadata; the safe call turns them
            // into String? and passes null when they are absent. The two positionRange values and
            // isBuffering are read here, so changes to them recompose this call.
            PlayerControls(
                mediaItem.mediaId,
                mediaItem.mediaMetadata.title?.toString(),
                mediaItem.mediaMetadata.artist?.toString(),
                isBuffering.value,
                positionRange.value.first,
                positionRange.value.second,
                remember(menuOpen, queueOpen, onPlayPause) {
                    // PlayerCallbackLambda is shared with the dropdown below, and its first argument (0
                    // here, 1 there) tells the two uses apart.
                    PlayerCallbackLambda(0, onPlayPause, menuOpen, queueOpen)
                }, Modifier
                    .weight(6f)
                    .align(Alignment.CenterVertically)
            )

            // Dropdown menu button
            androidx.compose.foundation.layout.Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(vertical = 3.dp)
                    .size(20.dp)
                    .weight(1f)
                    .pointerInput(true, remember(pressOffset, interactionSource) {
                        // TapGestureCoroutine gets pressOffset as a MutableState. The dropdown
                        // below reads pressOffset.value, so it sees what the gesture last stored.
                        TapGestureCoroutine(interactionSource, pressOffset)
                    }),
            ) {
                isShuffleOn.value
                // The remember keys are the MutableState objects, not their values. Toggling
                // isMuted therefore reuses the same StateToggleAction and StateSetter; only a
                // different state object rebuilds them. The values read below (repeatMode,
                // isShuffleOn, isMuted and pressOffset) recompose this Box when they change.
                AutoPlayMenuButton(
                    remember(isMuted) { StateToggleAction(isMuted as MutableState<Any?>, 0) },
                    2131231088,
                    palette.accent,
                    false,
                    null,
                    "",
                    queueItems,
                    repeatMode.value,
                    isShuffleOn.value,
                    Modifier,
                    remember(repeatMode, onRepeatModeChange, isShuffleOn) {
                        // This callback is rebuilt only when repeatMode, onRepeatModeChange or
                        // isShuffleOn is replaced by a different object. Changes to their values
                        // alone keep the existing instance.
                        PlayerCallbackLambda(1, onRepeatModeChange, repeatMode, isShuffleOn)
                    },
                    isMuted.value,
                    remember(isMuted) { StateSetter(isMuted as MutableState<Any?>, 0) },
                    pressOffset.value,
                )
            }

            // Reads isLooping.value to choose between two drawable ids, so toggling it recomposes
            // the button with the other asset.
            val loopAsset: Int = if (isLooping.value) 2131231141 else 2131231140
            // As with the play-state button, a new PlayerControlAction is created on each
            // recomposition and shares the same playerController. The end padding of 2dp keeps
            // this last icon off the trailing spacer.
            IconButton(
                PlayerControlAction(playerController, isLooping as MutableState<Any?>, 1),
                loopAsset,
                palette.accent,
                Modifier
                    .padding(top = 3.dp, end = 2.dp, bottom = 3.dp)
                    .size(20.dp)
                    .weight(1f)
            )

            // This spacer's 0.5 weight mirrors the leading one and completes the 11-unit total.
            Spacer(Modifier
                .width(2.dp)
                .weight(0.5f)
            )
        }
    }
}
