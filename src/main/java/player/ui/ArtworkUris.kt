/*
 * Adds width and height suffixes for the two known hosts, plus an -s suffix for the second: for
 * size 120, url becomes url-w120-h120. A null uri stays null.
 */
package player.ui

import android.net.Uri

/**
 * Artwork URLs of Google's image hosts take the wanted size as a suffix; other URLs are kept.
 */
object ArtworkUris {
    @JvmStatic
    fun sized(uri: Uri?, size: Int): Uri? {
        val url = uri?.toString() ?: return null
        return when {
            url.startsWith("https://lh3.googleusercontent.com") -> Uri.parse("$url-w$size-h$size")
            url.startsWith("https://yt3.ggpht.com") -> Uri.parse("$url-w$size-h$size-s$size")
            else -> uri
        }
    }
}
