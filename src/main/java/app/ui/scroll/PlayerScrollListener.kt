package app.ui.scroll

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorretro.tubemusic.ui.fragments.PlayerVideoFragment
import kotlinx.coroutines.launch

class PlayerScrollListener constructor(private val fragment: PlayerVideoFragment)
    : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                fragment.isScrolling = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // Fetches the next batch only when the last item is on screen, the list holds at least 5
        // items, a drag started this gesture and the next page may load. For example, first item 10
        // plus 6 visible reaches 16 total.
        if (!fragment.showProgress && !fragment.isLastPage
            && (visibleItemCount + firstVisibleItem >= totalItemCount)
            && firstVisibleItem >= 0 && totalItemCount >= 5
            && fragment.isScrolling && fragment.canLoadNextPage
        ) {
            // Cleared before launching, so later onScrolled calls in the same gesture cannot start
            // a second fetch.
            fragment.canLoadNextPage = false
            fragment.apply {
                videoViewModel.apply {
                    viewModelScope.launch {
                        fetchVideos()
                    }
                }
            }
            fragment.isScrolling = false
            // Runs DelayedFragmentTask on the main looper 100 ms later.
            Handler(Looper.getMainLooper())
                .postDelayed(DelayedFragmentTask(fragment,2), 100)
        }
    }
}
