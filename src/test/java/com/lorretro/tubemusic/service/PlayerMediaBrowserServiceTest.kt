/*
 * Tests PlayerMediaBrowserService from the browsing client's side under Robolectric. onGetRoot is
 * called directly for accepted and refused callers, and then a framework MediaBrowser connects
 * through binders registered with the shadow context. Both PlayerService and the browser service
 * are created and registered for bindService before connect, because the test expects the browser
 * service to have bound and to expose PlayerService's session token. Each asynchronous step is
 * awaited with idleUntil, which pumps the main looper. The Room singleton is set before the
 * services start and is cleared after each test.
 */
package com.lorretro.tubemusic.service

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.media.browse.MediaBrowser
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Bundle
import android.os.Process
import android.service.media.MediaBrowserService
import androidx.room.Room
import app.core.PlayedMediaItemCallable
import com.lorretro.tubemusic.db.PlayedMediaItemDatabase
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Android Auto's side: the car host (its own uid and the gearhead package) connects a framework
 * MediaBrowser to PlayerMediaBrowserService, lists the root and the liked songs, and plays one
 * through PlayerService's session callback on its player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerMediaBrowserServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val gearhead = "com.google.android.projection.gearhead"
    private val carUid = 10077

    /**
     * Closes and clears the shared database singleton; if it stayed set, the next test would reuse
     * this test's open database and its rows.
     */
    @After
    fun closeDatabase() {
        PlayedMediaItemDatabase.INSTANCE?.close()
        PlayedMediaItemDatabase.INSTANCE = null
    }

    @Test
    fun unknownCallerGetsNoRoot() {
        // Guards the premise: if carUid were the test process's own uid, the null result below
        // would not show how a foreign caller is treated.
        assertNotEquals(carUid, Process.myUid())
        val service = Robolectric.buildService(PlayerMediaBrowserService::class.java).create().get()
        // The three calls show what is accepted: a stranger package with carUid gets null,
        // gearhead with carUid gets the root, and uid 1000 gets the root with the stranger
        // package.
        assertNull(service.onGetRoot("com.example.other", carUid, null))
        assertEquals("root", service.onGetRoot(gearhead, carUid, null)!!.rootId)
        assertEquals("root", service.onGetRoot("com.example.other", 1000, null)!!.rootId)
    }

    @Test
    fun carBrowsesLikedSongsAndPlaysOne() {
        // The database is built with main-thread queries and set as the singleton before any
        // service is created, so the services see this instance and its two rows.
        val db = Room.databaseBuilder(context, PlayedMediaItemDatabase::class.java, "playedmediaitem_db.db")
            .allowMainThreadQueries().build()
        PlayedMediaItemDatabase.INSTANCE = db
        PlayedMediaItemCallable(db.playedListDao(), PlayedMediaItem(null, "low", "Low", "A", "1:00", null, 3), 0).call()
        PlayedMediaItemCallable(db.playedListDao(), PlayedMediaItem(null, "high", "High", "B", "2:00", null, 9), 0).call()

        val playerIntent = Intent(context, PlayerService::class.java)
        val playerService = Robolectric.buildService(PlayerService::class.java, playerIntent).create().get()
        // Makes a bindService for playerIntent hand back PlayerService's own binder under
        // Robolectric; without this, no bind for that intent reaches the service.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), playerService.onBind(playerIntent)
        )
        val component = ComponentName(context, PlayerMediaBrowserService::class.java)
        val browserIntent = Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component)
        val browserService = Robolectric.buildService(PlayerMediaBrowserService::class.java, browserIntent).create().get()
        // Does the same for the browser service. MediaBrowser.connect binds with the
        // SERVICE_INTERFACE action and this component, so browserIntent must match both.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            browserIntent, component, browserService.onBind(browserIntent)
        )

        // The car host calls with its own uid and package.
        ShadowBinder.setCallingUid(carUid)
        // Maps carUid to the gearhead package, so a package lookup for the calling uid agrees with
        // the package the caller claims.
        shadowOf(context.packageManager).setPackagesForUid(carUid, gearhead)
        // The browser's context reports gearhead as its package name, and MediaBrowser sends that
        // name in its connection request.
        val car = object : ContextWrapper(context) {
            override fun getPackageName() = gearhead
        }
        var connected = false
        val browser = MediaBrowser(car, component, object : MediaBrowser.ConnectionCallback() {
            override fun onConnected() {
                connected = true
            }
        }, null)
        browser.connect()
        idleUntil { connected }
        assertEquals("root", browser.root)
        assertTrue(browserService.bound)

        // Keyed by parent id. Each onChildrenLoaded call overwrites the entry, so a reload of the
        // same parent keeps only its latest list.
        val children = HashMap<String, List<MediaBrowser.MediaItem>>()
        val subscription = object : MediaBrowser.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowser.MediaItem>) {
                children[parentId] = items
            }
        }
        browser.subscribe(browser.root, subscription)
        idleUntil { "root" in children }
        // The root holds exactly two browsable folders in this order, and nothing playable sits at
        // the top level.
        assertEquals(listOf("favourites", "history"), children["root"]!!.map { it.mediaId })
        assertTrue(children["root"]!!.all { it.isBrowsable })

        browser.subscribe("favourites", subscription)
        idleUntil { "favourites" in children }
        val liked = children["favourites"]!!
        // high (credit 9) comes before low (credit 3), the same descending sortCredit order as the
        // database test.
        assertEquals(listOf("high", "low"), liked.map { it.mediaId })
        assertEquals(listOf("High", "Low"), liked.map { it.description.title.toString() })
        assertTrue(liked.all { it.isPlayable })

        // Nothing is loaded before the car asks to play, so a non-null item later can only come
        // from the dispatch below.
        assertNull(playerService.player.currentMediaItem)
        // Robolectric's session has no system side, so the car's playFromMediaId is handed to the
        // session the way the framework does: dispatched to the installed callback.
        assertEquals(playerService.mediaSession.sessionToken, browser.sessionToken)
        val session = playerService.mediaSession
        // RemoteUserInfo names the car's package and uid (pid 0) as the caller. callInstanceMethod
        // needs explicit parameter classes because the Bundle argument is null and cannot supply
        // its own type.
        val caller = ClassParameter(RemoteUserInfo::class.java, RemoteUserInfo(gearhead, 0, carUid))
        ReflectionHelpers.callInstanceMethod<Unit>(
            session, "dispatchPlayFromMediaId", caller,
            ClassParameter(String::class.java, "low"), ClassParameter(Bundle::class.java, null)
        )
        idleUntil { playerService.player.currentMediaItem != null }
        assertEquals("low", playerService.player.currentMediaItem!!.mediaId)
        // Two items: the test expects playFromMediaId to queue the whole favourites list and start
        // at the requested song.
        assertEquals(2, playerService.player.mediaItemCount)
        assertEquals("Low", playerService.player.currentMediaItem!!.mediaMetadata.title)
        assertTrue(playerService.player.playWhenReady)
        // Pause goes through the same callback path with the same caller, and the test expects it
        // to clear playWhenReady.
        ReflectionHelpers.callInstanceMethod<Unit>(session, "dispatchPause", caller)
        idleUntil { !playerService.player.playWhenReady }
        assertFalse(playerService.player.playWhenReady)
        browser.disconnect()
    }

    // At most about 2 s of waiting.
    private fun idleUntil(done: () -> Boolean) {
        // Idles the main looper before each check and returns as soon as done holds. After 200
        // rounds it returns without failing, so the assertion that follows reports the timeout.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
