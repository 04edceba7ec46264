package app.ui.scroll

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment

/**
 * Loads the next page of custom videos once the user has scrolled to the end of the list.
 */
class CustomVideoScrollListener(private val fragment: CustomVideoFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int, dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        // This throws unless the list uses a LinearLayoutManager.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        // Per the names, this is the first visible position (-1 when none), and childCount
        // is the number of attached children.
        val firstVisiblePosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val childCount = linearLayoutManager.childCount
        val itemCount = linearLayoutManager.itemCount
        if (!fragment.isLoading && !fragment.isLastPage) {
            // Example: first visible 25 and 6 attached children give 31 >= 30 items, so a page
            // loads. Lists under 30 items never page.
            if (childCount + firstVisiblePosition >= itemCount && firstVisiblePosition >= 0 && itemCount >= 30 && fragment.isScrolling && fragment.canLoadNextPage) {
                // Two gates: canLoadNextPage reopens after 100 ms, and isScrolling reopens only on
                // the next drag, so one drag triggers at most one page load.
                fragment.canLoadNextPage = false
                fragment.universalVideoViewModel.loadUniversalVideos(fragment.selectedSort.toString())
                fragment.isScrolling = false
                val handler = Handler()
                handler.postDelayed({
                    fragment.canLoadNextPage = true
                }, 100)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only a new drag re-arms paging; a fling or programmatic scroll does not.
            fragment.isScrolling = true
        }
    }
}
