/*
 * Posts queue requests to /next and turns the answer's playlist panel into ItemsPage and NextPage
 * values. nextPage walks the nested response down to the first tab's playlistPanelRenderer and may
 * re-send itself once for an automix playlist. It then hands the panel to itemsPage, and
 * continuationPage does the same for a continuation token. Both return null on cancellation, a
 * failed Result for other errors and a successful Result otherwise.
 */
package innertube

import innertube.bodies.ContinuationBody
import innertube.bodies.NextBody
import innertube.models.ContinuationResponse
import innertube.models.NextResponse
import innertube.models.PlaylistPanelRenderer
import innertube.support.Conversions
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.CancellationException

// The queue requests (/next); glide.c_2 keeps s, r and x as calls to these.

fun itemsPage(renderer: PlaylistPanelRenderer): ItemsPage {
    // Entries without a playlistPanelVideoRenderer, or that convert to null, are dropped.
    // Songs stays null when contents is null.
    val songs = renderer.contents?.mapNotNull { it.playlistPanelVideoRenderer }?.mapNotNull { Conversions.songItem(it) }
    // Only the first continuation is kept.
    val continuation = renderer.continuations?.firstOrNull()?.data?.continuation
    return ItemsPage(songs, continuation)
}

suspend fun Innertube.nextPage(
    body: NextBody,
): Result<NextPage>? {
    // runCatching also catches CancellationException; the takeIf below turns that case into null
    // instead of a failure, so callers can tell cancellation apart from errors.
    return runCatching {
        val response = client.post("/youtubei/v1/next") {
            setBody(body)
            // The mask names automixPreviewVideoRenderer because the automix check below reads it,
            // so the mask and that check must change together.
            mask("contents.singleColumnMusicWatchNextResultsRenderer.tabbedRenderer.watchNextTabbedResultsRenderer.tabs.tabRenderer.content.musicQueueRenderer.content.playlistPanelRenderer(continuations,contents(automixPreviewVideoRenderer,playlistPanelVideoRenderer(title,navigationEndpoint,longBylineText,shortBylineText,thumbnail,lengthText)))")
        }.body<NextResponse>()
        val tabs = response.contents?.singleColumnMusicWatchNextResultsRenderer?.tabbedRenderer
            ?.watchNextTabbedResultsRenderer?.tabs
        // Only the first tab is read; no tabs, or any missing level, gives a null section and a
        // NextPage whose itemsPage is null.
        val section =
            tabs?.getOrNull(0)?.tabRenderer?.content?.musicQueueRenderer?.content?.playlistPanelRenderer
        if (body.playlistId == null) {
            val endpoint = section?.contents?.lastOrNull()?.automixPreviewVideoRenderer?.content
                ?.automixPlaylistVideoRenderer?.navigationEndpoint?.playlistEndpoint
            // The retry body keeps context, videoId and visitorData and carries the endpoint's
            // playlistId, so when that id is non-null the second pass skips this branch.
            if (endpoint != null) {
                // Without a playlist id, the request is re-sent once with the automix
                // playlist's id and params. This return leaves nextPage directly with that call's
                // result.
                return nextPage(
                    NextBody.withPlaylist(body, endpoint.playlistId, endpoint.params)
                )
            }
        }

        // playlistId, params and visitorData are echoed from the request, not read from the
        // answer, so after an automix retry they are the automix ones.
        NextPage(
            section?.let { itemsPage(it) },
            body.playlistId,
            body.params,
            body.visitorData
        )
    }.takeIf { it.exceptionOrNull() !is CancellationException }
}

suspend fun Innertube.continuationPage(
    body: ContinuationBody,
): Result<ItemsPage?>? {
    return runCatching {
        val response = client.post("/youtubei/v1/next") {
            setBody(body)
            mask("continuationContents.playlistPanelContinuation(continuations,contents.playlistPanelVideoRenderer(title,navigationEndpoint,longBylineText,shortBylineText,thumbnail,lengthText))")
        }.body<ContinuationResponse>()
        // A successful Result can still hold null when continuationContents or its panel is
        // missing.
        response.continuationContents?.playlistPanelContinuation?.let { itemsPage(it) }
    }.takeIf { it.exceptionOrNull() !is CancellationException }
}
