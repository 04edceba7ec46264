/*
 * Debounces search-box text changes. Each change cancels the job held in the passed-in reference
 * and launches a new main-scope job in its place. That job waits first if a search is pending. New
 * non-empty text then starts a fresh first-page search, while empty text resets the list state.
 * Last, the job sets the visibility of the empty-text view.
 */
package app.ui.scroll

import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.ui.fragments.SearchFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener (private val debounceJob: Ref.ObjectRef<Job?>,
                           private val fragment: SearchFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView handle submit in its default way.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Because the old job is cancelled first, typing fast during the delay leaves only the
        // last text to run.
        return debounceJob.let { queryDebounce ->
            queryDebounce.element?.cancel()
            queryDebounce.element = MainScope().launch {
                // The 500 ms wait applies only while searchPending is set; otherwise the text is
                // handled at once.
                if (fragment.searchPending) {
                    delay(500)
                }
                newText?.let { text ->
                    if (text.isNotEmpty()) {
                        // Text equal to the last query skips the refetch, so the same text again
                        // only hides the empty message.
                        if (text != (fragment.requireActivity() as MainActivity).lastSearchQuery) {
                            (fragment.requireActivity() as MainActivity).lastSearchChannelId = ""
                            fragment.isFirstLoad = true
                            fragment.binding.recyclerView.apply {
                                // Bottom padding of 50 dp in pixels; at density 2.0 this is 100
                                // px.
                                setPadding(0, 0, 0, (50 * Resources.getSystem().displayMetrics.density).toInt())
                            }
                            fragment.videoViewModel.apply {
                                // Clearing the response and setting page 1 makes the new query
                                // start from its first page.
                                videoResponse = null
                                pageNumber = 1
                                viewModelScope.launch {
                                    fetchVideoPage(text)
                                }
                            }
                            (fragment.requireActivity() as MainActivity).lastSearchQuery = text
                        }
                        fragment.hideEmptyText()
                    }
                    else {
                        // Empty text stores an empty query, resets paging and rebuilds the list
                        // without fetching anything.
                        fragment.isFirstLoad = true
                        (fragment.requireActivity() as MainActivity).lastSearchQuery = text
                        fragment.videoViewModel.apply {
                            videoResponse = null
                            pageNumber = 1
                        }
                        fragment.setupRecyclerView()
                        fragment.hideEmptyText()
                    }
                    // This runs after hideEmptyText, so for empty text the message ends up visible
                    // again.
                    if (text == "") {
                        fragment.binding.emptyText.visibility = View.VISIBLE
                    }
                    else {
                        fragment.binding.emptyText.visibility = View.GONE
                    }
                }
            }
            // Returning true reports the text change as handled.
            true
        }
    }
}
