/*
 * Moves a WebView's fullscreen video into the host activity's decor view, hides the system bars
 * and forces landscape, then undoes it when fullscreen ends. `mode` decides which activity class
 * the host is cast to. Mode 0 casts to `MainActivity` and also switches its content layout,
 * keep-screen-on flag and loading indicators; every other value casts to
 * `IframePlayerWithFragmentWithKotlinActivity`. `onShowCustomView` stores the previous system UI
 * flags, orientation and callback in fields that `onHideCustomView` reads back, so a hide needs an
 * earlier show. `getDefaultVideoPoster` returns a bitmap only while a custom view is attached.
 */
package app.ui

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity

/**
 * `mode` must match the real class of `activity`; with a mismatched value, the `as` cast in the
 * first callback throws `ClassCastException`.
 */
class FullscreenChromeClient(
    val activity: AppCompatActivity,
    val mode: Int
) : WebChromeClient() {

    /**
     * This field is non-null only between a show and the next hide. A show that finds it already
     * set is treated as a request to leave fullscreen.
     */
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    /**
     * These fields start at 0 and are overwritten on each show, before the flags and orientation
     * are changed.
     */
    var savedSystemUiVisibility = 0
    var savedOrientation = 0

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        when (mode) {
            0 -> {
                // MainActivity
                val mainActivity = activity as MainActivity
                mainActivity.binding.contentLayout.visibility = View.GONE

                // A second show while fullscreen is active works as a toggle. It tears down the
                // current view, and the new view is never attached. The content layout hidden just
                // above is made visible again by `onHideCustomView`.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view
                // These values are captured before anything is changed, so the hide can restore
                // the pre-fullscreen state.
                savedSystemUiVisibility = mainActivity.window.decorView.systemUiVisibility
                savedOrientation = mainActivity.requestedOrientation
                customViewCallback = callback
                val decor = mainActivity.window.decorView as FrameLayout
                // Matching the parent both ways, the custom view covers the whole decor view.
                decor.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // The `LAYOUT_*` flags let the video draw under the bars. `HIDE_NAVIGATION` and
                // `FULLSCREEN` hide the bars, and `IMMERSIVE` keeps them hidden until the user
                // swipes from an edge.
                mainActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE

                customView?.visibility = View.VISIBLE
                mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // `SENSOR_LANDSCAPE` allows either landscape direction, depending on how the
                // device is held.
                mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            else -> {
                // IframePlayerWithFragmentWithKotlinActivity
                val iframeActivity = activity as IframePlayerWithFragmentWithKotlinActivity

                if (customView != null) {
                    onHideCustomView()
                    return
                }
                // This branch is the same as mode 0, except that it leaves the content layout, the
                // custom view's visibility and keep-screen-on untouched.
                customView = view
                savedSystemUiVisibility = iframeActivity.window.decorView.systemUiVisibility
                savedOrientation = iframeActivity.requestedOrientation
                customViewCallback = callback
                val decor = iframeActivity.window.decorView as FrameLayout
                decor.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                iframeActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
                iframeActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (mode) {
            0 -> {
                // MainActivity
                super.onProgressChanged(view, newProgress)
                // Only a complete load (100) sets `isDirectBackgroundPlayBlocked` and hides the
                // loading UI. Partial progress changes nothing here.
                if (newProgress >= 100) {
                    val mainActivity = activity as MainActivity
                    mainActivity.isDirectBackgroundPlayBlocked = true
                    mainActivity.binding.progressBar.visibility = View.GONE
                    mainActivity.binding.loadingLayout.visibility = View.GONE
                }
            }

            else -> {
                // IframePlayerWithFragmentWithKotlinActivity
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * The result is null outside fullscreen. Inside fullscreen, both modes decode the same numeric
     * resource id and differ only in the activity cast.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        when (mode) {
            0 -> {
                // MainActivity
                return if (customView == null) null else BitmapFactory.decodeResource(
                    (activity as MainActivity).applicationContext.resources,
                    2130837573
                )
            }

            else -> {
                return if (customView == null) null else BitmapFactory.decodeResource(
                    (activity as IframePlayerWithFragmentWithKotlinActivity).applicationContext.resources,
                    2130837573
                )
            }
        }
    }

    override fun onHideCustomView() {
        when (mode) {
            0 -> {
                // MainActivity
                val mainActivity = activity as MainActivity
                (mainActivity.window.decorView as FrameLayout).removeView(customView)
                customView?.visibility = View.GONE
                mainActivity.binding.contentLayout.visibility = View.VISIBLE
                mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                customView = null
                mainActivity.window.decorView.systemUiVisibility = savedSystemUiVisibility
                mainActivity.requestedOrientation = savedOrientation
                // Only `onShowCustomView` sets `customViewCallback`, so calling this method
                // without a prior show makes `!!` throw.
                customViewCallback!!.onCustomViewHidden()
                customViewCallback = null

                // This replaces the saved orientation restored a few lines above, so mode 0 always
                // ends with an unspecified orientation.
                mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            else -> {
                // IframePlayerWithFragmentWithKotlinActivity
                val iframeActivity = activity as IframePlayerWithFragmentWithKotlinActivity
                (iframeActivity.window.decorView as FrameLayout).removeView(customView)
                customView = null
                iframeActivity.window.decorView.systemUiVisibility = savedSystemUiVisibility
                iframeActivity.requestedOrientation = savedOrientation
                customViewCallback!!.onCustomViewHidden()
                customViewCallback = null

                // Mode 1 and other non-zero modes end locked to portrait, whatever orientation was
                // saved.
                iframeActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
