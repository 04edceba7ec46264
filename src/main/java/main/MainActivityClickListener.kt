/*
 * Picks one of three main-activity actions by kind: kinds 0 and 1 queue a MainActivityUiStep on
 * the main looper, and any other kind reloads the web view directly.
 */
package main

import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.MainActivityUiStep
import com.lorretro.tubemusic.MainActivity

/**
 * MainActivity's click listeners: 0 the music FAB plays the page's video as audio, 1 the error
 * layout retries the page, 2 the toolbar title goes back to the home page.
 */
class MainActivityClickListener(private val kind: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Posting instead of calling run() delays the step to a later pass of the main
            // thread's queue, after this click returns.
            0 -> Handler(Looper.getMainLooper()).post(MainActivityUiStep(11, activity))
            1 -> Handler(Looper.getMainLooper()).post(MainActivityUiStep(7, activity))
            else -> activity.reloadWebViewWithPlayback()
        }
    }
}
