/*
 * Shows a vertical list of videos for the player screen, backed by a view model that reads through
 * a repository over the local video database. onCreateView builds the binding from child views,
 * and onViewCreated then wires the adapter, view model, LiveData observer and retry button, so
 * both must run before loadInitialVideos or showEmptyState touch their lateinit fields.
 * loadInitialVideos reuses the host activity's saved list when it has one and otherwise starts the
 * first fetch. The public flags are state shared with the scroll listener, the delayed task and
 * the observer dispatcher, which each receive this fragment.
 */
package com.lorretro.tubemusic.ui.fragments

import app.ui2.VideoAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import app.core.VideoDatabaseProvider
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity
import databinding.ControlsBinding
import kotlinx.coroutines.launch
import app.ui.scroll.DelayedFragmentTask
import app.ui.scroll.PlayerScrollListener
import app.player3.ObserverDispatcher
import repository.VideoRepository
import app.viewmodel.SearchViewModelFactory
import app.viewmodel.VideoViewModel2

class PlayerVideoFragment : Fragment() {

    val TAG = "PlayerVideoFragment"
    lateinit var videoViewModel: VideoViewModel2

    lateinit var videoAdapter: VideoAdapter
    lateinit var binding: ControlsBinding
    var showProgress: Boolean = false  // Flag to track when to show progress bar
    var isLastPage = false
    var isScrolling = false
    /**
     * Starts true and is set true again by showEmptyState and onViewCreated; nothing in this class
     * sets it false.
     */
    var emptyStateShown = true
    /**
     * One-shot guard: loadInitialVideos clears it before launching the fetch, so a second call
     * cannot start a second initial fetch.
     */
    var initialLoadPending = true
    var canLoadNextPage = true


    /**
     * Built when the fragment is constructed and handed this fragment, so it can read and change
     * the paging flags above.
     */
    val scrollListener = PlayerScrollListener(this)

   

    /**
     * A null adapter makes the comparison false, so the empty state shows only when an attached
     * adapter reports exactly zero items.
     */
    fun showEmptyState() {
        if (binding.recyclerView.adapter?.itemCount == 0) {
            binding.emptyStateLayout.visibility = View.VISIBLE
            emptyStateShown = true
        }
    }

   /**
    * Needs onViewCreated to have run first, since it uses videoAdapter and videoViewModel; when
    * the activity's saved list is non-empty it is submitted and no fetch starts.
    */
   fun loadInitialVideos() {
        val existingList = (requireActivity() as IframePlayerWithFragmentWithKotlinActivity).savedVideoList
        if (!existingList.isNullOrEmpty()) {
            videoAdapter.differ.submitList(existingList)
            return
        }

        // All three must hold: the guard is unused, no progress is flagged, and the list is empty;
        // a null adapter fails the last check.
        if (initialLoadPending && !showProgress && binding.recyclerView.adapter?.itemCount == 0) {
            initialLoadPending = false
            // Launched in viewModelScope, so the fetch is tied to the view model's lifetime rather
            // than to this view.
            videoViewModel.viewModelScope.launch {
                videoViewModel.fetchVideos()
            }
            Log.d(TAG, "Call for initial VideoData")
            // Posted to the main looper with a 100 ms delay, so the task runs after this method
            // returns and after the fetch has been started.
            Handler(Looper.getMainLooper()).postDelayed(DelayedFragmentTask(this, 0), 100)
        }
}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(2131558498, container, false)
        // The root is expected to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        val rootLayout = view as RelativeLayout
        // Holds the id of the view being looked up, reported if it is missing
        var id = 2131362477
        // Views are looked up in a fixed order, and id is advanced before each lookup, so after a
        // failure id holds the first missing view; for example, a missing RecyclerView leaves id
        // at 2131362502 for the error.
        val retryButton = ViewBindings.findChildViewById<Button>(view, 2131362477)
        if (retryButton != null) {
            id = 2131362502
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362502)
            if (recyclerView != null) {
                id = 2131362542
                val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131362542)
                if (shimmerLayout != null) {
                    id = 2131362790
                    val emptyStateLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362790)
                    if (emptyStateLayout != null) {
                        id = 2131362795
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362795)
                        if (imageView != null) {
                            binding = ControlsBinding(
                                rootLayout, rootLayout, retryButton, recyclerView,
                                shimmerLayout, emptyStateLayout, imageView, 8
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception says which view was
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize ViewModel
        val videoRepository = VideoRepository(VideoDatabaseProvider.getDatabase(requireActivity().applicationContext))
        val videoViewModelFactory = SearchViewModelFactory(requireActivity().application, videoRepository)

        // Scoped to this fragment, so each fragment instance gets its own view model, unlike
        // SearchFragment, which scopes to the activity.
        videoViewModel = ViewModelProvider(this, videoViewModelFactory)[VideoViewModel2::class.java]


        // Set up RecyclerView
        videoAdapter = VideoAdapter(requireActivity())
        binding.recyclerView.apply {
            adapter = videoAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }


        // Handle item click to start video
        videoAdapter.onItemClick = { video ->
            when (activity) {
                is IframePlayerWithFragmentWithKotlinActivity -> {
                    (requireActivity() as IframePlayerWithFragmentWithKotlinActivity).startVideo(
                        video,
                    )
                }
            }


        }

        Log.d(TAG, "Call for setupRecyclerView")
        // ---- Flag to show progressbar ----
        if (showProgress && binding.recyclerView.adapter?.itemCount == 0) {
            // Reached only when showProgress is set and the list is empty; it just marks the empty
            // state and logs the count.
            emptyStateShown = true
            Log.d("Video Fragment", "Call for MiddleProgressbar Data Count: ${binding.recyclerView.adapter?.itemCount}")
        }


        // ---- Handle refresh and paging trigger ----
        videoViewModel.videosLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))


  // A host that is not the player activity makes the safe call null, which is not true, so the
  // offline toast is shown.
  binding.retryButton.setOnClickListener {
    if ((activity as? IframePlayerWithFragmentWithKotlinActivity)?.isOnline(requireContext()) == true) {
        binding.emptyStateLayout.visibility = View.GONE
        isLastPage = false
        // Resetting the page to 0 along with isLastPage makes the retry fetch start again from the
        // first page.
        videoViewModel.playerActivityVideosPage = 0
        videoViewModel.viewModelScope.launch {
            videoViewModel.fetchVideos()
        }
    } else {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
    }
  }

    }


    companion object {

        const val DEFAULT_VALUE = 0
    }
}
