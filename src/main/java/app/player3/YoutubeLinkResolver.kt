package app.player3

import android.net.Uri
import androidx.compose.runtime.snapshotFlow
import app.media.BrowseResult
import app.media.YoutubeApi
import app.navigation.BrowseRequests
import app.player2.PlayerHolder
import app.requests.BrowseBody
import com.bumptech.glide.C0
import com.bumptech.glide.H
import com.bumptech.glide.Y
import com.bumptech.glide.w0
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import image.ActivitySnapshot
import image.MappedFlow
import innertube.models.ChannelInfo
import kotlinx.coroutines.Dispatchers

internal class YoutubeLinkResolver(
    private val uri      : Uri,
    private val activity : WebAndPlayerComposeActivity,
) {

    private suspend fun handleBrowse(result: Result<BrowseResult>?) {
        // A missing link anywhere in the chain yields null and nothing is sent. The cast is
        // unchecked, so an endpoint of another type throws instead.
        val channelUrl = result
                         ?.getOrNull()
                         ?.section
                         ?.items
                         ?.lastOrNull()
                         ?.info
                         ?.endpoint
                         ?.let { it as ChannelInfo }
                         ?.browseId

        if(channelUrl != null) {
            BrowseRequests.album.send(channelUrl)
        }
    }

    suspend fun resolve() {
        // The last path segment picks the route, as in /watch?v=, /playlist?list= or
        // youtu.be/<id>.
        var videoId: String? = uri.pathSegments.lastOrNull()

        when(videoId) {
            "playlist" -> {
                // With no list parameter nothing is sent, but the method still returns. For
                // example, list=PLx gives browseId "VLPLx".
                uri
                .getQueryParameter("list")
                ?.let { list ->
                    val browseId = "VL$list"
                    // album playlists are browsed first
                    if (list.startsWith("OLAK5uy_")) {
                        handleBrowse(
                            YoutubeApi.Y(BrowseBody(browseId))
                        )
                    } else {
                        BrowseRequests.playlist.send(browseId)
                    }
                } // let
                return
            } // playlist

            "c", "channel" -> {
                uri.lastPathSegment?.let { channelName ->
                    BrowseRequests.channel.send(channelName)
                }
                return
            } // c | channel
        } // end when

        // Only /watch reads the v parameter. On youtu.be the last segment is the id itself, and
        // any other host is ignored.
        videoId = if (videoId == "watch") {
            uri.getQueryParameter("v")
        } else if (uri.host != "youtu.be") {
            null
        } else {
            videoId
        }

        if (videoId == null) return

        // A failed or empty lookup ends resolution silently.
        val mediaItem = YoutubeApi.w0(videoId)?.getOrNull() ?: return

        // wait until the activity provides a player
        val controller = H(
            MappedFlow(snapshotFlow(ActivitySnapshot(activity, 5)), 3)
        ) as PlayerHolder

        // The load is dispatched to Dispatchers.Main so the player is touched on the main thread.
        C0(
            {
                MediaLoadContinuation(
                    controller,
                    mediaItem
                ).load()
            },
            Dispatchers.Main
        )
    }
}
