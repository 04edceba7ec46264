/*
 * Runs PlayerService's ExoPlayer against a StandInServer. setUp clears the shared media cache,
 * starts the server, creates the service and takes the player from the binder it returns, with a
 * listener that latches played. Each test queues Song media items, steps the main looper with
 * waitFor until the player reaches a state, and then reads the server's request log to see which
 * lookups were made. tearDown destroys the service first, then releases the cache and stops the
 * server.
 */
package com.lorretro.tubemusic.service

import android.app.NotificationManager
import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player2.PlaybackErrorAlt1
import app.player2.PlaybackErrorAlt2
import app.player2.PlaybackErrorAlt3
import app.player2.PlaybackErrorAlt4
import app.player2.PlayerHolder
import com.google.gson.JsonObject
import com.lorretro.tubemusic.models.SimpleCacheManager
import com.lorretro.tubemusic.models.Song
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import player.ui.MediaUtil
import standin.StandInFixture
import standin.StandInServer
import utils.playQueueFromIndex
import utils.toMediaItem
import java.util.concurrent.TimeUnit

/**
 * PlayerService against the stand-in server: streams resolved through InnerTube's player request
 * (or Piped's streams request when that fails) and played from the stand-in's WAV tones.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {
    private lateinit var server: StandInServer
    private lateinit var controller: ServiceController<PlayerService>
    private lateinit var player: ExoPlayer
    // Set once the player has played: a 3 s song may start and end within one step of the looper.
    private var played = false
    /**
     * This is a getter, so each test reads the application Robolectric created for that test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    // Catalogue videos, with the tone the stand-in serves for each.
    private val videos = StandInFixture.videos()

    @Before
    fun setUp() {
        // Other test classes may have left songs in the shared media cache.
        SimpleCacheManager.releaseCache()
        // The directory is deleted after releaseCache; otherwise a cache reopened on the same
        // folder could find another test's files again.
        java.io.File(context.cacheDir, "media_cache").deleteRecursively()
        server = StandInFixture.start()
        controller = Robolectric.buildService(PlayerService::class.java).create()
        // The binder is cast to PlayerHolder to reach the service's ExoPlayer, which the tests
        // drive directly.
        val holder = controller.get().onBind(Intent(context, PlayerService::class.java)) as PlayerHolder
        player = holder.player
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) played = true
            }
        })
    }

    @After
    fun tearDown() {
        controller.destroy()
        // A fresh cache for each test, so no song is read from an earlier test's cache.
        SimpleCacheManager.releaseCache()
        server.stop()
    }

    private fun id(video: JsonObject) = video.get("video_id").asString

    private fun song(video: JsonObject) =
        Song(id(video), video.get("title").asString, video.get("channel_title").asString, null, null)

    /**
     * Even catalogue positions expect tone-a.wav and odd ones tone-b.wav; for example, the video
     * at index 0 expects tone-a and the one at index 1 expects tone-b. indexOf compares by
     * equality, so the argument must be one of the objects in videos.
     */
    private fun tone(video: JsonObject) = if (videos.indexOf(video) % 2 == 0) "tone-a.wav" else "tone-b.wav"

    /** Catalogue videos InnerTube answers with a stream. */
    private fun playable() = videos.filter { !it.has("player_status") }

    /** Runs the main looper on Robolectric's clock, 10 ms at a time, until condition holds. */
    private fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The deadline is measured in wall-clock time while each step advances Robolectric's clock
        // by 10 ms. The condition is checked before any step, so a condition that already holds
        // returns without running the looper.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    private fun waitReady(what: String) = waitFor("$what (READY)") { player.playbackState == Player.STATE_READY }

    private fun broadcast(action: String) {
        // setPackage limits delivery to this app's receivers. Idling afterwards runs the receiver
        // before the caller's assertions.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun queuePlaysThroughAndStepsWithNextAndPrevious() {
        // Both songs come from the playable list, so each one should resolve through the InnerTube
        // player request.
        val (a, b) = playable().take(2)
        val transitions = mutableListOf<String>()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                transitions.add(mediaItem!!.mediaId)
            }
        })
        player.playQueueFromIndex(listOf(a, b).map { song(it).toMediaItem() }, 0)
        waitFor("the first song playing") { played }
        waitFor("the queue played to its end") { player.playbackState == Player.STATE_ENDED }
        assertNull(player.playerError)
        assertEquals(listOf(a, b).map(::id), transitions)
        assertEquals(1, player.currentMediaItemIndex)
        // duration belongs to the last item, since currentMediaItemIndex is 1; 3000 ms matches the
        // 3 s tones.
        assertEquals(3000L, player.duration)
        assertTrue(player.currentPosition >= player.duration)
        // Each song's stream was resolved through InnerTube and read from its tone.
        val log = server.requestLog()
        // Exactly one player request per song means no song's stream was asked for twice.
        assertEquals(2, log.count { it == "POST /youtubei/v1/player" })
        // distinct keeps order of first appearance, so a's tone must be read before b's, and
        // repeated reads of one file collapse into one entry.
        assertEquals(listOf(tone(a), tone(b)).map { "GET /audio/$it" }, log.filter { it.startsWith("GET /audio/") }.distinct())

        // Paused at the start of the queue, next and previous step through it.
        player.pause()
        // Returns to the first item's start, and waitReady lets it reload before next is pressed.
        player.seekTo(0, 0)
        waitReady("the first song, paused")
        MediaUtil.next(player)
        waitReady("the second song")
        assertEquals(id(b), player.currentMediaItem!!.mediaId)
        // The test expects previous, from the second song's start, to go back to index 0 at
        // position 0 rather than restart the second song.
        MediaUtil.previous(player)
        waitReady("the first song again")
        assertEquals(id(a), player.currentMediaItem!!.mediaId)
        assertEquals(0L, player.currentPosition)
        assertFalse(player.isPlaying)
    }

    @Test
    fun broadcastActionsPausePlaySkipAndStop() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Takes the third to fifth playable videos. prepare without play leaves the player READY
        // but paused.
        player.setMediaItems(playable().drop(2).take(3).map { song(it).toMediaItem() })
        player.prepare()
        waitReady("the first song, paused")
        // The notification is expected as soon as a queue is prepared, before any play command.
        assertNotNull(notifications.getNotification(PlayerService.NOTIFICATION_ID))

        broadcast(PlayerService.ACTION_PLAY)
        assertTrue(player.playWhenReady)
        waitFor("playing") { played }
        broadcast(PlayerService.ACTION_PAUSE)
        assertFalse(player.playWhenReady)
        assertFalse(player.isPlaying)

        // Next goes on by one (from the last song, to the first); previous at a song's start goes back.
        val index = player.currentMediaItemIndex
        broadcast(PlayerService.ACTION_NEXT)
        // Wrap example: from index 2, (2 + 1) % 3 = 0, the first song.
        assertEquals((index + 1) % 3, player.currentMediaItemIndex)
        waitReady("the next song")
        broadcast(PlayerService.ACTION_PREVIOUS)
        assertEquals(index, player.currentMediaItemIndex)
        waitReady("the song before")
        assertNotNull(notifications.getNotification(PlayerService.NOTIFICATION_ID))

        // Stop is expected to empty the queue, return the player to idle, remove the notification
        // and stop the service itself.
        broadcast(PlayerService.ACTION_STOP)
        assertEquals(0, player.mediaItemCount)
        assertEquals(Player.STATE_IDLE, player.playbackState)
        // The notification's removal needs one more main-looper pass after the broadcast's own
        // pass.
        ShadowLooper.idleMainLooper()
        assertNull(notifications.getNotification(PlayerService.NOTIFICATION_ID))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun unknownIdEndsInAPlaybackErrorAlt() {
        val id = "zzzzzzzzzzz"
        // The expected log shows the InnerTube player request and then Piped's streams request for
        // this id, with no audio read.
        player.playQueueFromIndex(listOf(Song(id, "Nobody's song", null, null, null).toMediaItem()), 0)
        waitFor("a player error") { player.playerError != null }
        val error: PlaybackException = player.playerError!!
        // Walks the cause chain from the PlaybackException, because the app's error types may be
        // wrapped at any depth.
        val causes = generateSequence<Throwable>(error) { it.cause }.toList()
        assertTrue(
            "causes: $causes",
            causes.any { it is PlaybackErrorAlt1 || it is PlaybackErrorAlt2 || it is PlaybackErrorAlt3 || it is PlaybackErrorAlt4 }
        )
        // Both services were asked.
        assertEquals(listOf("POST /youtubei/v1/player", "GET /streams/$id"), server.requestLog().distinct())
    }

    @Test
    fun pipedPlaysTheSongInnertubeFailsFor() {
        // The first video with a player_status field, which playable() leaves out because
        // InnerTube answers it without a stream.
        val video = videos.first { it.has("player_status") }
        player.playQueueFromIndex(listOf(song(video).toMediaItem()), 0)
        waitFor("the song playing") { played }
        waitFor("the song played to its end") { player.playbackState == Player.STATE_ENDED }
        assertNull(player.playerError)
        // At least the 3 s length of the tone, so the song played through.
        assertTrue(player.currentPosition >= 3000L)
        // Piped's highest-bitrate stream is the song's own tone.
        assertEquals(
            listOf("POST /youtubei/v1/player", "GET /streams/${id(video)}", "GET /audio/${tone(video)}"),
            server.requestLog().distinct()
        )
    }
}
