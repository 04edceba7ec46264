package app.media

import androidx.media3.common.MediaItem
import innertube.models.NavigationEndpoint

// A browsed album, playlist or channel page: the shelf of its songs.
data class BrowseResult(val section: BrowseSection?)

// The songs of a shelf, and the token for more (null at the end).
data class BrowseSection(val items: List<BrowseItem>?, val continuation: String?)

// One song of a shelf, with the link to its album (null when the row names none).
data class BrowseItem(val mediaItem: MediaItem, val info: BrowseInfo?)

// A named link to a page to browse.
data class BrowseInfo(val name: String?, val endpoint: NavigationEndpoint.Browse?)
