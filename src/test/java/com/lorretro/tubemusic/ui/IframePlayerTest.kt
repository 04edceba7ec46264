/*
 * Drives IframePlayerWithFragmentWithKotlinActivity under Robolectric, opening it from an intent
 * that carries a video id and VideoData built from StandInFixture's catalogue. setUp starts the
 * server and resets the VideoDatabase singleton and Paper's book, so each test starts with no
 * saved list or favourites. launch can then seed a saved list before the activity is built. ready
 * calls playerReady as the page would and runs the posted work. Tests then click the activity's
 * controls and check the last URL loaded into the WebView, drawable resource ids, view visibility
 * and toasts.
 */
package com.lorretro.tubemusic.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.db.VideoDatabase
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.ui.fragments.PlayerVideoFragment
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInFixture
import standin.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The IFrame video player screen. Robolectric's WebView runs no JavaScript, so each test calls the
 * activity's @JavascriptInterface methods the way player.html does.
 */
@RunWith(RobolectricTestRunner::class)
class IframePlayerTest {
    private lateinit var server: StandInServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInFixture.start()
        // Each test has a fresh application (and files dir); the database singleton would outlive it.
        VideoDatabase.INSTANCE = null
        Paper.init(context)
        // Paper keeps its books across tests; the saved list of an earlier test must not show up.
        Paper.book().destroy()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Indexes into the same catalogue order StandInFixture.videos returns; the tests rely on at
     * least the first four entries.
     */
    private fun video(i: Int): VideoData = StandInFixture.videos()[i].toVideoData()

    /**
     * The first slot is left null, and the catalogue fields are read as strings in the
     * constructor's parameter order.
     */
    private fun JsonObject.toVideoData() = VideoData(
        null, get("channel_id").asString, get("channel_title").asString, get("description").asString,
        get("dislike_count").asString, get("duration").asString, get("like_count").asString,
        get("publishedAt").asString, get("thumbnail").asString, get("title").asString,
        get("video_id").asString, get("view_count").asString
    )

    /**
     * The activity reads Video_Id and Video_Data_Object; the last test shows that setup throws a
     * NullPointerException without Video_Id.
     */
    private fun intentFor(v: VideoData) = Intent(context, IframePlayerWithFragmentWithKotlinActivity::class.java)
        .putExtra("Video_Id", v.video_id).putExtra("Video_Data_Object", v)

    /** Opens the player on [v]; [saved] is the list a previous session left in Paper. */
    private fun launch(v: VideoData = video(0), saved: List<VideoData>? = null): IframePlayerWithFragmentWithKotlinActivity {
        // The list is written under the R.string.video_data key before the activity is built, so
        // it is already stored when the activity starts.
        if (saved != null) Paper.book().write(context.getString(R.string.video_data), ArrayList(saved))
        return Robolectric.buildActivity(IframePlayerWithFragmentWithKotlinActivity::class.java, intentFor(v)).setup().get()
    }

    /** The page's ready callback, then the posted task. */
    private fun ready(a: IframePlayerWithFragmentWithKotlinActivity) {
        a.playerReady()
        // The effects of playerReady appear only after the main looper runs the work it posted.
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the condition holds or 10 s pass, then asserts once more, so a timeout fails
        // with the message.
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    private fun webView(a: IframePlayerWithFragmentWithKotlinActivity) = a.binding.controls.webView as WebView
    private fun lastUrl(a: IframePlayerWithFragmentWithKotlinActivity) = shadowOf(webView(a)).lastLoadedUrl
    private fun listFragment(a: IframePlayerWithFragmentWithKotlinActivity): PlayerVideoFragment {
        val host = a.supportFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!
        // The list is the nav host's primary navigation fragment; the cast fails if any other
        // destination is current.
        return host.childFragmentManager.primaryNavigationFragment as PlayerVideoFragment
    }
    /**
     * The resource id the ImageView's drawable was created from, which tells the play icon from
     * the pause icon and on from off.
     */
    private fun icon(v: View) = shadowOf((v as ImageView).drawable).createdFromResId

    @Test
    fun startVideoOpensThePlayerPageForTheVideo() {
        val v = video(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // startVideo only starts the activity, so the test builds the player from the captured
        // intent to check what that intent carries.
        main.startVideo(v)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(IframePlayerWithFragmentWithKotlinActivity::class.java.name, started.component!!.className)

        val a = Robolectric.buildActivity(IframePlayerWithFragmentWithKotlinActivity::class.java, started).setup().get()
        assertEquals("file:///android_asset/player.html?videoId=" + v.video_id, lastUrl(a))
        // The activity itself is registered under the name IFramePlayerActivity, which is the name
        // the page calls its methods by.
        assertSame(a, shadowOf(webView(a)).getJavascriptInterface("IFramePlayerActivity"))
        assertEquals(v.video_id, a.currentVideo.video_id)
        // Until the page reports ready, the progress bar shows and the controls stay invisible.
        assertEquals(View.VISIBLE, a.binding.progressBar.visibility)
        assertEquals(View.INVISIBLE, a.binding.linearLayout.visibility)
    }

    @Test
    fun playerReadyShowsTheControls() {
        // The second has a view count past Int's range.
        val big = StandInFixture.videos().indexOfFirst { it.get("view_count").asString.toLong() > Int.MAX_VALUE }
        val a = launch(saved = listOf(video(0), video(big)))
        val fragment = listFragment(a)
        assertEquals(View.VISIBLE, fragment.binding.shimmerLayout.visibility)
        ready(a)
        assertTrue(a.playerReady)
        // The list fragment drops its shimmer and shows the list the last session saved.
        assertEquals(View.GONE, fragment.binding.shimmerLayout.visibility)
        assertEquals(2, fragment.binding.recyclerView.adapter!!.itemCount)
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(1) as app.ui2.VideoViewHolder
        // Example: a count of 3,200,000,000 gives 3200000000 / 1,000,000,000 = 3, so the label
        // must start with "3B+ views", which needs Long arithmetic.
        assertTrue(row.binding.views.text.toString(), row.binding.views.text.startsWith("${video(big).view_count.toLong() / 1_000_000_000}B+ views"))
        assertEquals(View.GONE, a.binding.progressBar.visibility)
        assertEquals(View.GONE, a.binding.relativeLayout.visibility)
        assertEquals(View.VISIBLE, a.binding.linearLayout.visibility)
    }

    @Test
    fun playPauseTogglesThePageAndTheIcon() {
        val a = launch(saved = listOf(video(0)))
        ready(a)
        val button = a.binding.controls.playPauseButton
        // After state 1 the button shows the pause icon, and a click sends pauseVideo; after state
        // 2 it shows the play icon, and a click sends playVideo.
        a.playerStateChange(1)
        assertEquals(R.drawable.ic_video_pause, icon(button))
        button.performClick()
        assertEquals("javascript:player.pauseVideo();", lastUrl(a))
        a.playerStateChange(2)
        assertEquals(R.drawable.ic_video_play, icon(button))
        button.performClick()
        assertEquals("javascript:player.playVideo();", lastUrl(a))
    }

    @Test
    fun nextAndPreviousMoveThroughTheListAndWrap() {
        val list = listOf(video(0), video(1), video(2))
        val a = launch(list[0], list)
        ready(a)
        val next = a.binding.controls.nextButton
        // Previous is the view named loadingView in the controls binding.
        val previous = a.binding.controls.loadingView
        val ids = list.map { it.video_id }
        next.performClick(); assertEquals(ids[1], a.currentVideoId)
        next.performClick(); assertEquals(ids[2], a.currentVideoId)
        // The third next wraps from the last index (2) back to 0, and the page is told to play
        // again.
        next.performClick(); assertEquals(ids[0], a.currentVideoId)
        assertEquals(ids[0], a.currentVideo.video_id)
        assertEquals("javascript:player.playVideo();", lastUrl(a))
        // Previous from index 0 wraps to the last item, index 2, then steps back to 1.
        previous.performClick(); assertEquals(ids[2], a.currentVideoId)
        previous.performClick(); assertEquals(ids[1], a.currentVideoId)
    }

    @Test
    fun favouriteToggleAddsAndRemovesTheVideo() {
        val v = video(3)
        val a = launch(v, listOf(v))
        val button = a.binding.controls.highlightButton
        // The test waits on this flag before the first click and after each change, treating it as
        // the sign that the favourites work has settled.
        waitFor("the favourites list") { a.favouriteAddOrRemoveIsAllowed }

        button.performClick()
        assertEquals(context.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast())
        waitFor("the saved video") { a.isCurrentInList && a.favouriteAddOrRemoveIsAllowed }
        assertEquals(listOf(v.video_id), a.videoList.map { (it as VideoData).video_id })
        assertEquals(R.drawable.ic_favourite_on, icon(button))
        // Adding a favourite creates the Room file videodata_db.db in the app's database folder.
        assertTrue(context.getDatabasePath("videodata_db.db").exists())

        button.performClick()
        assertEquals(context.getString(R.string.removed_from_favorites), ShadowToast.getTextOfLatestToast())
        waitFor("the removal") { !a.isCurrentInList && a.favouriteAddOrRemoveIsAllowed }
        assertTrue(a.videoList.isEmpty())
        assertEquals(R.drawable.ic_favourite_off, icon(button))
    }

    @Test
    fun repeatOneReplaysWhenTheVideoEnds() {
        val list = listOf(video(0), video(1))
        val a = launch(list[0], list)
        ready(a)
        // backButton toggles repeat-one here; one click turns it on and shows the toast.
        a.binding.controls.backButton.performClick()
        assertTrue(a.isRepeatOne)
        assertEquals("Repeat one enabled.", ShadowToast.getTextOfLatestToast())
        // With repeat-one on, state 0 replays the same video instead of moving on. Advancing the
        // looper by 100 ms lets any delayed replay run.
        a.playerStateChange(0)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("javascript:player.playVideo();", lastUrl(a))
        assertEquals(list[0].video_id, a.currentVideoId)
    }

    @Test
    fun pageCallsOnTheBridgeThreadReachTheScreen() {
        val list = listOf(video(0), video(1))
        val a = launch(list[0], list)
        ready(a)
        var failure: Throwable? = null
        // The page calls the bridge on a thread of its own: playing, then the end of the video.
        val bridge = Thread {
            try {
                a.playerStateChange(1)
                a.playNextVideo(true)
            } catch (t: Throwable) {
                // Keeps any exception from the bridge thread, so it fails the test on the main
                // thread instead of being lost.
                failure = t
            }
        }
        bridge.start()
        bridge.join()
        ShadowLooper.idleMainLooper()
        assertEquals(null, failure)
        assertEquals(R.drawable.ic_video_pause, icon(a.binding.controls.playPauseButton))
        // playNextVideo(true) moves from index 0 to index 1.
        assertEquals(list[1].video_id, a.currentVideoId)
    }

    @Test
    fun relatedListLoadsPagesFromTheServerAndATapPlaysIt() {
        val catalogue = StandInFixture.videos().map { it.get("video_id").asString }
        // The first page should hold the first RELATED_PAGE_SIZE catalogue ids, or the whole
        // catalogue if it is smaller.
        val pageSize = StandInServer.RELATED_PAGE_SIZE
        val a = launch()
        ready(a)
        val fragment = listFragment(a)
        val list = fragment.binding.recyclerView
        waitFor("the first page") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(catalogue.take(pageSize), a.savedVideoList.map { (it as VideoData).video_id })
        assertEquals(minOf(pageSize, catalogue.size), list.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.binding.shimmerLayout.visibility)

        // Paging is checked only when the catalogue holds more than one page.
        if (catalogue.size > pageSize) {
            // A drag that reaches the end of the list asks for the next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            ShadowLooper.idleMainLooper()
            // The listener is called directly, with a drag state and then a 1 px downward scroll,
            // after the last row is scrolled into view.
            fragment.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
            fragment.scrollListener.onScrolled(list, 0, 1)
            waitFor("the second page") { list.adapter!!.itemCount > pageSize }
            assertEquals(catalogue.take(2 * pageSize), a.savedVideoList.map { (it as VideoData).video_id })
            // Scrolls back to the top so row 1 has a view holder to click.
            list.scrollToPosition(0)
            ShadowLooper.idleMainLooper()
        }

        // Reports progress on the first video as the page would, before the tap moves to the
        // second.
        a.updateCurrentTime(catalogue[0], 1.0, 100)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(catalogue[1], a.currentVideoId)
        assertEquals(catalogue[1], a.currentVideo.video_id)
        assertEquals("javascript:player.playVideo();", lastUrl(a))
    }

    @Test
    fun aMissingVideoIdStopsTheScreenFromOpening() {
        val intent = intentFor(video(0)).apply { removeExtra("Video_Id") }
        // setup passes the NullPointerException through, because the activity needs Video_Id while
        // it is being created.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(IframePlayerWithFragmentWithKotlinActivity::class.java, intent).setup()
        }
    }
}
