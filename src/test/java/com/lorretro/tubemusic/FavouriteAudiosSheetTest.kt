/*
 * Tests store liked songs through PlayedMediaItemCallable in a Room database that is made
 * PlayedMediaItemDatabase.INSTANCE before the activity starts. They then launch PlayerService and
 * MainActivity and open the sheet from the toolbar. openSheet and waitFor spin the main looper
 * until the sheet's adapter and laid-out rows match, and playFromSheet records every item the
 * player moves to, so a song that ends at once still counts. Teardown destroys the activity, idles
 * the looper, stops the server and clears INSTANCE so the next test does not get this database.
 */
package com.lorretro.tubemusic

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.core.PlayedMediaItemCallable
import app.core.PlayedMediaQueryCallable
import app.ui.MainActivityTask
import app.ui.PlaylistActionHandler
import app.ui2.PlayedItemViewHolder
import com.lorretro.tubemusic.db.PlayedMediaItemDatabase
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import com.lorretro.tubemusic.service.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInFixture
import standin.StandInServer

/**
 * The liked-songs sheet (FavouriteAudiosBottomSheet) opened from the toolbar's favourites item of
 * MainActivity, with PlayerService bound and the stand-in server for the played song's info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp") // a sheet of half the screen's height shows every row
class FavouriteAudiosSheetTest {
    private lateinit var server: StandInServer
    private lateinit var service: PlayerService
    private lateinit var activity: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var db: PlayedMediaItemDatabase

    @Before
    fun start() {
        server = StandInFixture.start()
        // MainActivity takes the open database from INSTANCE; this one lets the test write on its
        // own (main) thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PlayedMediaItemDatabase::class.java, "playedmediaitem_db.db")
            .allowMainThreadQueries().build()
        PlayedMediaItemDatabase.INSTANCE = db
    }

    @After
    fun stop() {
        // The screen's composition goes with the activity and the looper runs what Compose posted: a
        // frame left pending would stay pending for the next test's screens.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        idle(100)
        server.stop()
        PlayedMediaItemDatabase.INSTANCE = null
    }

    /**
     * Writes one liked row through the callable; sortCredit decides its place in the sheet,
     * highest first.
     */
    private fun like(id: String, credit: Int) =
        PlayedMediaItemCallable(db.playedListDao(), PlayedMediaItem(id = id, title = "Song $id", artistsText = "Artist", durationText = "3:00", thumbnailUrl = null, sortCredit = credit), 0).call()

    /**
     * Reads the ids straight from the table with a raw query that takes no arguments, in the
     * sheet's order, to check what a removal left behind.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storedIds() = (PlayedMediaQueryCallable(db.playedListDao(),
        RoomSQLiteQuery.acquire("SELECT * FROM playedmediadata ORDER BY sortCredit DESC", 0), 0).call() as List<PlayedMediaItem>).map { it.id }

    private fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val playerIntent = Intent(context, PlayerService::class.java)
        service = Robolectric.buildService(PlayerService::class.java, playerIntent).create().get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.onBind(playerIntent)
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = activity.get()
        val config = StandInFixture.catalogue().getAsJsonObject("config")
        // Waiting until the server config's value is applied keeps the tests from starting while
        // MainActivity is still loading it.
        waitFor("the server's config") { main.backgroundPauseMinSdk == config.get("minimum_version_for_disable_direct_background_play").asInt }
    }

    /**
     * Checks the condition before each idle, and fails with the awaited thing named once 10 s
     * pass.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks due by then; 0 runs only
     * what is already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    private val sheet get() = main.bottomSheetFragment

    /** Taps the toolbar's favourites item and waits until the sheet lists [rows] songs. */
    private fun openSheet(rows: Int) {
        idle(200) // the item's 100 ms debounce (MainActivityUiStep(5)) from an earlier tap
        shadowOf(main).clickMenuItem(R.id.action_favorites)
        // The sheet counts as shown only when the fragment is added, the adapter holds the rows
        // and the RecyclerView has laid out that many children.
        waitFor("the sheet with $rows rows") { sheet.isAdded && sheet.adapter!!.itemCount == rows && sheet.recyclerView!!.childCount == rows }
        idle(0)
    }

    private fun title() = sheet.tvFavoriteAudiosTitle.text.toString()

    private fun row(position: Int) = sheet.recyclerView!!.findViewHolderForAdapterPosition(position) as PlayedItemViewHolder

    private fun snackbarText(root: View) = root.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Catalogue order is kept, so destructuring takes the first three plain ids; the catalogue
     * must hold at least three.
     */
    private fun plainIds() = StandInFixture.videos()
        .filter { !it.has("restriction_code") && !it.get("live").asBoolean }.map { it.get("video_id").asString }

    /** Taps the row of [position] and, in the dialog that follows, the button that plays audio. */
    private fun playFromSheet(position: Int, id: String) {
        row(position).itemView.performClick()
        idle(10)
        // Tapping the row dismisses the sheet before the choice dialog is answered.
        assertFalse(sheet.isAdded)
        // The short tones can play through at once under Robolectric (more so with the player
        // sheet composed), so the songs the player went to are recorded.
        played.clear()
        // The listener is added before the dialog's button is pressed, so the first transition is
        // caught.
        service.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                mediaItem?.let { played.add(it.mediaId) }
            }
        })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_btn_layout).performClick()
        // Waiting on the first recorded id rather than the current item passes even if the player
        // has already moved past it.
        waitFor("$id in PlayerService's player") { played.firstOrNull() == id }
    }

    private val played = mutableListOf<String>()

    @Test
    fun menuItemOpensTheSheetWithTheLikedSongsBySortCredit() {
        like("low", 3); like("high", 9); like("mid", 6)
        launch()
        openSheet(3)
        // Credits 9, 6 and 3 put high, mid and low in that order, whatever the order they were
        // inserted in.
        assertEquals(listOf("Song high", "Song mid", "Song low"), (0..2).map { row(it).binding.title.text.toString() })
        assertEquals("Artist", row(0).binding.artist.text.toString())
        assertEquals("3:00", row(0).binding.duration.text.toString())
    }

    @Test
    fun titleCountsTheSongsAndShowsThePositionWhileOneOfThemPlaysWithItsRowHighlighted() {
        val (a, b, c) = plainIds()
        like(a, 9); like(b, 6); like(c, 3)
        launch()
        openSheet(3)
        assertEquals("Favorites (3)", title())
        playFromSheet(1, b)
        // The player reports its current id (PlayerStateListener's callback) as mode 2.
        PlaylistActionHandler(2, main).invoke(b)
        openSheet(3)
        // b sits at zero-based position 1, so the title shows it as 2 of 3.
        assertEquals("Favorites (2/3)", title())
        // Drawables are compared by constantState because each getDrawable call returns a new
        // instance.
        val playing = main.getDrawable(R.drawable.played_item_background_playing)!!.constantState
        assertEquals(playing, row(1).binding.container.background.constantState)
        assertNotEquals(playing, row(0).binding.container.background.constantState)
    }

    @Test
    fun tapPlaysTheListFromThatSong() {
        val (a, b, c) = plainIds()
        like(a, 9); like(b, 6); like(c, 3)
        launch()
        openSheet(3)
        playFromSheet(1, b)
        val player = service.player
        // The whole list is queued in the sheet's order; the index only has to be at least 1
        // because the tones may play through.
        assertEquals(listOf(a, b, c), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        assertTrue(player.currentMediaItemIndex >= 1)
        assertTrue(main.isCurrentInFavoriteList)
    }

    @Test
    fun longPressRemovesTheSongWithItsSnackbar() {
        like("keep", 9); like("gone", 3)
        launch()
        openSheet(2)
        // performLongClick returns true only when the row's long-click listener handled it.
        assertTrue(row(1).itemView.performLongClick())
        idle(100)
        // The snackbar sits in the sheet dialog's window, not in the activity's.
        assertEquals("Removed from Favorites", snackbarText(sheet.dialog!!.window!!.decorView))
        waitFor("the row to leave the database") { storedIds() == listOf("keep") }
        waitFor("the sheet with one row") { sheet.recyclerView!!.childCount == 1 && title() == "Favorites (1)" }
    }

    @Test
    fun theListHoldsAtMost250() {
        for (i in 1..249) like("song$i", 0)
        launch()
        waitFor("249 favourites") { main.favoriteItems.size == 249 }
        // MainActivityTask(0) reports whether one more song fits; at 249 it does.
        assertEquals(true, MainActivityTask(0, main).invoke())
        like("song250", 0)
        waitFor("250 favourites") { main.favoriteItems.size == 250 }
        // The 251st is refused, with its message.
        assertEquals(false, MainActivityTask(0, main).invoke())
        // MainActivityTask(1) shows the full-list snackbar, which is read from the activity's
        // window.
        MainActivityTask(1, main).invoke()
        idle(10)
        assertEquals("Your Liked songs list is already full, can't add more than 250", snackbarText(main.window.decorView))
    }

    @Test
    fun emptyListShowsNoRowsAndACountOfZero() {
        launch()
        // With zero rows, openSheet only waits for the fragment to be added with an empty adapter.
        openSheet(0)
        idle(10)
        assertEquals("Favorites (0)", title())
        assertEquals(0, sheet.adapter!!.itemCount)
    }
}
