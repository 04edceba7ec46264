/*
 * Models a navigation target as four nullable endpoint objects side by side, and SerialName maps
 * the watchPlaylistEndpoint key onto playlistEndpoint.
 */
package innertube.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Where a tap leads: a video to watch, a playlist to play, a page to browse or a search.
@Serializable
data class NavigationEndpoint(
    @JvmField val watchEndpoint: Watch?,
    @JvmField @SerialName("watchPlaylistEndpoint") val playlistEndpoint: WatchPlaylist?,
    @JvmField val browseEndpoint: Browse?,
    @JvmField val searchEndpoint: SearchRequest?,
) {
    @Serializable
    data class Watch(@JvmField val videoId: String?, @JvmField val playlistId: String?, @JvmField val params: String?)

    /**
     * playlistId is the only non-null property among these endpoints, so a JSON null there fails
     * decoding.
     */
    @Serializable
    data class WatchPlaylist(@JvmField val playlistId: String, @JvmField val params: String?)

    /**
     * pageType below has no backing field, so serialization neither reads nor writes it; it is
     * null whenever any link of its safe-call chain is null.
     */
    @Serializable
    data class Browse(
        @JvmField val browseId: String?,
        @JvmField val params: String?,
        @JvmField val browseEndpointContextSupportedConfigs: BrowseEndpointContextSupportedConfigs?,
    ) {
        // For example MUSIC_PAGE_TYPE_ALBUM or MUSIC_PAGE_TYPE_ARTIST.
        val pageType: String?
            get() = browseEndpointContextSupportedConfigs?.browseEndpointContextMusicConfig?.pageType
    }
}

// Base of the endpoint classes written in Java (SearchRequest).
abstract class BaseEndpoint
