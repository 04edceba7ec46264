/*
 * Follows the launch path end to end. It resolves the package's launcher intent and runs
 * SplashActivity until it starts MainActivity. It then binds a created PlayerService the same way
 * PlayerScreenTest does, and builds MainActivity from the splash's intent to check its first
 * state. Finally it prints the window's visible texts and draws the decor view into a PNG under
 * target.
 */
package com.lorretro.tubemusic

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lorretro.tubemusic.service.PlayerService
import com.lorretro.tubemusic.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start as a user sees it: the launcher intent opens the splash, which after its 2000 ms opens
 * the main screen. Prints the main screen's visible texts and writes it to target/start-screen.png
 * (README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun launcherOpensSplashThenMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Idling exactly 2000 ms of looper time runs the splash's delayed start;
        // nextStartedActivity is the intent it fired.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val playerIntent = Intent(context, PlayerService::class.java)
        val service = Robolectric.buildService(PlayerService::class.java, playerIntent).create().get()
        // Registered before MainActivity is built, so a bind made by the activity reaches this
        // service instance.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            playerIntent, ComponentName(context, PlayerService::class.java), service.onBind(playerIntent)
        )
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(main.getPlayer())
        // Nothing is queued at start, so the bound player has no current item.
        assertEquals(null, main.getPlayer()!!.player.currentMediaItem)
        assertEquals(View.GONE, main.binding.musicFab.visibility)
        assertEquals(View.GONE, main.binding.errorLayout.visibility)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(context.getString(R.string.app_name), toolbar.title)
        assertEquals(View.VISIBLE, main.binding.webView.visibility)
        // The web view's last loaded URL, as recorded by its shadow.
        assertEquals("https://m.youtube.com/", shadowOf(main.binding.webView).lastLoadedUrl)

        val root = main.window.decorView
        println("Main screen texts: " + visibleTexts(root))
        // The bitmap takes the laid-out decor view's size, which the qualifiers fix; drawing real
        // pixels needs the native graphics mode.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // target is made relative to the working directory the test runs in.
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first, parent before children. Recursion stops at any view not VISIBLE, so texts under
     * an invisible or gone parent are left out, and so is any TextView, button subclasses
     * included, with empty text.
     */
    private fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}
