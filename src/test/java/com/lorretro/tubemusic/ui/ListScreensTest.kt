/*
 * Drives MainActivity under Robolectric. Each test opens a list screen through the drawer menu and
 * waits for that screen's adapter to fill from StandInServer. It then compares the shown video ids
 * with the pages the server itself returns for the same route. setUp starts the server and wipes
 * the database singletons and the Paper book before the activity exists, and tearDown destroys the
 * activity before stopping the server. The helpers share the paused main looper: idle runs due
 * work, waitFor polls in real time for background loads, and scrollToEnd calls a screen's scroll
 * listener by hand to fetch the next page.
 */
package com.lorretro.tubemusic.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.db.HomeVideoDatabase
import com.lorretro.tubemusic.db.UniversalVideoDatabase
import com.lorretro.tubemusic.db.VideoDatabase
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment
import com.lorretro.tubemusic.ui.fragments.FavouriteFragment
import com.lorretro.tubemusic.ui.fragments.HomeFragment
import com.lorretro.tubemusic.ui.fragments.SearchFragment
import app.ui2.VideoAdapter2
import app.ui2.VideoViewHolder2
import io.paperdb.Paper
import listeners.FavouriteSwipeCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInFixture
import standin.StandInServer
import java.net.URL
import java.time.Duration

/**
 * The list screens (home feed, custom feed, search, favourite videos), opened from MainActivity's
 * drawer into its NavHostFragment; the feeds come from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    /**
     * Started anew in every setUp and stopped last in tearDown, after the activity that talks to
     * it is gone.
     */
    private lateinit var server: StandInServer
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; main is the instance
     * it built.
     */
    private lateinit var activity: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Started first, so the base-address properties StandInFixture sets already hold when
        // MainActivity and its clients are created below.
        server = StandInFixture.start()
        // Each test has a fresh application (and files dir); the database singletons would outlive it.
        VideoDatabase.INSTANCE = null
        HomeVideoDatabase.INSTANCE = null
        UniversalVideoDatabase.INSTANCE = null
        // Paper.init has to come before Paper.book(); destroy then wipes the whole book, so
        // nothing stored by an earlier test is read back.
        Paper.init(RuntimeEnvironment.getApplication())
        Paper.book().destroy()
        // setup() takes the activity through create, start and resume, so the drawer and the
        // NavHostFragment exist before any test calls open.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = activity.get()
        // Drops the intents MainActivity started on its own (the battery-optimisation prompt).
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        // The screen's composition goes with the activity and the looper runs what Compose posted: a
        // frame left pending would stay pending for the next test's screens.
        activity.pause().stop().destroy()
        // Besides running what is due, the 100 ms moves the looper clock forward, so work that
        // destruction posted with a short delay also runs.
        idle(100)
        // Stopped last, once nothing left in the activity can still send it requests.
        server.stop()
    }

    /**
     * With ms = 0 this runs only what is due now; a positive ms moves the paused looper clock
     * forward and runs each task that falls due on the way, which lets the search test step its
     * debounce to the millisecond.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * Polls for up to 10 s of real time. Each round runs only the main-looper work already due,
     * without moving its clock, then sleeps 20 ms so network and database threads can post
     * results. The final assert checks the condition once more, so a timeout fails with the given
     * label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** Picks a drawer item and returns the list screen then shown. */
    private inline fun <reified F : Fragment> open(itemId: Int): F {
        // performIdentifierAction runs the item's selection handler as a tap would, without
        // opening the drawer.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
        // Lets the navigation transaction started by the handler commit before the host is read.
        idle()
        // The host can be hidden (the YouTube item sets it to GONE, as the favourites test shows),
        // so every list screen must make it visible again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navHostFragment).visibility)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // open relies on the menu item and the navigation destination sharing an id; this checks
        // that it does.
        assertEquals(itemId, host.navController.currentDestination!!.id)
        // F is reified, so the cast is checked here and a wrong screen type throws at once.
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** The stand-in's page as the app asks for it, video ids in order. */
    private fun serverIds(route: String): List<String> {
        // route must already hold a query string, since the paging parameters are appended with &:
        // "video_data?sort_id=0&page=1" is fetched as baseUrl +
        // "video_data?sort_id=0&page=1&limit=30&api_key=k".
        val body = URL(server.baseUrl + route + "&limit=30&api_key=k").readText()
        // Keeps each entry's video_id from the video_data array, in the server's order.
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("video_data")
            .map { (it as JsonObject).get("video_id").asString }
    }

    /**
     * The ad row is a VideoData too, so it shows up here with its own id, which expected puts in
     * as "1".
     */
    private fun ids(adapter: VideoAdapter2) = adapter.differ.currentList.map { (it as VideoData).video_id }

    /** A drag (which arms the screen's paging) and a scroll to the list's end. */
    private fun scrollToEnd(rv: RecyclerView, listener: RecyclerView.OnScrollListener) {
        // The listener is called directly rather than through a touch, so the test fixes the
        // order: the dragging state first, then the scroll.
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING)
        // Brings the last row into the layout, and idle lets that layout pass run, before the
        // listener is told of the scroll.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle()
        // dy = 10 reports a downward scroll; only the listener hears of it, and the RecyclerView
        // does not move.
        listener.onScrolled(rv, 0, 10)
    }

    /** Ids as shown: the ad row (description "AD") at [adAt], the server's page 1 and 2 around it. */
    private fun expected(route: String, adAt: Int) =
        serverIds("$route&page=1").toMutableList().apply { add(adAt, "1") } + serverIds("$route&page=2")

    @Test
    fun homeLoadsTheFeedInPagesOf30WithItsAdRowAndPagesOnScroll() {
        val home = open<HomeFragment>(R.id.homeFragment)
        // 31 is page 1's 30 videos plus the ad row; the wait is needed because the page arrives
        // over HTTP on another thread.
        waitFor("home's first page") { home.videoAdapter.itemCount == 31 }
        // The route uses the sortId the screen holds, so it matches the sort home chose. The ad
        // goes in at 14: 14 videos, then the ad, then the other 16 of page 1, then page 2.
        val all = expected("video_data?sort_id=${home.sortId}", 14)
        // Before any paging only the first 31 of all are shown, which is page 1 with its ad row.
        assertEquals(all.take(31), ids(home.videoAdapter))
        assertEquals("AD", (home.videoAdapter.differ.currentList[14] as VideoData).description)
        // The ad row also needs the adapter's ad view type, which lays it out with adContainer.
        assertEquals(home.videoAdapter.adViewType, home.videoAdapter.getItemViewType(14))
        // Ads are off (the config's ad_allow): the ad row is there but collapsed to no height.
        home.binding.recyclerView.scrollToPosition(14)
        idle()
        // The row has to be scrolled into view and laid out first, or
        // findViewHolderForAdapterPosition returns null and the !! throws.
        val adRow = home.binding.recyclerView.findViewHolderForAdapterPosition(14)!!
        // Reads the requested layoutParams height, not a measured one: a height of 0 is what
        // collapses the row.
        assertEquals(0, adRow.itemView.findViewById<View>(R.id.adContainer).layoutParams.height)

        scrollToEnd(home.binding.recyclerView, home.scrollListener)
        // 33 is 31 plus the 2 rows of page 2, so the server's page 2 for this route holds 2
        // videos.
        waitFor("home's second page") { home.videoAdapter.itemCount == 33 }
        assertEquals(all, ids(home.videoAdapter))
        // A view count past Int's range still reads in billions.
        val big = StandInFixture.videos().first { it.get("view_count").asString.toLong() > Int.MAX_VALUE }
        // The position counts the ad row too; -1 would mean the video is on neither loaded page.
        val at = all.indexOf(big.get("video_id").asString)
        home.binding.recyclerView.scrollToPosition(at)
        idle()
        val meta = ((home.binding.recyclerView.findViewHolderForAdapterPosition(at) as VideoViewHolder2).binding.metaView as android.widget.TextView).text
        // The prefix is integer division by a billion: 3,000,000,000 views gives "3B+ views", and
        // 2,900,000,000 gives "2B+ views".
        assertTrue(meta.toString(), meta.startsWith("${big.get("view_count").asString.toLong() / 1_000_000_000}B+ views"))
        // A row's tap opens nothing on home (its click handler is empty).
        home.binding.recyclerView.scrollToPosition(0)
        idle()
        // performClick runs the row's click listener at once, so the check right after needs no
        // idle.
        home.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // setUp drained the intents started earlier, so any intent here would come from this
        // click.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun customLoadsTheFeedBySortFromItsDialogAndPagesOnScroll() {
        val custom = open<CustomVideoFragment>(R.id.customVideoFragment)
        // Same count as home (30 videos plus the ad), but custom puts its ad at position 5, and
        // its first query uses sort_id=0.
        waitFor("custom's first page") { custom.videoWithNativeAdAdapter.itemCount == 31 }
        assertEquals(expected("universal_video_data?sort_id=0", 5).take(31), ids(custom.videoWithNativeAdAdapter))

        // Opens the sort dialog; getLatestDialog returns it because it is the most recent dialog
        // shown.
        custom.binding.imageButton.performClick()
        // Item 2 is the by-name sort: the title and the sort_id=2 route below both follow from
        // that choice.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        assertEquals("Custom Songs - Sorted by Name", custom.binding.titleText.text.toString())
        // The new sort replaces the list with its own first page, again 30 videos plus the ad at
        // 5.
        waitFor("the by-name first page") { custom.videoWithNativeAdAdapter.itemCount == 31 }
        val byName = expected("universal_video_data?sort_id=2", 5)
        assertEquals(byName.take(31), ids(custom.videoWithNativeAdAdapter))
        // The test expects the chosen index, 2, to be kept on MainActivity in consecutivePlayCount
        // as well.
        assertEquals(2, main.consecutivePlayCount)

        scrollToEnd(custom.binding.recyclerView, custom.scrollListener)
        // 33 again: page 2 of the by-name sort adds 2 rows to the 31.
        waitFor("the by-name second page") { custom.videoWithNativeAdAdapter.itemCount == 33 }
        assertEquals(byName, ids(custom.videoWithNativeAdAdapter))

        // Back leaves a list screen for home.
        main.onBackPressed()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun searchDebouncesTheQueryAndPagesTheMatches_aTapOpensTheVideo() {
        val search = open<SearchFragment>(R.id.searchFragment)
        // With submit false only the text changes, so the search has to come from the debounced
        // text-change path.
        search.binding.searchView.setQuery("q", false)
        // "q" is replaced 200 ms later, inside the debounce window, so no search for "q" may run.
        idle(200)
        search.binding.searchView.setQuery("e", false)
        // Counting from "e" typed 200 ms after "q", 499 ms on (699 in all) nothing has been
        // searched yet, so videos is still null.
        idle(499)
        assertNull(search.videoViewModel.videos.value)
        // The 500th millisecond after the last change runs the search for "e", so the debounce is
        // exactly 500 ms from the latest text.
        idle(1)
        // The expected matches are the server's two pages for query e with sort 0.
        val matches = serverIds("search_video_data?query=e&sort_id=0&page=1") +
            serverIds("search_video_data?query=e&sort_id=0&page=2")
        // A search list has no ad row: the first 30 rows are exactly the first 30 matches.
        waitFor("the first page of matches") { search.videoAdapter.itemCount == 30 }
        assertEquals(matches.take(30), ids(search.videoAdapter))
        assertEquals("e", main.lastSearchQuery)

        scrollToEnd(search.binding.recyclerView, search.scrollListener)
        // The total is matches.size rather than a fixed count, since the test does not set how
        // many matches page 2 holds.
        waitFor("the second page of matches") { search.videoAdapter.itemCount == matches.size }
        assertEquals(matches, ids(search.videoAdapter))

        search.binding.recyclerView.scrollToPosition(0)
        idle()
        // Row 0 is matches[0], as no ad row comes before it.
        search.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        // The tap starts the player activity, named by class, with the tapped video's id in the
        // "Video_Id" extra.
        assertEquals(IframePlayerWithFragmentWithKotlinActivity::class.java.name, started.component!!.className)
        assertEquals(matches[0], started.getStringExtra("Video_Id"))
        assertTrue(main.isSearchLatest)
    }

    /** A home row's more button, then the dialog's entry [which]. */
    private fun moreOption(home: HomeFragment, position: Int, which: Int) {
        // The row has to be laid out already, and the cast holds only for video rows, so position
        // must not be the ad row (14 on home).
        val row = home.binding.recyclerView.findViewHolderForAdapterPosition(position) as VideoViewHolder2
        row.binding.moreButton.performClick()
        // which is the dialog item's index: as used below, 0 adds the video to favourites and 1
        // shares it.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(which)
    }

    @Test
    fun favouritesListAddedVideos_shareSends_swipeDeletes_aTapQueuesThePlayer() {
        val home = open<HomeFragment>(R.id.homeFragment)
        waitFor("home's first page") { home.videoAdapter.itemCount == 31 }
        // The first two rows are videos (the ad is at 14), so both casts hold; these two are added
        // to favourites below.
        val rows = home.videoAdapter.differ.currentList.take(2).map { it as VideoData }
        moreOption(home, 0, 0)
        // Compared with the string resource, so the check does not rely on the wording of any one
        // locale.
        assertEquals(main.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast())
        moreOption(home, 1, 0)
        // Row 1 is added first, then shared; the share goes out as a chooser that wraps the actual
        // intent in EXTRA_INTENT.
        moreOption(home, 1, 1)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // contains rather than equals, so the shared text may hold more than the watch link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.youtube.com/watch?v=" + rows[1].video_id))

        val favourites = open<FavouriteFragment>(R.id.favouriteFragment)
        // Each test starts with no favourites, so exactly the two rows added above are expected,
        // once the screen's asynchronous load is done.
        waitFor("the two favourites") { favourites.favouriteVideoAdapter.itemCount == 2 }
        val listed = favourites.favouriteVideoAdapter.differ.currentList.map { (it as VideoData).video_id }
        // Compared as sets, as this test leaves the list's order open; the queue check below ties
        // the queue to whatever order is listed.
        assertEquals(rows.map { it.video_id }.toSet(), listed.toSet())
        // The favourites are the player's queue, last first.
        assertEquals(listed.reversed(), main.playbackQueue!!.map { it.id })

        val rv = favourites.binding.recyclerView
        // Lets the list lay out so row 0 has a view holder to swipe.
        idle()
        // onSwiped is called directly with the row and LEFT, so no ItemTouchHelper gesture is
        // involved.
        FavouriteSwipeCallback(favourites, favourites.requireView())
            .onSwiped(rv.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        // The row leaves the adapter only once the deletion has gone through, hence the wait.
        waitFor("the swiped row gone") { favourites.favouriteVideoAdapter.itemCount == 1 }
        // Lets the RecyclerView finish removing the swiped row's view, so childCount is 1 below.
        idle()
        assertEquals(listOf(listed[1]), favourites.favouriteVideoAdapter.differ.currentList.map { (it as VideoData).video_id })
        assertEquals(1, rv.childCount)
        // The swipe also takes the video out of the player's queue, leaving only listed[1], the
        // row that stays.
        assertEquals(listOf(listed[1]), main.playbackQueue!!.map { it.id })

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A tap on a favourite starts no activity; the test expects MainActivity's player compose
        // view to be shown instead.
        assertEquals(View.VISIBLE, main.binding.playerComposeView.visibility)

        // The drawer's "YouTube" item shows the page again.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.youtube_page, 0)
        // No idle is needed: the YouTube item hides the host within its handler.
        assertEquals(View.GONE, main.findViewById<View>(R.id.navHostFragment).visibility)
    }
}
