package innertube

import androidx.media3.common.MediaItem

// One part of a list and the token for the next part (null at the end).
data class ItemsPage(val items: List<MediaItem>?, val continuation: String?)

// The queue from /next, and the playlist it was asked for.
data class NextPage(val itemsPage: ItemsPage?, val playlistId: String?, val params: String?, val visitorData: String?)
