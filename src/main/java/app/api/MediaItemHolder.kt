package app.api

import androidx.media3.common.MediaItem

// A song to play, and the queue that follows it: the rest of its /next page (automix) or of the
// browsed list.
class MediaItemHolder(@JvmField val mediaItem: MediaItem, @JvmField val queue: List<MediaItem>)
