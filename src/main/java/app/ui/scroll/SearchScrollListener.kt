/*
 * Drives endless scrolling for search results. A drag arms isScrolling. A later scroll that
 * reaches the list's end, with at least 30 items and no load in progress or last page reached,
 * fetches the next page for the stored last query. canLoadNextPage is cleared at once to block
 * repeats, and a delayed task is posted after 100 ms.
 */
package app.ui.scroll

import android.os.Handler
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.ui.fragments.SearchFragment
import kotlinx.coroutines.launch

class SearchScrollListener constructor(private val fragment: SearchFragment) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Only a user drag sets this flag, so programmatic scrolls do not set it.
                fragment.isScrolling = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        if (!fragment.isLoadingMore && !fragment.isLastPage) {
            // End test: with 6 children and item 25 first visible, 25 + 6 = 31 reaches 31 items.
            // When no item is visible, firstVisibleItem is -1, and the next check rejects that.
            if ((visibleItemCount + firstVisibleItem >= totalItemCount)
                && firstVisibleItem >= 0 && totalItemCount >= 30
                && fragment.isScrolling && fragment.canLoadNextPage
            ) {
                // This is cleared before the launch so that later scroll callbacks cannot queue a
                // second fetch.
                fragment.canLoadNextPage = false
                // A null or empty last query skips the fetch, but isScrolling is still reset and
                // the delayed task still posted.
                if ((fragment.requireActivity() as MainActivity).lastSearchQuery != null) {
                    val lastQuery = (fragment.requireActivity() as MainActivity).lastSearchQuery!!
                    if (lastQuery.isNotEmpty()) {
                        val query = (fragment.requireActivity() as MainActivity).lastSearchQuery
                        query?.let { queryText ->
                            fragment.videoViewModel.apply {
                                viewModelScope.launch {
                                    fetchVideoPage(queryText)
                                }
                            }
                        }
                    }
                }
                fragment.isScrolling = false
                Handler().postDelayed(DelayedSearchTask(fragment,1), 100)
            }
        }
    }
}
