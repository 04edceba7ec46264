/*
 * Each test starts the StandInFixture server, creates PlayerService and registers its binder so
 * that MainActivity's bindService receives it, then sets MainActivity up and hands it an address.
 * open first checks that the manifest resolves the address to MainActivity and only then delivers
 * it. assertPlays spins the main looper until PlayerService's queue equals the list computed from
 * the catalogue. Teardown destroys the activity before the service, then releases the media cache
 * and stops the server.
 */
package com.lorretro.tubemusic

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.lorretro.tubemusic.models.SimpleCacheManager
import com.lorretro.tubemusic.service.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import standin.StandInFixture
import standin.StandInServer
import java.util.concurrent.TimeUnit

/**
 * Deep links: a VIEW intent with a YouTube address reaches MainActivity.onNewIntent, which
 * resolves it through InnerTube's next and browse requests (the stand-in server) and plays the
 * result in the bound PlayerService.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private lateinit var server: StandInServer
    private lateinit var service: ServiceController<PlayerService>
    private lateinit var main: ActivityController<MainActivity>
    private val catalogue = StandInFixture.catalogue()
    private val videos = StandInFixture.videos()

    @Before
    fun start() {
        server = StandInFixture.start()
        val context = RuntimeEnvironment.getApplication()
        val playerIntent = Intent(context, PlayerService::class.java)
        service = Robolectric.buildService(PlayerService::class.java, playerIntent).create()
        // Registering the binder for this intent is what lets MainActivity's bindService reach the
        // service already created above.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.get().onBind(playerIntent)
        )
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() {
        main.pause().stop().destroy()
        // The looper runs 100 ms of what the destroyed activity posted before the service it was
        // bound to goes away.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        service.destroy()
        SimpleCacheManager.releaseCache()
        server.stop()
    }

    /**
     * Delivers the address as the system does to the running singleTask activity: onNewIntent.
     * The manifest's intent filters must send the address to MainActivity.
     */
    private fun open(address: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
        val context = RuntimeEnvironment.getApplication()
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        main.newIntent(intent)
    }

    private fun queue(): List<String> {
        val player = service.get().player
        return (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId }
    }

    /** Runs the main looper until the player's queue is expected (10 s at most). */
    private fun assertPlays(expected: List<String>) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in 10 ms steps, so a queue that never matches fails on the assertEquals after 10
        // s, with both lists shown.
        while (queue() != expected && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(expected, queue())
        // The short test tones can play through at once under Robolectric, so the current item
        // may already have moved on from the first.
        assertTrue(service.get().player.currentMediaItem?.mediaId in expected)
    }

    private fun id(video: JsonObject) = video.get("video_id").asString

    private fun live(video: JsonObject) = video.get("live").asBoolean

    private fun playlist(field: String, value: String) =
        catalogue.getAsJsonArray("playlists").map { it.asJsonObject }.first { it.has(field) && it.get(field).asString == value }

    private fun songs(playlist: JsonObject) = playlist.getAsJsonArray("video_ids").map { it.asString }

    /** The video, then the automix: its channel's other songs, then the songs after it; no live streams; 10 at most. */
    private fun videoAndAutomix(video: JsonObject): List<String> {
        // Worked case: with five videos and the video at index 3, after is indices 4, 0, 1, 2. If
        // only index 0 shares its channel, the joined list is 0, 4, 0, 1, 2. distinct keeps the
        // first of each to give 0, 4, 1, 2, and live entries are then dropped before taking 10.
        val at = videos.indexOf(video)
        val after = (1 until videos.size).map { videos[(at + it) % videos.size] }
        val mix = (after.filter { it.get("channel_id") == video.get("channel_id") } + after).distinct().filterNot(::live)
        return listOf(id(video)) + mix.take(10).map(::id)
    }

    /**
     * index counts only entries that are not live and have no "player_status" key.
     */
    private fun aSong(index: Int) = videos.filterNot(::live).filterNot { it.has("player_status") }[index]

    @Test
    fun watchAddressPlaysTheVideoWithItsAutomix() {
        val video = aSong(0)
        open("https://www.youtube.com/watch?v=${id(video)}&feature=share")
        assertPlays(videoAndAutomix(video))
        assertEquals(video.get("title").asString, service.get().player.getMediaItemAt(0).mediaMetadata.title.toString())
        // Exactly two InnerTube next requests are expected for one watch address.
        assertTrue(server.requestLog().count { it == "POST /youtubei/v1/next" } == 2)
    }

    @Test
    fun shortAddressPlaysTheVideoWithItsAutomix() {
        val video = aSong(5)
        open("https://youtu.be/${id(video)}?si=abc")
        assertPlays(videoAndAutomix(video))
    }

    @Test
    fun playlistAddressPlaysThePlaylist() {
        val playlist = catalogue.getAsJsonArray("playlists").map { it.asJsonObject }.first { it.get("playlist_id").asString.startsWith("PL") }
        open("https://music.youtube.com/playlist?list=${playlist.get("playlist_id").asString}")
        assertPlays(songs(playlist))
    }

    @Test
    fun albumPlaylistAddressOpensTheAlbum() {
        // The inner lookup takes the first playlist with an album_id, and playlist() returns that
        // same entry, since no earlier entry has that field.
        val album = playlist("album_id", catalogue.getAsJsonArray("playlists").map { it.asJsonObject }.first { it.has("album_id") }.get("album_id").asString)
        open("https://www.youtube.com/playlist?list=${album.get("playlist_id").asString}")
        assertPlays(songs(album))
        // Two browse requests are expected, and the album's title must reach the current item's
        // metadata.
        assertTrue(server.requestLog().count { it == "POST /youtubei/v1/browse" } == 2)
        assertEquals(album.get("title").asString, service.get().player.currentMediaItem!!.mediaMetadata.albumTitle.toString())
    }

    @Test
    fun channelAddressPlaysTheChannelsSongs() {
        // The channel comes from the first live video; its live entries must be left out of the
        // queue.
        val channel = videos.first(::live).get("channel_id").asString
        open("https://www.youtube.com/channel/$channel")
        assertPlays(videos.filter { it.get("channel_id").asString == channel && !live(it) }.map(::id))
    }

    @Test
    fun addressStartingTheActivityIsPlayedOnceThePlayerIsBound() {
        val video = aSong(2)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=${id(video)}"))
        // Here the address arrives with the activity's starting intent rather than through
        // onNewIntent, and is played after the player binds.
        val started = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertPlays(videoAndAutomix(video))
        started.pause().stop().destroy()
    }

    @Test
    fun addressOfNoKindChangesNothing() {
        // Neither address carries a video id: one is a watch address with only a list, the other a
        // short address with no path.
        open("https://www.youtube.com/watch?list=${catalogue.getAsJsonArray("playlists")[0].asJsonObject.get("playlist_id").asString}")
        open("https://youtu.be/")
        // About half a second of looper time passes, so a late request or queue change would show.
        repeat(50) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(emptyList<String>(), queue())
        assertEquals(null, service.get().player.currentMediaItem)
        // No request was sent to any InnerTube endpoint.
        assertTrue(server.requestLog().none { it.startsWith("POST /youtubei/v1/") })
    }
}
