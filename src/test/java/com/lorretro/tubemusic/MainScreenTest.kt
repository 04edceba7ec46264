/*
 * Each test starts the StandInFixture server. launch then creates PlayerService, optionally wraps
 * its player so that it reports playing, registers its binder, shows MainActivity and waits until
 * the server's config is applied. The tests call MainActivity's bridge and client methods in the
 * order the page script would. They read the results from PlayerService's player, Paper storage,
 * toasts, dialogs and the WebView shadow. waitFor and idle drive the paused main looper; teardown
 * destroys the activity, runs 100 ms of posted work and stops the server.
 */
package com.lorretro.tubemusic

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.lorretro.tubemusic.models.RestrictedItem
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import com.lorretro.tubemusic.service.PlayerService
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInFixture
import standin.StandInServer

/**
 * The main screen's jobs, driven through the "AndroidInterface" bridge as the page script
 * (assets/main_page.js) calls it: WebView runs no JavaScript under Robolectric. Video info comes
 * from the stand-in server; MainActivity binds a real PlayerService.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: StandInServer
    private lateinit var service: PlayerService
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /** An ExoPlayer that reports playing; everything else goes to the service's player. */
    class PlayingPlayer(val real: ExoPlayer) : ExoPlayer by real {
        /**
         * Only isPlaying is overridden, so code that asks whether audio is playing sees true,
         * while every other call reaches the wrapped player.
         */
        override fun isPlaying() = true
    }

    @Before
    fun start() {
        server = StandInFixture.start()
    }

    @After
    fun stop() {
        // The screen's composition goes with the activity and the looper runs what Compose posted: a
        // frame left pending would stay pending for the next test's screens.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        server.stop()
    }

    /** Starts PlayerService and MainActivity, then waits until the server's config is applied. */
    private fun launch(playing: Boolean = false) {
        val context = RuntimeEnvironment.getApplication()
        val playerIntent = Intent(context, PlayerService::class.java)
        service = Robolectric.buildService(PlayerService::class.java, playerIntent).create().get()
        // The wrapper replaces the player before the service is bound or the activity is built.
        if (playing) service.player = PlayingPlayer(service.player)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.onBind(playerIntent)
        )
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = controller.get()
        // backgroundPauseMinSdk matching the config's value shows that the config request has been
        // answered and applied.
        waitFor("the server's config") { main.backgroundPauseMinSdk == config().get("minimum_version_for_disable_direct_background_play").asInt }
    }

    private fun config(): JsonObject = StandInFixture.catalogue().getAsJsonObject("config")

    /**
     * Unlike a plain loop, it fails with an assertion that names what it waited for once 10 s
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
     * Advances the paused main looper's clock by ms; the default of 0 runs only the tasks already
     * due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    private fun video(filter: (JsonObject) -> Boolean) = StandInFixture.videos().first(filter)

    private fun plain() = video { !it.has("restriction_code") && !it.get("live").asBoolean }

    /** The page reports a tap on a watch link; the choice dialog's button is then pressed. */
    private fun tap(id: String, title: String, buttonId: Int) {
        // The page reports taps as a watch address with a title; 10 ms of looper time lets the
        // choice dialog appear.
        main.onYouTubeVideoClicked("https://m.youtube.com/watch?v=$id", title)
        idle(10)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(buttonId).performClick()
    }

    @Test
    fun tappedVideoPlaysAsAudio() {
        launch()
        val video = plain()
        val id = video.get("video_id").asString
        tap(id, video.get("title").asString, R.id.close_btn_layout)
        // close_btn_layout is the dialog's audio button; playback is confirmed by the service's
        // current item.
        waitFor("the queue in PlayerService's player") { service.player.currentMediaItem?.mediaId == id }
        assertEquals(video.get("title").asString, service.player.currentMediaItem!!.mediaMetadata.title.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The tap is stored in the Paper book's "Played_Media_Items" history with the song's id
        // and title.
        val history = Paper.book().read<ArrayList<PlayedMediaItem>>("Played_Media_Items")!!
        assertTrue(history.any { it.id == id && it.title == video.get("title").asString })
        assertEquals(View.VISIBLE, main.binding.playerComposeView.visibility)
        // The ad gate counted the tap (the interstitial stand-in is never ready).
        assertEquals(1, Paper.book().read<Int>(main.getString(R.string.ad_request_counter)))
    }

    @Test
    fun restrictedAndLiveVideosAreRefusedWithTheirMessages() {
        val context = RuntimeEnvironment.getApplication()
        val code1 = video { it.has("restriction_code") && it.get("restriction_code").asInt == 1 }
        val code3 = video { it.has("restriction_code") && it.get("restriction_code").asInt == 3 }
        val code4 = video { it.has("restriction_code") && it.get("restriction_code").asInt == 4 }
        val live = video { it.get("live").asBoolean }
        val other = plain().get("video_id").asString
        val code1Id = code1.get("video_id").asString
        val code3Id = code3.get("video_id").asString
        Paper.init(context)
        // The history and a restriction list are written before launch, so MainActivity starts
        // with them: the history holds other and code3's id, and the list holds code1's id.
        Paper.book().write("CurrentMonth", java.text.SimpleDateFormat("M").format(java.util.Date()))
        Paper.book().write("Played_Media_Items", arrayListOf(
            PlayedMediaItem(id = other, title = "t", durationText = "0.00", thumbnailUrl = null, sortCredit = 0),
            PlayedMediaItem(id = code3Id, title = "t", durationText = "0.00", thumbnailUrl = null, sortCredit = 0)))
        Paper.book().write("RestrictedVideoListForAudioAndVideoBoth", arrayListOf(RestrictedItem(code1Id, 3, "m")))
        launch()

        // Each tap must end in that video's toast, checked in this order: three restriction codes,
        // then a live video.
        val expected = listOf(
            code3 to code3.get("restriction_message").asString,
            code4 to code4.get("restriction_message").asString,
            code1 to code1.get("restriction_message").asString,
            live to context.getString(R.string.live_video_not_supported))
        for ((video, message) in expected) {
            // Resetting before each tap makes the latest toast belong to this tap.
            ShadowToast.reset()
            tap(video.get("video_id").asString, video.get("title").asString, R.id.close_btn_layout)
            waitFor("the message for ${video.get("video_id").asString}") { ShadowToast.getTextOfLatestToast() == message }
        }
        // None of the refused taps put anything in the player.
        assertNull(service.player.currentMediaItem)
        // Code 3 removes only its own id from the history, code 1 only its own restriction.
        assertEquals(listOf(other), Paper.book().read<ArrayList<PlayedMediaItem>>("Played_Media_Items")!!.map { it.id })
        assertEquals(listOf(code3Id), Paper.book().read<ArrayList<RestrictedItem>>("RestrictedVideoListForAudioAndVideoBoth")!!.map { it.videoId })

        // A restricted id is not opened as video either: the "video" button shows its message.
        ShadowToast.reset()
        // Here the toast is expected right after the click, without waiting.
        tap(code3Id, code3.get("title").asString, R.id.open_btn_layout)
        assertEquals(code3.get("restriction_message").asString, ShadowToast.getTextOfLatestToast())
    }

    /** The page script's calls for a watch page whose player reports type, title and channel. */
    private fun openWatchPage(id: String, type: String, title: String, channel: String) {
        // The calls follow the page's order: the visited address, the live-content check, the
        // player's type, title and channel, then its media source. After these the activity must
        // ask the page for updateCurrentVideoData, and the page's answer is then fed back.
        val url = "https://m.youtube.com/watch?v=$id"
        main.client.doUpdateVisitedHistory(main.binding.webView, url, false)
        main.checkVideoIdAndUpdateLiveContentMap()
        main.visibleFAButtonAccordingToContentTypeAndTitleAndChannelName(type, title, channel)
        main.checkCurrentPlayerSourceAndShowOrHideMusicFab("https://rr1.googlevideo.example/$id")
        idle()
        assertEquals("javascript:updateCurrentVideoData();", shadowOf(main.binding.webView).lastLoadedUrl)
        main.updateCurrentVideoDataFromJS2(id, title, channel)
        // The sleep and the idle after it let anything posted because of the answer run before the
        // caller checks the FAB.
        Thread.sleep(100)
        idle()
    }

    @Test
    fun musicFabShownForAPageVideoAndHiddenForLive_itsClickPlaysTheVideo() {
        launch()
        main.client.onPageFinished(main.binding.webView, "https://m.youtube.com/")
        // onPageFinished must inject the script that defines window.updateCurrentVideoData.
        assertTrue(shadowOf(main.binding.webView).lastEvaluatedJavascript.contains("window.updateCurrentVideoData = function"))
        val video = plain()
        val id = video.get("video_id").asString
        openWatchPage(id, "video", video.get("title").asString, video.get("channel_title").asString)
        // The FAB shows once the page's type is "video", and its click queues the page's video in
        // the service.
        waitFor("the music FAB") { main.binding.musicFab.visibility == View.VISIBLE }

        main.binding.musicFab.performClick()
        waitFor("the page's video in the player") { service.player.currentMediaItem?.mediaId == id }

        val live = video { it.get("live").asBoolean }
        openWatchPage(live.get("video_id").asString, "live", live.get("title").asString, live.get("channel_title").asString)
        // A page that reports the type "live" hides the FAB.
        assertEquals(View.GONE, main.binding.musicFab.visibility)

        // Leaving the watch pages hides the FAB too.
        main.client.doUpdateVisitedHistory(main.binding.webView, "https://m.youtube.com/", false)
        // Once both the visited address and the player source have left the watch pages, the FAB
        // is gone.
        main.checkCurrentPlayerSourceAndShowOrHideMusicFab("https://m.youtube.com/")
        idle()
        assertEquals(View.GONE, main.binding.musicFab.visibility)

        // "Play video of current audio" (the player's callback posts LoadUrlTask) loads the page at
        // the audio's position, which the page script reads.
        app.ui.LoadUrlTask(main, 90_500L, "https://m.youtube.com/watch?v=$id", id).run()
        assertEquals("https://m.youtube.com/watch?v=$id", shadowOf(main.binding.webView).lastLoadedUrl)
        // 90_500 ms passed to LoadUrlTask reads back as 90.5 s, and resetSeekToPlayedTime returns
        // it to 0.
        assertEquals(90.5, main.getCurrentPlayedTime(), 0.0)
        main.resetSeekToPlayedTime()
        assertEquals(0.0, main.getCurrentPlayedTime(), 0.0)
    }

    @Test
    fun backGoesThroughHistoryAndASecondBackExits() {
        launch()
        val webView = shadowOf(main.binding.webView)
        // While the WebView can go back, the back key goes back in it and the activity stays open.
        webView.setCanGoBack(true)
        main.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertFalse(main.isFinishing)

        webView.setCanGoBack(false)
        // With no history, the first back does not finish the activity; only the second one does.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backgroundPlayPausedFromTheConfiguredSdkWithItsToastCounter() {
        launch(playing = true)
        val player = service.player
        // playWhenReady is set first, so the checks after each pause can see whether the activity
        // cleared it.
        player.playWhenReady = true
        // The server's minimum SDK (99) is above this device's: playing goes on in the background.
        controller.pause()
        assertTrue(player.playWhenReady)
        controller.resume()

        // Setting the minimum to this device's SDK makes the next pause stop playback and clear
        // keep-screen-on.
        main.backgroundPauseMinSdk = android.os.Build.VERSION.SDK_INT
        main.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The counter is read before the pause, so exactly one new toast can be counted.
        val before = main.toastShownCounter
        ShadowToast.reset()
        controller.pause()
        assertFalse(player.playWhenReady)
        assertEquals(0, main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The toast follows a global layout pass, so one is dispatched and then 100 ms of looper
        // time run.
        main.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        idle(100)
        assertEquals(config().get("toast_message_for_disable_direct_background_play").asString, ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, main.toastShownCounter)
        // The counter is kept both on the activity and in Paper, under its own key.
        assertEquals(before + 1, Paper.book().read<Int>("ToastMessageShownCounterForDisableDirectBackgroundPlay"))
    }

    @Test
    fun drawerStopAfterNStoresTheCountUntilTheNextDay() {
        launch()
        val navigationView = main.findViewById<NavigationView>(R.id.navigationView)
        // Choosing auto_play_5 sets the count both on the activity and in the default
        // SharedPreferences.
        navigationView.menu.performIdentifierAction(R.id.auto_play_5, 0)
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        assertEquals(5, main.totalPlayableSongCount)
        assertEquals(5, preferences.getInt("totalPlayableSongCountInARow", 0))

        // The same day keeps it; a new day starts again from 7.
        assertEquals(5, Robolectric.buildActivity(MainActivity::class.java).setup().get().totalPlayableSongCount)
        // An earlier stored date makes the next activity treat today as a new day and restore 7.
        Paper.book().write("CurrentDate", "1/1/2000")
        // The new activity also writes 7 back to the preferences.
        assertEquals(7, Robolectric.buildActivity(MainActivity::class.java).setup().get().totalPlayableSongCount)
        assertEquals(7, preferences.getInt("totalPlayableSongCountInARow", 0))
    }

    @Test
    fun networkOverlayShowsWhenOfflineAndRetryHidesIt() {
        launch()
        // The error overlay starts hidden while the network is up.
        assertEquals(View.GONE, main.binding.errorLayout.visibility)
        val connectivity = main.getSystemService(android.net.ConnectivityManager::class.java)
        // Every registered network callback is told that the active network was lost, as happens
        // when the device goes offline.
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onLost(connectivity.activeNetwork!!)
        idle()
        assertEquals(View.VISIBLE, main.binding.errorLayout.visibility)

        main.binding.errorLayout.performClick()
        idle()
        assertEquals(View.GONE, main.binding.errorLayout.visibility)
        // Hiding the overlay shows the content again.
        assertEquals(View.VISIBLE, main.binding.contentLayout.visibility)
        // Retry reloads the last YouTube address into the WebView.
        assertEquals(main.lastYouTubeUrl, shadowOf(main.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aFlingThePageTakesIsReportedAsTakenToTheScrollingParent() {
        val context = RuntimeEnvironment.getApplication()
        var parentHeardTaken: Boolean? = null
        val parent = object : android.widget.FrameLayout(context) {
            // Accepting the nested scroll makes the parent receive the fling; the consumed flag it
            // is given is recorded.
            override fun onStartNestedScroll(child: View, target: View, axes: Int) = true
            override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
                parentHeardTaken = consumed
                return false
            }
        }
        // The page is added to a parent that implements only the two nested-scroll callbacks it
        // needs.
        val page = com.lorretro.tubemusic.ui.webview.NestedWebView(context, null)
        parent.addView(page)
        page.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        // The page reports the fling as consumed, and that flag must reach the parent unchanged.
        page.dispatchNestedFling(0f, 2000f, true)
        assertEquals(true, parentHeardTaken)
    }
}
