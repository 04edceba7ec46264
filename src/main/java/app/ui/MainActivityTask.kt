/*
 * Performs one of several MainActivity actions, picked by typeId, when called as a no-argument
 * function. invoke sends ids 1, 2 and 3 to invokeUnitBody and id 4 to activity.getPlayer(). It
 * sends 0 and every other id to invokeBooleanBody, so the caller gets Unit, the player or a
 * Boolean depending on the id.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.SimpleCacheManager
import io.paperdb.Paper
import java.io.File

class MainActivityTask(private val typeId: Int,
                        private val activity: MainActivity
                         )

    : () -> Any? {
    /**
     * Id 1 shows the full-list snackbar and id 2 rebuilds the media cache. Any other id (3 from
     * invoke) posts MainActivityUiStep(13, activity) to the main looper with zero delay, so it
     * runs on a later main-thread pass.
     */
    private fun invokeUnitBody() {when (typeId) {
        1 -> {
            val webView = activity.binding.webView
            MainActivity.showSnackbarWithMessage(activity,
                webView,
                "Your ${activity.getString(R.string.liked_songs)} list is already full, can't add more than 250")
        }
        2 -> {
            Log.d(/* tag = */ "TAG",
                /* msg = */ "clearAndReinitializeCache: called")
            // Release the media cache before its directory is removed, then create it again
            SimpleCacheManager.releaseCache()
            val cacheDir = activity.cacheDir
            if (cacheDir.exists()) {
                cacheDir.deleteRecursively()
            }
            val mediaCacheDir =
                File(activity.cacheDir,
                    "media_cache")
            if (mediaCacheDir.exists()) {
                mediaCacheDir.deleteRecursively()
            }
            SimpleCacheManager.getInstance(activity)
        }
        else -> Handler(Looper.getMainLooper()).postDelayed(MainActivityUiStep(13, activity), 0L)
    }
    }
    private fun invokeBooleanBody(): Boolean = when (typeId) {
        // True while there are fewer than 250 favourites: 249 gives true and 250 gives false,
        // matching the limit in the id 1 message.
        0 -> activity.favoriteItems.size < 250
        else -> {
            // Every id other than 0 lands here. The counter is raised and saved with Paper only
            // while the app is in the background, and the result is true in exactly that case.
            if (!MainActivity.isInForeground) {
                // Counts how often the background-play notice has been shown
                activity.toastShownCounter++
                Paper.book().write("ToastMessageShownCounterForDisableDirectBackgroundPlay",
                    activity.toastShownCounter)
            }
            !MainActivity.isInForeground
        }
    }
    override fun invoke() : Any?= when (typeId) {
        0 -> invokeBooleanBody()
        1, 2, 3 -> invokeUnitBody()
        4 -> activity.getPlayer()
        else -> invokeBooleanBody()
    }
}
