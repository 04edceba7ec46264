/*
 * Toggles the favorite state of the current media item. Nothing happens when the id is empty, and
 * adding is refused through `onFavoritesFull` when favorites have no room. Otherwise it starts
 * three scale animations without waiting for them, flips `isLoved`, and builds a `PlayedMediaItem`
 * from the item's metadata. It passes that item to `updateFavoriteList` together with the new
 * loved flag.
 */
package app.ui

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.ui.TimeFormatter

internal suspend fun updateNowPlaying(
    scope: CoroutineScope,
    itemRef: Ref.ObjectRef<State<MediaItem>>,
    isAddToFavAllowed: () -> Boolean,
    onFavoritesFull: () -> Unit,
    updateFavoriteList: (PlayedMediaItem, Boolean) -> Unit,
    countState: State<Int>,
    playbackInfo: State<Triple<*, *, *>>,
    isLoved: MutableState<Boolean>,
    titleScaleAnim: Animatable<Float, AnimationVector1D>,
    artistScaleAnim: Animatable<Float, AnimationVector1D>,
    thumbScaleAnim: Animatable<Float, AnimationVector1D>,
    currentMediaIdState: State<String>,
    durationState: State<Number>
) {
    val mediaId = itemRef.element.value.mediaId
    Log.d("TAG", "Player: countValueForCheckingItemInFavoriteList: ${countState.value}")
    // An empty id returns before any animation, toggle or callback happens.
    if (mediaId == "") return
    Log.d(
        "TAG",
        "Player: CurrentMediaItemId for Saved PlayedMediaItem: ${itemRef.element.value.mediaId} , duration: ${(playbackInfo.value.third as Number).toLong()} and Title: ${itemRef.element.value.mediaMetadata.title}"
    )
    val canAddToFavorites = isAddToFavAllowed()
    // The song is refused only when not loved and the favorite list is full; a loved song is
    // unliked even when full.
    if (!isLoved.value && !canAddToFavorites) {
        onFavoritesFull()
        return
    }
    // These are keyframes. The title grows from 0 to full size, while the artist and thumbnail
    // start at 0.3, overshoot to 1.05, dip to 0.9 and settle at 1.
    val titleFrames = listOf(0f, 1f, 1f, 1f)
    val artistFrames = listOf(0.3f, 1.05f, 0.9f, 1f)
    val thumbFrames = listOf(0.3f, 1.05f, 0.9f, 1f)
    // Runs each animatable through its keyframe values
    scope.launch {
        launch { titleFrames.forEach { titleScaleAnim.animateTo(it) } }
        launch { artistFrames.forEach { artistScaleAnim.animateTo(it) } }
        launch { thumbFrames.forEach { thumbScaleAnim.animateTo(it) } }
    }
    // Toggled before the item is built, so updateFavoriteList receives the new flag.
    isLoved.value = !isLoved.value
    // A duration is shown only if the player's current id is this item and its duration is not
    // negative. For example, a duration of 185000 for the same id is formatted, while a different
    // current id gives "0.00".
    val durationText =
        if (currentMediaIdState.value == mediaId && durationState.value.toLong() >= 0L) {
            TimeFormatter.format(durationState.value.toLong())
        } else {
            "0.00"
        }
    // The thumbnail address is built from the media id alone.
    val thumbnailUrl = "https://i.ytimg.com/vi/${itemRef.element.value.mediaId}/hqdefault.jpg"
    val currentMediaId = itemRef.element.value.mediaId
    val title = itemRef.element.value.mediaMetadata.title.toString()
    val artist = itemRef.element.value.mediaMetadata.artist.toString()
    val item = PlayedMediaItem(
        id = currentMediaId,
        title = title,
        artistsText = artist,
        durationText = durationText,
        thumbnailUrl = thumbnailUrl,
        sortCredit = 0
    )
    updateFavoriteList(item, isLoved.value)
}
