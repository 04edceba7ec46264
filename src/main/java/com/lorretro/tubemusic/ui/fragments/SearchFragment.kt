/*
 * Runs a video search screen that shows results in a two-column grid with an ad-aware adapter,
 * using a view model scoped to the activity so that its state outlives this fragment's view.
 * onViewCreated builds the view model, sets up the list, attaches a query listener that shares a
 * job holder for the running search, and observes the results through an observer dispatcher given
 * this fragment. onResume restores the last query stored on MainActivity, or rebuilds the list
 * when there is none. The public flags are state shared with the scroll listener, query listener
 * and dispatcher, and the hosting activity must be MainActivity, since several casts depend on it.
 */
package com.lorretro.tubemusic.ui.fragments

import app.ui2.VideoAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.db.VideoDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import layouts.FragmentBinding
import app.ui.scroll.SearchQueryListener
import app.ui.scroll.SearchScrollListener
import app.player3.ObserverDispatcher
import repository.VideoRepository
import app.viewmodel.SearchViewModelFactory
import app.viewmodel.VideoViewModel2

class SearchFragment : Fragment(R.layout.fragment_search) {

    lateinit var videoViewModel: VideoViewModel2
    /**
     * Set false in onViewCreated before the query listener is attached, and set true only at the
     * end of onResume.
     */
    var searchPending: Boolean = false

    lateinit var videoAdapter: VideoAdapter2
    lateinit var binding: FragmentBinding
    /**
     * Cleared by hideProgressBars, so whichever code hides the bars also ends the current page
     * load.
     */
    var isLoadingMore = false
    var isLastPage = false
    var isScrolling = false
    var isFirstLoad = true
    var canLoadNextPage = true

    fun hideEmptyText() {
        binding.emptyText.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps both bars' layout space, so hiding them does not shift the views around
     * them.
     */
    fun hideProgressBars() {
        // Hide both progress bars
        binding.progressBar.visibility = View.INVISIBLE
        binding.pagingProgressBar.visibility = View.INVISIBLE
        // Reset the paging flag
        isLoadingMore = false
    }

   /**
    * Each call builds a new VideoAdapter2 and sets it on the RecyclerView, so the adapter's
    * earlier list is replaced; it runs from onViewCreated and again from onResume when there is no
    * query.
    */
   fun setupRecyclerView() {
    // Ad settings come from MainActivity; any other host throws ClassCastException here.
    val requestIntervalMs = (requireActivity() as MainActivity).requestIntervalMs
    val adNetworkName = (requireActivity() as MainActivity).adNetworkName
    val isAdAllowed = (requireActivity() as MainActivity).isAdAllowed
    // The not-null assertion throws NullPointerException if the fragment is detached when this
    // runs.
    videoAdapter = activity?.let {
        VideoAdapter2(it, it, requestIntervalMs, adNetworkName, isAdAllowed, null)
    }!!
    binding.recyclerView.apply {
        adapter = videoAdapter
        // Two items per row.
        layoutManager = GridLayoutManager(activity, 2)
        addOnScrollListener(scrollListener)
    }

    // Saving the query and marking the search as latest before startVideo lets onResume put the
    // query back when the user returns.
    videoAdapter.onItemClick = { video ->
        val mainActivity = requireActivity() as MainActivity
        mainActivity.lastSearchQuery = binding.searchView.query.toString()
        mainActivity.isSearchLatest = true
        mainActivity.startVideo(video = video)
    }
}

    // scroll State triggered when the user scrolls the RV

    val scrollListener = SearchScrollListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = 2131362005
        // Lookups run in a fixed order, with id updated before each one, so a missing SearchView,
        // for example, leaves id at 2131362520 for the error message.
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362005)
        if (linearLayout != null) {
            id = 2131362108
            val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362108)
            if (emptyText != null) {
                id = 2131362331
                val pagingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362331)
                if (pagingProgressBar != null) {
                    id = 2131362438
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362438)
                    if (progressBar != null) {
                        id = 2131362506
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362506)
                        if (recyclerView != null) {
                            // Cast only after the RecyclerView is found; a root that is not a
                            // RelativeLayout throws ClassCastException.
                            val rootLayout = view as RelativeLayout
                            id = 2131362520
                            val searchView = ViewBindings.findChildViewById<SearchView>(view, 2131362520)
                            if (searchView != null) {
                                id = 2131362808
                                val statusText = ViewBindings.findChildViewById<TextView>(view, 2131362808)
                                if (statusText != null) {
                                    // The root layout fills two binding slots, as the root and as
                                    // a child reference.
                                    binding = FragmentBinding(
                                        rootLayout, linearLayout, emptyText, pagingProgressBar, progressBar,
                                        recyclerView, rootLayout, searchView, statusText, 8
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view by its resource name rather than its numeric id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Marks exit as allowed on MainActivity and adjusts the music button's margin before it
     * restores the search state.
     */
    override fun onResume() {
        super.onResume()
        val mainActivity = requireActivity() as MainActivity
        mainActivity.isExitAllowed = true
        (requireActivity() as MainActivity).updateMusicFabMargin(true)
        val query = (requireActivity() as MainActivity).lastSearchQuery
        // Only an empty, non-null saved query shows the status text; a null query takes the else
        // branch and hides it.
        if (query?.isEmpty() == true) {
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.statusText.visibility = View.GONE
        }
        // Only an empty search box is restored: a saved query is put back without submitting it,
        // and with no saved query the list is rebuilt.
        if (binding.searchView.query.isEmpty()) {
            val query = (requireActivity() as MainActivity).lastSearchQuery
            if (!query.isNullOrEmpty()) {
                binding.searchView.setQuery(query, false)
            } else {
                setupRecyclerView()
            }
        }
        // Text typed from now on waits SearchQueryListener's 500 ms debounce.
        searchPending = true
    }

    /**
     * Scoped to the activity, so this fragment gets the same VideoViewModel2 instance each time it
     * is recreated under that activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().application
        val videoRepository = VideoRepository(VideoDatabase.getInstance(requireActivity().applicationContext))
        val viewModelFactory = SearchViewModelFactory(application, videoRepository)

        videoViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[VideoViewModel2::class.java]

        setupRecyclerView()

        searchPending = false
        // Shared with the query listener so it can replace the running search job
        val job = Ref.ObjectRef<Job?>()

        // The listener receives the shared job holder, so a new query can replace the search job
        // that is still running.
        binding.searchView.setOnQueryTextListener(SearchQueryListener(job, this))
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The keyboard is shown only when focus is gained; losing focus does nothing here.
                Utils.showSoftKeyboard(requireActivity())
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // results are never delivered to a discarded binding.
        videoViewModel.videos.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 5)
        )
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
