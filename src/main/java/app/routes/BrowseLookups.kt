/*
 * Turns a browse id into something playable. All three lookups pass the id to one private helper,
 * which posts a browse body, maps the returned shelf items to media items, and splits them into a
 * first item and its queue.
 */
package app.routes

import app.api.MediaItemHolder
import app.api.YouTubeClient
import app.api.resolvePlaylist
import app.requests.BrowseBody

// The pages a deep link opens, fetched through /browse and handed on as something to play: the
// first song, then the rest of the shelf as its queue. Null when nothing was found.

object AlbumLookup {
    // browseId: "MPREb_..."
    suspend fun fetch(browseId: String): MediaItemHolder? = browseSongs(browseId)
}

object PlaylistLookup {
    // browseId: "VL" + the list id
    suspend fun fetch(browseId: String): MediaItemHolder? = browseSongs(browseId)
}

object ChannelLookup {
    // The channel page's song shelf.
    suspend fun fetch(browseId: String): MediaItemHolder? = browseSongs(browseId)
}

private suspend fun browseSongs(browseId: String): MediaItemHolder? {
    // Any null along the chain gives null songs: no response, a failed Result, no section or no
    // items.
    val songs = YouTubeClient.resolvePlaylist(BrowseBody(browseId))?.getOrNull()?.section?.items
        ?.map { it.mediaItem }
    if (songs.isNullOrEmpty()) return null
    // Songs [a, b, c] give MediaItemHolder(a, [b, c]). A single song gives an empty queue.
    return MediaItemHolder(songs.first(), songs.drop(1))
}
