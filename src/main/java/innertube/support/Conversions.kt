/*
 * Turns InnerTube queue renderers into media3 items. songItem sorts the long byline's runs by
 * their browse endpoint's page type into artists and one album. It uses the video id as the media
 * id, the URI and the cache key.
 */
package innertube.support

import android.os.Bundle
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import innertube.models.PlaylistPanelVideoRenderer

object Conversions {
    @JvmField
    val hexDigits = "0123456789abcdef".toCharArray()

    // A queue entry as a MediaItem, with the extras that glide.c_2.p stores with the song
    // (durationText, albumId, artistNames, artistIds). Null without a video id.
    @JvmStatic
    fun songItem(renderer: PlaylistPanelVideoRenderer): MediaItem? {
        val videoId = renderer.navigationEndpoint?.watchEndpoint?.videoId ?: return null
        val runs = renderer.longBylineText?.runs.orEmpty()
        val artists = runs.filter { it.navigationEndpoint?.browseEndpoint?.pageType == "MUSIC_PAGE_TYPE_ARTIST" }
        val album = runs.firstOrNull { it.navigationEndpoint?.browseEndpoint?.pageType == "MUSIC_PAGE_TYPE_ALBUM" }
        val extras = Bundle()
        extras.putString("durationText", renderer.lengthText?.text)
        album?.navigationEndpoint?.browseEndpoint?.browseId?.let { extras.putString("albumId", it) }
        if (artists.isNotEmpty()) {
            // Both lists come from the same runs in the same order, so entry i of each is one
            // artist; a missing id becomes empty to keep the lists aligned.
            extras.putStringArrayList("artistNames", ArrayList(artists.map { it.text.orEmpty() }))
            extras.putStringArrayList("artistIds", ArrayList(artists.map { it.navigationEndpoint?.browseEndpoint?.browseId.orEmpty() }))
        }
        // Artists are joined as "A, B"; with no artist runs the join is empty and the short byline
        // text is used instead.
        val metadata = MediaMetadata.Builder()
            .setTitle(renderer.title?.text)
            .setArtist(artists.joinToString(", ") { it.text.orEmpty() }.ifEmpty { renderer.shortBylineText?.text })
            .setAlbumTitle(album?.text)
            .setArtworkUri(renderer.thumbnail?.thumbnails?.lastOrNull()?.let { (it as innertube.models.Thumbnail).url.toUri() })
            .setExtras(extras)
            .build()
        return MediaItem.Builder().setMediaId(videoId).setUri(videoId).setCustomCacheKey(videoId).setMediaMetadata(metadata).build()
    }
}
