/*
 * Three unbounded channels, so send never suspends. Requests queue in order, and each one goes to
 * a single receiver.
 */
package app.navigation

import kotlinx.coroutines.channels.Channel

// Browse ids for the album, playlist and channel pages, sent by deep links to the screens that
// open them (each request is kept until a screen receives it).
object BrowseRequests {
    @JvmField
    val album = Channel<String>(Channel.UNLIMITED)

    @JvmField
    val playlist = Channel<String>(Channel.UNLIMITED)

    @JvmField
    val channel = Channel<String>(Channel.UNLIMITED)
}
