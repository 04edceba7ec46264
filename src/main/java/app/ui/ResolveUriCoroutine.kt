/*
 * Turns a YouTube link into a media item for MainActivity's player. resolveUri picks a lookup by
 * the first path segment (playlist, album, channel or video), and resolveFromResponse waits for a
 * player, then calls loadMedia.
 */
package app.ui

import android.net.Uri
import androidx.compose.runtime.snapshotFlow
import app.api.MediaItemHolder
import app.api.YouTubeClient
import app.requests.BrowseBody as PlaylistRequest
import app.api.resolvePlaylist
import app.api.resolveVideo
import app.routes.AlbumLookup
import app.routes.ChannelLookup
import app.routes.PlaylistLookup
import com.lorretro.tubemusic.MainActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun resolveUri(
    uri: Uri,
    activity: MainActivity
) {
    val firstSegment = uri.pathSegments.firstOrNull()
    when (firstSegment) {
        "playlist" -> {
            val listId = uri.getQueryParameter("list") ?: return
            // Playlist browse ids take a VL prefix, so list=PL123 becomes VLPL123.
            val id = "VL$listId"
            // These ids are resolved to the first section item's browseId and fetched as an album;
            // a null anywhere in that chain plays nothing.
            if (listId.startsWith("OLAK5uy_"))
                YouTubeClient.resolvePlaylist(playlistRequest = PlaylistRequest(id))
                    ?.getOrNull()?.section?.items?.firstOrNull()?.info?.endpoint?.browseId
                    ?.let { resolveFromResponse(AlbumLookup.fetch(it), activity) }
            else resolveFromResponse(PlaylistLookup.fetch(id), activity)
            return
        }

        "c", "channel" -> {
            val id = uri.lastPathSegment ?: return
            resolveFromResponse(ChannelLookup.fetch(id), activity)
            return
        }
    }
    val videoId = when {
        firstSegment == "watch" -> uri.getQueryParameter("v")
        // Short links carry the video id as the first path segment, so youtu.be/abc gives abc.
        uri.host == "youtu.be" -> firstSegment
        else -> null
    }
    if (videoId != null) resolveFromResponse(YouTubeClient.resolveVideo(videoId)?.getOrNull(), activity)
}

private suspend fun resolveFromResponse(
    response: MediaItemHolder?,
    activity: MainActivity
) {
    // A failed or empty lookup ends here without touching the player.
    val mediaItem = response ?: return
    // waits until the activity's player is available
    val playerHolder = snapshotFlow { activity.playerState.value }.filterNotNull().first()
    loadMedia(playerHolder, mediaItem)
}
