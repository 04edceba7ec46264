/*
 * Drives MainActivity's player sheet under Robolectric. start() builds a fresh Room database and
 * creates a PlayerService whose binder the shadow application hands to MainActivity. It then gives
 * the activity a two-song queue and waits, paused on the first song, until the sheet is open and
 * still. Tests find controls among the composed root's semantics nodes by content description or
 * text, then invoke their semantic actions or send raw MotionEvents to the root view. Nothing
 * advances unless the main looper is idled, so waitFor polls each condition in 16 ms looper steps
 * against a ten-second wall-clock deadline. stop() tears down the activity and runs the looper
 * before the service goes, then releases the cache, the server and the database singleton.
 */
package com.lorretro.tubemusic

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.core.PlayedMediaQueryCallable
import com.google.gson.JsonObject
import com.lorretro.tubemusic.db.PlayedMediaItemDatabase
import com.lorretro.tubemusic.models.SimpleCacheManager
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import com.lorretro.tubemusic.service.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import standin.StandInFixture
import standin.StandInServer
import java.time.Duration

/**
 * The player sheet in MainActivity's ComposeView (PlayerScreen, app.ui.Player) with a queue of two
 * catalogue songs in PlayerService, driven through the composed screen's semantics and touches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PlayerScreenTest {
    private lateinit var server: StandInServer
    /**
     * The controller and service are one created PlayerService; it is created and bound, never
     * started.
     */
    private lateinit var controller: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var db: PlayedMediaItemDatabase
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Both getters read through on every use, so player works only once start() has set service.
     */
    private val player: ExoPlayer get() = service.player

    /**
     * The first two catalogue videos without a "player_status" entry; every test destructures two
     * songs from this list, so a catalogue with fewer would fail there with an index error.
     */
    private val songs = StandInFixture.videos().filter { !it.has("player_status") }.take(2)

    @Before
    fun start() {
        // The cache is released and its directory removed before anything plays, so a test never
        // starts with media cached by an earlier one.
        SimpleCacheManager.releaseCache()
        java.io.File(context.cacheDir, "media_cache").deleteRecursively()
        server = StandInFixture.start()
        // Main-thread queries are allowed because storedIds() runs its query on the test thread;
        // setting INSTANCE makes the app's code use this database, and stop() clears it again.
        db = Room.databaseBuilder(context, PlayedMediaItemDatabase::class.java, "playedmediaitem_db.db")
            .allowMainThreadQueries().build()
        PlayedMediaItemDatabase.INSTANCE = db
        val playerIntent = Intent(context, PlayerService::class.java)
        controller = Robolectric.buildService(PlayerService::class.java, playerIntent).create()
        service = controller.get()
        // The shadow application answers a bindService for this intent with the created service's
        // binder, so a bind made by the activity reaches this very instance; it is registered
        // before the activity is built.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.onBind(playerIntent)
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = activity.get()
        // 100 ms of looper time lets the work posted during setup run before the queue is given.
        idle(100)

        // The queue played as the app plays it (the ComposeView shown, PlayerService's player given
        // the queue), paused at its first song: Robolectric plays a tone through at once.
        main.playbackQueue = ArrayList(songs.map(::song))
        main.playVideoInPlayer(id(songs[0]), id(songs[1]))
        player.pause()
        // The sheet counts as open once a "Play" node exists and the clickable nodes' bounds read
        // the same on two polls in a row.
        waitFor("the first song ready") { player.playbackState == Player.STATE_READY }
        waitFor("the open player sheet") { node("Play") != null && !moving() }
    }

    @After
    fun stop() {
        // The screen's composition goes with the activity and the looper runs what Compose posted: a
        // frame left pending would stay pending for the next test's screens.
        if (!main.isDestroyed) activity.pause().stop().destroy()
        idle(100)
        // The service is destroyed only after the activity, its client, is gone; the server and
        // the database singleton follow last.
        controller.destroy()
        SimpleCacheManager.releaseCache()
        server.stop()
        PlayedMediaItemDatabase.INSTANCE = null
    }

    /**
     * A catalogue video as the app's Song: its id, title and channel title, with the last two
     * arguments left null.
     */
    private fun song(video: JsonObject) =
        Song(id(video), video.get("title").asString, video.get("channel_title").asString, null, null)

    private fun id(video: JsonObject) = video.get("video_id").asString

    /**
     * Moves the main looper's clock on by ms and runs every task due in that window; nothing the
     * app posts runs without it.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Looper time only moves when idle() is called, so the deadline is wall-clock. A condition
     * already true returns at once with no idling. Otherwise each pass moves the looper one 16 ms
     * frame and sleeps 2 ms of real time, so the player's and the server's own threads can
     * progress. On timeout the assertion message carries debug().
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what; ${debug()}", System.currentTimeMillis() < deadline)
            idle(16)
            Thread.sleep(2)
        }
    }

    /**
     * A one-line snapshot for timeout messages; semantics nodes are listed only when the
     * ComposeView has a child, because root would otherwise fail.
     */
    private fun debug() = "vis=${composeView.visibility} children=${composeView.childCount} holder=${main.playerState.value} item=${player.currentMediaItem?.mediaId} size=${composeView.width}x${composeView.height} " +
        (if (composeView.childCount > 0) nodes().map { it.config.toString() + it.boundsInRoot } else "")

    private val composeView get() = main.binding.playerComposeView
    /**
     * The composed content is the ComposeView's first child; the cast fails while nothing has been
     * composed into it.
     */
    private val root get() = composeView.getChildAt(0) as RootForTest

    /**
     * Merging is on, so a clickable row reports its children's texts as its own, which queueRow
     * and texts() rely on.
     */
    private fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(true)

    /**
     * ContentDescription is a list, so this matches a node having description as one whole entry,
     * not as a substring; the first such node in tree order wins, and null means none.
     */
    private fun node(description: String) =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * The bounds moving() saw on its previous call, kept across waits. It starts at null, so the
     * first call always reports movement and !moving() holds only after two equal readings.
     */
    private var lastBounds: List<Rect>? = null

    /** True while the sheet is still moving (its nodes move from one frame to the next). */
    private fun moving(): Boolean {
        // Only clickable nodes are compared, which is enough to see the sheet's buttons slide.
        val bounds = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.boundsInRoot }
        val changed = bounds != lastBounds
        lastBounds = bounds
        return changed
    }

    private fun click(description: String) {
        // The semantic click runs the handler directly, with no touch; a missing node fails here
        // with a null-pointer error. The 50 ms idle lets the resulting recomposition run before
        // the caller looks again.
        node(description)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(50)
    }

    @Test
    fun miniPlayerShowsTheSongAndOpensTheSheet() {
        val (a, _) = songs
        click("Collapse")
        // Collapsed, the sheet shows no "Play" node; it must also stop moving before its texts are
        // read.
        waitFor("the mini player") { node("Play") == null && !moving() }
        assertEquals(View.VISIBLE, composeView.visibility)
        assertTrue(texts().toString(), texts().contains(a.get("title").asString))
        assertTrue(texts().contains(a.get("channel_title").asString))

        // A tap on the row opens the sheet again.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the open sheet") { node("Play") != null && !moving() }
    }

    @Test
    fun aNewQueueOpensTheSheetOnItsSong() {
        val (_, b) = songs
        click("Collapse")
        waitFor("the mini player") { node("Play") == null && !moving() }
        // A one-song queue of the second song, its id given for both arguments.
        main.playbackQueue = arrayListOf(song(b))
        main.playVideoInPlayer(id(b), id(b))
        // Either button counts, since the test does not pin whether the new song plays; the
        // current item must be the new song.
        waitFor("the open sheet with the new song") {
            (node("Play") ?: node("Pause")) != null && player.currentMediaItem?.mediaId == id(b) && !moving()
        }
    }

    @Test
    fun playPauseTogglesThePlayer() {
        // The song repeats, so that it keeps playing: Robolectric plays a tone through at once.
        player.repeatMode = Player.REPEAT_MODE_ONE
        click("Play")
        // playWhenReady changes within click()'s idle, so it is asserted before waiting for the
        // button to swap.
        assertTrue(player.playWhenReady)
        waitFor("the pause button") { node("Pause") != null }
        click("Pause")
        assertFalse(player.playWhenReady)
        waitFor("the play button") { node("Play") != null }
    }

    @Test
    fun nextAndPreviousStepThroughTheQueue() {
        val (a, b) = songs
        click("Next")
        // The item changes at once, but the artist text follows only after recomposition, hence
        // the wait.
        assertEquals(id(b), player.currentMediaItem!!.mediaId)
        waitFor("the second song's artist") { texts().contains(b.get("channel_title").asString) }
        click("Previous")
        assertEquals(id(a), player.currentMediaItem!!.mediaId)
    }

    @Test
    fun shuffleAndRepeatChangeTheModes() {
        assertFalse(player.shuffleModeEnabled)
        click("Shuffle")
        assertTrue(player.shuffleModeEnabled)
        click("Shuffle")
        assertFalse(player.shuffleModeEnabled)

        // Repeat steps from its starting mode to REPEAT_MODE_ONE and then to REPEAT_MODE_ALL.
        click("Repeat")
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        click("Repeat")
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
    }

    @Test
    fun likeAddsTheSongToFavouritesAndUnlikeRemovesIt() {
        val (a, _) = songs
        click("Like")
        // Liking stores exactly one row, the first song, in playedmediadata; the heart's
        // description then becomes "Unlike".
        waitFor("the song in playedmediadata") { storedIds() == listOf(id(a)) }
        waitFor("the filled heart") { node("Unlike") != null }
        click("Unlike")
        waitFor("the song removed") { storedIds().isEmpty() }
    }

    @Test
    fun queueListsTheSongsAndATapPlaysOne() {
        val (a, b) = songs
        // The song repeats, so that it keeps playing: Robolectric plays a tone through at once.
        player.repeatMode = Player.REPEAT_MODE_ONE
        click("Queue")
        // layout() runs on each poll because the lazy list composes its rows only as it is
        // measured.
        waitFor("the queue") { layout(); node("Now playing") != null }
        assertTrue(queueRow(a).config.getOrNull(SemanticsProperties.ContentDescription)!!.contains("Now playing"))
        // A tap on the second row makes it current at once and starts playback.
        queueRow(b).config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(id(b), player.currentMediaItem!!.mediaId)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aDragOnARowsHandleMovesTheSong() {
        val (a, b) = songs
        // The now-playing bars animate for as long as the queue shows: Robolectric's default vsync
        // comes at once and moves the clock, so idle() would run their frames forever. Paused, the
        // choreographer gives a frame each 15 ms of the clock that idle() moves on.
        ShadowChoreographer.setPaused(true)
        click("Queue")
        waitFor("the queue") { layout(); node("Now playing") != null }
        // Both rows' bounds are read before the drag, as the base for the step distance and the
        // later check.
        val first = queueRow(a).boundsInRoot
        val second = queueRow(b).boundsInRoot
        // The handle: the small tappable node at the end of the first row.
        val handle = nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.width < first.width / 4 &&
                n.boundsInRoot.center.y in first.top..first.bottom
        }.boundsInRoot.center
        // One row down: the list clips the second row, so its top, not its centre, gives the step.
        val distance = second.top - first.top
        // Every event shares this down time, and event times step 10 ms apart to match the 10 ms
        // idle between moves. Example: with a distance of 72 px, step 5 puts the finger at
        // handle.y + 36.
        val time = SystemClock.uptimeMillis()
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, handle.x, handle.y, 0))
        // Past the touch slop at once, so the handle's press never shows.
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + 5, MotionEvent.ACTION_MOVE, handle.x, handle.y + 20, 0))
        for (step in 1..10) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10L, MotionEvent.ACTION_MOVE, handle.x, handle.y + distance * step / 10, 0))
            idle(10)
        }
        // The row follows the finger.
        assertTrue(queueRow(a).boundsInRoot.top > first.top + distance / 2)
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, handle.x, handle.y + distance, 0))
        // The queue itself changes only after the UP: the first song sits at index 1 of the two
        // items.
        waitFor("the first song moved down") { player.mediaItemCount == 2 && player.getMediaItemAt(1).mediaId == id(a) }
    }

    /** The queue's row of a song: its title and artist, with a tap. */
    private fun queueRow(video: JsonObject) = nodes().first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } == listOf(video.get("title").asString, video.get("channel_title").asString)
    }

    /** Lays the screen out: the list composes its rows as it is measured. */
    private fun layout() = (root as View).run {
        // forceLayout() makes the measure below run even with unchanged specs, which are exactly
        // the ComposeView's own size.
        forceLayout()
        measure(View.MeasureSpec.makeMeasureSpec(composeView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(composeView.height, View.MeasureSpec.EXACTLY))
        layout(0, 0, composeView.width, composeView.height)
    }

    @Test
    fun tapOnTheSeekBarSeeksThere() {
        layout()
        val bar = node("Seek")!!.boundsInRoot
        // Three quarters along the bar: with a bar from 16 to 344 px, x is 16 + 328 × 0.75 = 262.
        val x = bar.left + bar.width * 0.75f
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at one point makes a tap. The player is paused, so the position stays where
        // the seek put it, and the wait accepts anything in the second half.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, x, bar.center.y, 0))
            idle(50)
        }
        waitFor("the seek") { player.currentPosition in player.duration / 2..player.duration }
    }

    @Test
    fun swipeDownDismissesThePlayerAndClearsTheQueue() {
        click("Collapse")
        waitFor("the mini player") { node("Play") == null && !moving() }
        layout()
        // From the collapsed row, a drag down takes the sheet away.
        val height = composeView.height.toFloat()
        val x = composeView.width / 4f
        // The finger starts 40 px above the view's bottom and moves 10 px per step, 80 px lower by
        // the eighth. It lifts 40 px below the bottom edge.
        val time = SystemClock.uptimeMillis()
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, height - 40, 0))
        for (step in 1..8) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10L, MotionEvent.ACTION_MOVE, x, height - 40 + step * 10, 0))
            idle(10)
        }
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time + 90, MotionEvent.ACTION_UP, x, height + 40, 0))
        // Dismissal is checked only through the player's queue becoming empty.
        waitFor("the queue cleared") { player.mediaItemCount == 0 }
    }

    @Test
    fun stopAfterTheChosenCountPausesAtTheNextSong() {
        val (_, b) = songs
        // "Auto play off" (stop after 1), chosen in the popup: the first song has been counted; the
        // next one that comes up is paused. The popup's frames come on a paused choreographer.
        ShadowChoreographer.setPaused(true)
        // Once the option is picked, MainActivity's totalPlayableSongCount reads 1.
        click("Stop after")
        waitFor("the options") { popupOption("Auto play off") != null }
        popupOption("Auto play off")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the popup closed") { popupOption("Auto play off") == null }
        assertEquals(1, main.totalPlayableSongCount)
        // Once playing, the first song ends at once, and the second must become current with
        // playWhenReady turned off.
        player.play()
        waitFor("the pause at the second song") { player.currentMediaItem?.mediaId == id(b) && !player.playWhenReady }
    }

    /** An option of the open popup, which shows in a window of its own. */
    private fun popupOption(label: String) = android.view.WindowManagerGlobal.getInstance().viewRootNames
        .map { android.view.WindowManagerGlobal.getInstance().getRootView(it) }
        .filter { it !== main.window.decorView }
        .flatMap { popup -> ((popup as? android.view.ViewGroup)?.getChildAt(0) as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }

    /**
     * The artwork is found as the first node that has a long-click action.
     */
    private fun artwork() = nodes().first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }

    @Test
    fun artworkTapShowsTheSyncedLyricsAndATapHidesThem() {
        // The stand-in's KuGou has lyrics for the second song; at its start the first line plays.
        click("Next")
        // Lyrics are looked for only after Next, on the second song.
        artwork().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the lyrics") { texts().contains("Lanterns swinging on the quay") }
        // A tap on a lyric line hides the lyrics again.
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Lanterns swinging on the quay" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the lyrics hidden") { !texts().contains("Lanterns swinging on the quay") }
    }

    @Test
    fun artworkLongPressShowsStatsForNerds() {
        artwork().config[SemanticsActions.OnLongClick].action!!.invoke()
        // The long press opens the overlay, found by its "Stats for nerds" description.
        waitFor("the overlay") { node("Stats for nerds") != null }
        // None stored yet: after 2 s the player request gives the format, which the overlay shows.
        waitFor("the format") { texts().any { it.startsWith("Itag: ") && !it.endsWith("Unknown") } }
    }

    /** The colour of the open sheet's background, at its left edge half way down. */
    private fun sheetColour(): Int {
        // Real pixels need the native graphics mode; x = 4 stays inside the left edge and the row
        // is the view's middle.
        layout()
        val bitmap = android.graphics.Bitmap.createBitmap(composeView.width, composeView.height, android.graphics.Bitmap.Config.ARGB_8888)
        composeView.draw(android.graphics.Canvas(bitmap))
        return bitmap.getPixel(4, composeView.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theArtworkColoursThePlayerUntilASettingFixesThePalette() {
        // This reading, before any artwork, is later the exact colour the light fixed palette must
        // give back.
        val light = sheetColour()
        // A red artwork: the Dynamic palette (the default) takes its hue.
        val file = java.io.File(context.cacheDir, "red.png")
        val red = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
        red.eraseColor(android.graphics.Color.RED)
        file.outputStream().use { red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The red file is loaded into the service's artwork with an empty callback; the sheet's
        // change is then waited on.
        service.artwork.load(android.net.Uri.fromFile(file)) { }
        // Red here means the red channel exceeds blue by more than 8.
        waitFor("a red sheet") { sheetColour().let { android.graphics.Color.red(it) > android.graphics.Color.blue(it) + 8 } }
        // The fixed palette in dark mode: the sheet and the system bars turn dark.
        app.prefs.PreferencesProvider.getPreferences(context).edit()
            .putString("colorPaletteName", "Default").putString("colorPaletteMode", "Dark").commit()
        // Dark means the sampled pixel's red channel is below 64, and the status bar is no longer
        // set for light appearance.
        waitFor("a dark sheet") { android.graphics.Color.red(sheetColour()) < 64 }
        assertFalse(androidx.core.view.WindowCompat.getInsetsController(main.window, main.window.decorView).isAppearanceLightStatusBars)
        // Back to the light fixed palette; red artwork no longer counts.
        app.prefs.PreferencesProvider.getPreferences(context).edit().putString("colorPaletteMode", "Light").commit()
        // Exact equality with the first reading shows the red artwork no longer has any effect.
        waitFor("the light sheet") { sheetColour() == light }
        // The screen gone, the artwork listener is removed with it.
        activity.pause().stop().destroy()
        // With the activity destroyed here, stop() skips its own teardown; the artwork's
        // changeListener must then be null.
        idle(100)
        assertEquals(null, service.artwork.changeListener)
    }

    /**
     * Runs the favourites query synchronously on the test thread, highest sortCredit first, and
     * keeps only the ids; call()'s result is cast to List<PlayedMediaItem>, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storedIds() = (PlayedMediaQueryCallable(db.playedListDao(),
        RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0), 0).call() as List<PlayedMediaItem>).map { it.id }
}
