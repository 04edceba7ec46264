/*
 * Turns InnerTube responses into playable media items. resolveVideo finds the requested video on
 * its /next page and splits that page into the song and the songs after it. resolvePlaylist posts
 * a browse request, takes the first tab's first music shelf, and maps its rows through browseItem.
 * Both return null on cancellation, so callers can tell a cancelled call from a failed one.
 */
package app.api

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.media.BrowseInfo
import app.media.BrowseItem
import app.media.BrowseResult
import app.media.BrowseSection
import app.requests.BrowseBody
import innertube.InnertubeClient
import innertube.bodies.NextBody
import innertube.models.BrowseResponse
import innertube.models.Content
import innertube.models.FlexColumn
import innertube.models.Header
import innertube.models.MusicResponsiveListItemRenderer
import innertube.nextPage
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.CancellationException

// The deep links' InnerTube calls (https://music.youtube.com/youtubei/v1/).
typealias YouTubeClient = InnertubeClient

/**
 * The song of a video id, with the queue that follows it: the /next page (retried with the
 * automix playlist, see nextPage). Null when cancelled; a failure when the page does not hold the
 * video.
 */
suspend fun InnertubeClient.resolveVideo(videoId: String): Result<MediaItemHolder>? =
    nextPage(NextBody(videoId = videoId))?.mapCatching { page ->
        val items = page.itemsPage?.items.orEmpty()
        // The first item whose mediaId equals videoId wins. With items [a, b, c] and videoId b,
        // the index is 1 and the holder is (b, [c]). Items before the match are not part of the
        // queue.
        val index = items.indexOfFirst { it.mediaId == videoId }
        // mapCatching turns this throw into a failed Result rather than letting it escape.
        if (index < 0) throw NoSuchElementException("$videoId is not in its /next page")
        MediaItemHolder(items[index], items.drop(index + 1))
    }

/**
 * POST /browse: the first song shelf of an album, playlist or channel page. Null when cancelled.
 */
suspend fun InnertubeClient.resolvePlaylist(playlistRequest: BrowseBody): Result<BrowseResult>? =
    runCatching {
        val response = client.post("/youtubei/v1/browse") {
            setBody(playlistRequest)
            mask("contents.singleColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents(musicShelfRenderer(contents.musicResponsiveListItemRenderer(flexColumns,navigationEndpoint),continuations),musicPlaylistShelfRenderer(contents.musicResponsiveListItemRenderer(flexColumns,navigationEndpoint),continuations))")
        }.body<BrowseResponse>()
        // Only the first tab is read. A null anywhere along this chain leaves sections null, and
        // the result is then BrowseResult(null) rather than a failure.
        val sections = response.contents?.singleColumnBrowseResultsRenderer?.tabs?.firstOrNull()
            ?.tabRenderer?.content?.sectionListRenderer?.contents
        // The cast sits inside runCatching, so an element of another type ends as a failed Result.
        // Sections without a musicShelfRenderer are skipped until the first one that has it.
        val shelf = sections?.firstNotNullOfOrNull { (it as Content).musicShelfRenderer }
        // mapNotNull drops rows without a video id. The continuation token is taken from the
        // shelf's first continuation only, and is null when the shelf has none.
        BrowseResult(
            shelf?.let { BrowseSection(it.contents?.mapNotNull(::browseItem), it.continuations?.firstOrNull()?.data?.continuation) }
        )
    }.takeIf { it.exceptionOrNull() !is CancellationException }

// A song row as a MediaItem (extras as in innertube.support.Conversions), with its album link.
// Null without a video id.
private fun browseItem(row: Header): BrowseItem? {
    val renderer: MusicResponsiveListItemRenderer = row.musicResponsiveListItemRenderer ?: return null
    // Column 0 is the title. The later columns carry the artist and album runs read below.
    val columns = renderer.flexColumns.orEmpty().map { (it as FlexColumn).renderer?.text }
    val title = columns.firstOrNull()
    // The title's own watch link is tried first, then the row's link. Without either, the row is
    // dropped.
    val videoId = title?.runs?.firstOrNull()?.navigationEndpoint?.watchEndpoint?.videoId
        ?: renderer.navigationEndpoint?.watchEndpoint?.videoId ?: return null
    val runs = columns.drop(1).flatMap { it?.runs.orEmpty() }
    // Artists are every run that links to an artist page, in column order. The album is only the
    // first run that links to an album page.
    val artists = runs.filter { it.navigationEndpoint?.browseEndpoint?.pageType == "MUSIC_PAGE_TYPE_ARTIST" }
    val album = runs.firstOrNull { it.navigationEndpoint?.browseEndpoint?.pageType == "MUSIC_PAGE_TYPE_ALBUM" }
    val extras = Bundle()
    album?.navigationEndpoint?.browseEndpoint?.browseId?.let { extras.putString("albumId", it) }
    if (artists.isNotEmpty()) {
        // artistNames and artistIds are parallel lists built from the same runs in the same order.
        // A missing browseId becomes an empty string, so the two lists keep equal length.
        extras.putStringArrayList("artistNames", ArrayList(artists.map { it.text.orEmpty() }))
        extras.putStringArrayList("artistIds", ArrayList(artists.map { it.navigationEndpoint?.browseEndpoint?.browseId.orEmpty() }))
    }
    // With artist runs "A" and "B" the artist is "A, B". With no artist links it falls back to the
    // whole text of column 1.
    val metadata = MediaMetadata.Builder()
        .setTitle(title?.text)
        .setArtist(artists.joinToString(", ") { it.text.orEmpty() }.ifEmpty { columns.getOrNull(1)?.text })
        .setAlbumTitle(album?.text)
        .setExtras(extras)
        .build()
    // The media id, URI and cache key are all the bare video id.
    val mediaItem = MediaItem.Builder().setMediaId(videoId).setUri(videoId).setCustomCacheKey(videoId).setMediaMetadata(metadata).build()
    return BrowseItem(mediaItem, album?.let { BrowseInfo(it.text, it.navigationEndpoint?.browseEndpoint) })
}
