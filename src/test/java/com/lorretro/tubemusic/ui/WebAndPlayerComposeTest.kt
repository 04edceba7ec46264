/*
 * Runs WebAndPlayerComposeActivity against a PlayerService built by hand. Robolectric hands that
 * service's binder to any bindService with the service's intent, so the activity binds to this
 * very instance and the test can drive its ExoPlayer directly. The Compose UI is reached through
 * its merged semantics tree: nodes are found by content description and clicked by invoking their
 * OnClick action. start empties the media cache and starts the server before anything plays, then
 * queues the two songs and waits for the sheet's Menu. stop destroys the activity before the
 * service and then releases the cache.
 */
package com.lorretro.tubemusic.ui

import android.content.ComponentName
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Playlist
import com.lorretro.tubemusic.models.SimpleCacheManager
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.service.PlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import standin.StandInFixture
import standin.StandInServer
import utils.toMediaItem
import java.time.Duration

/**
 * WebAndPlayerComposeActivity bound to PlayerService, with a queue of two catalogue songs: its
 * screen (the page and the player sheet) and the player menu, driven through the semantics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WebAndPlayerComposeTest {
    private lateinit var server: StandInServer
    private lateinit var controller: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var activity: ActivityController<WebAndPlayerComposeActivity>
    /**
     * A getter, so each use gets the application of the test now running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Read through service each time, so it is always the player of the current test's service.
     */
    private val player: ExoPlayer get() = service.player
    /**
     * Built once per test instance from the catalogue: entries with a player_status key are
     * skipped, and the first two left become the queue, in catalogue order.
     */
    private val songs = StandInFixture.videos().filter { !it.has("player_status") }.take(2)
        .map { Song(it.get("video_id").asString, it.get("title").asString, it.get("channel_title").asString, null, null) }

    @Before
    fun start() {
        // The shared cache is released before its media_cache folder is deleted, so this test
        // plays nothing stored by an earlier one.
        SimpleCacheManager.releaseCache()
        java.io.File(context.cacheDir, "media_cache").deleteRecursively()
        server = StandInFixture.start()
        val playerIntent = Intent(context, PlayerService::class.java)
        // create() runs only onCreate; the service is never started, only bound.
        controller = Robolectric.buildService(PlayerService::class.java, playerIntent).create()
        service = controller.get()
        // Set before the activity is built, so its bind for playerIntent gets this service's own
        // binder.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.onBind(playerIntent)
        )
        activity = Robolectric.buildActivity(WebAndPlayerComposeActivity::class.java).setup().visible()
        // Lets the bind connection and the first composition run before the player gets its items.
        idle(100)
        // The songs go straight into the service's player; prepare starts loading them from the
        // server.
        player.setMediaItems(songs.map { it.toMediaItem() })
        player.prepare()
        // The sheet counts as open once a node described as "Menu" exists.
        waitFor("the open player sheet") { node("Menu") != null }
    }

    @After
    fun stop() {
        // The activity goes first, so it unbinds from a service that is still alive; idle then
        // runs what its destruction posted.
        activity.pause().stop().destroy()
        idle(100)
        controller.destroy()
        // Released again so the next test's start finds no cache still in use.
        SimpleCacheManager.releaseCache()
        server.stop()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each round moves the looper clock 16 ms, about one frame, so Compose frames and delayed
     * tasks come due, then sleeps 2 ms of real time. It fails as soon as 10 s of real time pass
     * with the condition still false.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            idle(16)
            Thread.sleep(2)
        }
    }

    /**
     * The casts assume the content root's first child is a ViewGroup whose own first child is the
     * Compose root.
     */
    private val content get() = activity.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    /**
     * true asks for the merged tree, so a control's description and its click action sit on the
     * same node.
     */
    private fun nodes(): List<SemanticsNode> = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
    /**
     * Matches if any of a node's content descriptions contains the text, case-sensitive; the first
     * match in tree order wins, and null means none.
     */
    private fun node(description: String) =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    private fun click(description: String) {
        // Runs the OnClick action with no touch; the !! throw if the node is missing or has no
        // click action.
        node(description)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // 50 ms lets the recomposition the click caused run.
        idle(50)
    }

    /**
     * Depth-first search for the first WebView, children in index order; null when there is none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun screenShowsThePageAndThePlayerSheetAndItsMenuOpensTheEqualizer() {
        // lastLoadedUrl is the URL Robolectric recorded for the WebView's last load; no page is
        // actually fetched.
        assertEquals("https://m.youtube.com", shadowOf(webView(content)).lastLoadedUrl)
        // The first queued song is current right after prepare.
        assertEquals(songs[0].id, player.currentMediaItem!!.mediaId)
        click("Menu")
        waitFor("the menu") { node("Equalizer") != null }
        click("Equalizer")
        // The Equalizer entry starts its activity for a result, so it is read from
        // nextStartedActivityForResult rather than nextStartedActivity.
        val started = shadowOf(activity.get()).nextStartedActivityForResult.intent
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, started.action)
        // The panel must get the player's own audio session; -1 is the result when the extra is
        // missing.
        assertEquals(player.audioSessionId, started.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1))
    }

    @Test
    fun menuPlaysTheSongFromItsStart() {
        // 2 s into song index 1, so that Play has to go back to 0.
        player.seekTo(1, 2_000)
        waitFor("the second song") { player.currentMediaItemIndex == 1 }
        // The sheet's Menu opens for the song of its last composition: let it recompose first.
        idle(100)
        click("Menu")
        waitFor("the menu") { node("Play") != null }
        // The stand-in's songs are 3 s long and may play out at once, so the seek itself is checked.
        val seeks = mutableListOf<Pair<Int, Long>>()
        // Added only after the menu is open, so the seekTo above is not recorded.
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.mediaItemIndex to new.positionMs
            }
        })
        click("Play")
        // Exactly one seek, to song 1 at 0 ms: Play restarts the current song, not the first in
        // the queue.
        assertEquals(listOf(1 to 0L), seeks)
        // playWhenReady rather than isPlaying, which may already be false once the short song has
        // ended.
        assertTrue(player.playWhenReady)
    }

    @Test
    fun menuAddsTheCurrentSongToAPlaylist() {
        val db = MusicDatabase.DEFAULT_INSTANCE
        // DEFAULT_INSTANCE is shared, so the nanoTime suffix keeps this name from matching another
        // playlist.
        val name = "Evening ${System.nanoTime()}"
        // Room keeps its reads and writes off the main thread.
        val playlistId = runBlocking(Dispatchers.IO) { db.insertPlaylist(Playlist(name = name)) }
        click("Menu")
        waitFor("the menu") { node("Add to playlist") != null }
        click("Add to playlist")
        // The playlist is shown as a node described by its name, so clicking the name picks it.
        waitFor("the playlists") { node(name) != null }
        click(name)
        // Polls until the playlist holds exactly the first song, which has been current since
        // start.
        waitFor("the song in the playlist") {
            runBlocking(Dispatchers.IO) { db.getSongsInPlaylist(playlistId.toString()).map { (it as Song).id } } == listOf(songs[0].id)
        }
        // Picking a playlist closes the menu, so the node with its name goes away.
        waitFor("the menu closed") { node(name) == null }
    }
}
