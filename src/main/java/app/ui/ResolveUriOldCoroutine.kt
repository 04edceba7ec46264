/*
 * Resolves a YouTube link to a media item for MainOldActivity's player. The first path segment
 * decides between the playlist, album, channel and video lookups, and resolveFromResponseOld waits
 * for a non-null playerState before handing the result to loadMedia.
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
import com.lorretro.tubemusic.MainOldActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun resolveUriOld(
    uri: Uri,
    activity: MainOldActivity
) {
    val firstSegment = uri.pathSegments.firstOrNull()
    when (firstSegment) {
        "playlist" -> {
            val listId = uri.getQueryParameter("list") ?: return
            // The VL prefix turns the list id into a browse id, for example list=PL9 gives VLPL9.
            val id = "VL$listId"
            // Ids with this prefix go through resolvePlaylist first, and the browseId found there
            // is fetched with AlbumLookup.
            if (listId.startsWith("OLAK5uy_"))
                YouTubeClient.resolvePlaylist(playlistRequest = PlaylistRequest(id))
                    ?.getOrNull()?.section?.items?.firstOrNull()?.info?.endpoint?.browseId
                    ?.let { resolveFromResponseOld(AlbumLookup.fetch(it), activity) }
            else resolveFromResponseOld(PlaylistLookup.fetch(id), activity)
            return
        }

        "c", "channel" -> {
            val id = uri.lastPathSegment ?: return
            resolveFromResponseOld(ChannelLookup.fetch(id), activity)
            return
        }
    }
    val videoId = when {
        firstSegment == "watch" -> uri.getQueryParameter("v")
        // For youtu.be hosts the first path segment is the video id; any other link with no watch
        // segment resolves to null and plays nothing.
        uri.host == "youtu.be" -> firstSegment
        else -> null
    }
    if (videoId != null) resolveFromResponseOld(YouTubeClient.resolveVideo(videoId)?.getOrNull(), activity)
}

private suspend fun resolveFromResponseOld(
    response: MediaItemHolder?,
    activity: MainOldActivity
) {
    // A null response, from a failed request or lookup, returns without waiting for the player.
    val mediaItem = response ?: return
    // waits until the activity's player is available
    val playerHolder = snapshotFlow { activity.playerState.value }.filterNotNull().first()
    loadMedia(playerHolder, mediaItem)
}
