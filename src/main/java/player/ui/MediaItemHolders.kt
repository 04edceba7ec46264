package player.ui

import androidx.media3.common.MediaItem
import app.api.MediaItemHolder

// The item a MediaItemHolder plays first (its queue follows it).
fun mediaItemOf(item: MediaItemHolder): MediaItem = item.mediaItem
