/*
 * Player helpers for the session and browser code: a playing test that counts buffering as
 * playing, a queue loader, and a Song-to-MediaItem mapping that also carries durationText in the
 * metadata extras.
 */
package utils

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.lorretro.tubemusic.models.Song

/**
 * True while the player is meant to be playing: play is requested and the player is neither
 * idle nor ended (it may still be buffering).
 */
fun Player.isActivelyPlaying(): Boolean =
    playWhenReady && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED

/**
 * Replaces the queue with mediaItems and plays from the item at index. An empty list does
 * nothing.
 */
fun Player.playQueueFromIndex(mediaItems: List<MediaItem>, index: Int) {
    if (mediaItems.isEmpty()) return
    // C.TIME_UNSET starts the chosen item at its default position; with three items and index 2,
    // playback begins on the third.
    setMediaItems(mediaItems, index, C.TIME_UNSET)
    playWhenReady = true
    prepare()
}

/**
 * The media id, uri and cache key are the video id; the player service resolves it to a stream
 * URL when it is played.
 */
fun Song.toMediaItem(): MediaItem =
    MediaItem.Builder()
        .setMediaId(id)
        .setUri(id)
        .setCustomCacheKey(id)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(artistsText)
                .setArtworkUri(thumbnailUrl?.let { Uri.parse(it) })
                .setExtras(bundleOf("durationText" to durationText))
                .build()
        )
        .build()
