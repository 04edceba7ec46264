/*
 * Request body for /next, serialized as JSON with its defaults filled in; withPlaylist derives a
 * copy aimed at a different playlist.
 */
package innertube.bodies

import innertube.models.Context
import kotlinx.serialization.Serializable

// Body of /next: the queue around a video, or of a playlist.
@Serializable
data class NextBody(
    val context: Context = Context.DefaultWeb,
    val videoId: String?,
    val playlistId: String? = null,
    val params: String? = null,
    val visitorData: String? = null,
) {
    /**
     * copy keeps context, videoId and visitorData and sets both playlistId and params, to null as
     * well when given null.
     */
    companion object {
        // The same request for another playlist (the automix one).
        @JvmStatic
        fun withPlaylist(body: NextBody, playlistId: String?, params: String?): NextBody =
            body.copy(playlistId = playlistId, params = params)
    }
}
