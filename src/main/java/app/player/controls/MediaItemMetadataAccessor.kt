/*
 * Exposes a MediaItem's metadata as a no-argument function, read from the item on every call.
 */
package app.player.controls

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

class MediaItemMetadataAccessor(private val mediaItem: MediaItem) : () -> MediaMetadata {

    override fun invoke(): MediaMetadata {
        return mediaItem.mediaMetadata
    }
}
