package app.ui.scroll

import android.util.Log
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.ui.fragments.HomeFragment

/**
 * Delayed task of the home screen: action 0 only logs, any other action re-enables paging.
 */
class HomeDelayedRunnable(private val fragment: HomeFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // The cast still runs and throws if the fragment is detached or its host is not
                // MainActivity.
                val mainActivity = fragment.requireActivity() as MainActivity
                Log.e(
                    "Home Fragment",
                    "With delay Call for Initial Data from Activity is allowed"
                )
            }
            else -> {
                // This reopens the paging gate that HomeScrollListener closes before each page
                // load.
                fragment.autoRefresh = true
            }
        }
    }
}
