/*
 * Turns a YouTube link into one action. Playlist links become playlist or album browse requests
 * and channel links become a channel request. Watch and youtu.be links are resolved to a media
 * item, which is loaded once the activity provides a player. handleBrowse serves only the
 * album-playlist case.
 */
package app.player3

import android.net.Uri
import androidx.compose.runtime.snapshotFlow
import app.media.BrowseResult
import innertube.InnertubeClient
import app.navigation.BrowseRequests
import app.player2.PlayerHolder
import app.requests.BrowseBody
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import app.api.resolvePlaylist
import app.api.resolveVideo
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlinx.coroutines.flow.filterNotNull
import innertube.models.NavigationEndpoint
import kotlinx.coroutines.Dispatchers

internal class YoutubeLinkResolver(
    private val uri      : Uri,
    private val activity : WebAndPlayerComposeActivity,
) {

    /**
     * Reads the browse endpoint from the last item of the resolved section; a present endpoint
     * that is not a Browse makes the cast throw instead of giving null.
     */
    private suspend fun handleBrowse(result: Result<BrowseResult>?) {
        // A missing link anywhere in the chain yields null and nothing is sent. The endpoint is
        // the album's browse endpoint.
        val albumBrowseId = result
                         ?.getOrNull()
                         ?.section
                         ?.items
                         ?.lastOrNull()
                         ?.info
                         ?.endpoint
                         ?.let { it as NavigationEndpoint.Browse }
                         ?.browseId

        if(albumBrowseId != null) {
            BrowseRequests.album.send(albumBrowseId)
        }
    }

    suspend fun resolve() {
        // The first path segment picks the route, as in /watch?v=, /playlist?list=, /channel/<id>
        // or youtu.be/<id>.
        var videoId: String? = uri.pathSegments.firstOrNull()

        when(videoId) {
            "playlist" -> {
                // A playlist link without a list parameter does nothing; for example, list=PLx
                // gives the browse id VLPLx, which is sent directly as a playlist request.
                uri
                .getQueryParameter("list")
                ?.let { list ->
                    val browseId = "VL$list"
                    // album playlists are browsed first
                    if (list.startsWith("OLAK5uy_")) {
                        handleBrowse(
                            InnertubeClient.resolvePlaylist(BrowseBody(browseId))
                        )
                    } else {
                        BrowseRequests.playlist.send(browseId)
                    }
                } // let
                return
            } // playlist

            "c", "channel" -> {
                // Only the final segment is sent, so both /c/name and /channel/id pass their last
                // segment.
                uri.lastPathSegment?.let { channelName ->
                    BrowseRequests.channel.send(channelName)
                }
                return
            } // c | channel
        } // end when

        // For example, /watch?v=abc gives abc and youtu.be/abc gives abc, while any other first
        // segment on another host gives null and ends here.
        videoId = if (videoId == "watch") {
            uri.getQueryParameter("v")
        } else if (uri.host != "youtu.be") {
            null
        } else {
            videoId
        }

        if (videoId == null) return

        // A null or failed resolution ends the call without loading anything.
        val mediaItem = InnertubeClient.resolveVideo(videoId)?.getOrNull() ?: return

        // wait until the activity provides a player
        val controller: PlayerHolder = snapshotFlow { activity.playerState.value }.filterNotNull().first()

        // Only the loading step switches to the main dispatcher; the resolving and waiting above
        // keep the caller's context.
        withContext(
            Dispatchers.Main
        ) {
                MediaItemLoader(
                    controller,
                    mediaItem
                ).load()
        }
    }
}
