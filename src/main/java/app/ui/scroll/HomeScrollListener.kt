/*
 * Loads more home videos when a drag reaches the end of the list, using fragment flags as gates.
 * isFirstLoad is set on each drag and cleared by a load. autoRefresh is cleared by a load and
 * restored 100 ms later by HomeDelayedRunnable, so one drag triggers at most one request.
 */
package app.ui.scroll

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorretro.tubemusic.ui.fragments.HomeFragment

/**
 * Loads the next page of home videos once the user has scrolled to the end of the list.
 */
class HomeScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int, dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val firstVisiblePosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val childCount = linearLayoutManager.childCount
        val itemCount = linearLayoutManager.itemCount
        if (!fragment.isLoading) {
            // Example: with 30 items, 6 attached children and the first visible item at 24, the
            // sum 6 + 24 = 30 reaches itemCount. Lists under 30 items, an empty list (position -1)
            // and a fragment showing ads never load another page.
            if (!fragment.showsAds) if (childCount + firstVisiblePosition >= itemCount && firstVisiblePosition >= 0 && itemCount >= 30 && fragment.isFirstLoad && fragment.autoRefresh) {
                fragment.autoRefresh = false
                fragment.homeVideoViewModel.loadVideos(fragment.sortId.toString())
                fragment.isFirstLoad = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(HomeDelayedRunnable(fragment, 1), 100)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.isFirstLoad = true
        }
    }
}
