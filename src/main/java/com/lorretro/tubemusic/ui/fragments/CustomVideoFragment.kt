/*
 * Shows a single-column list of custom songs, loaded page by page through a view model backed by a
 * shared Room database, in a sort order the user picks. onCreateView builds the view binding by
 * hand. onViewCreated then wires up the view model, the adapter, the click listeners and an
 * observer of the view model's resource data, and starts the first load if the list is empty.
 * Changing the sort stores it on the hosting MainActivity, rebuilds the adapter and restarts
 * paging from page 1. The isLoading flag blocks a new sort and the initial load until hideLoading
 * clears it.
 */
package com.lorretro.tubemusic.ui.fragments

import app.ui2.VideoAdapter2
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.db.UniversalVideoDatabase
import com.squareup.picasso.Picasso
import databinding.CustomVideoFragmentBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.scroll.CustomVideoClickListener
import app.ui.scroll.CustomVideoScrollListener
import app.player3.ObserverDispatcher
import repository.UniversalVideoRepository
import app.viewmodel.UniversalVideoViewModelFactory
import app.viewmodel.UniversalVideoViewModel

class CustomVideoFragment : Fragment(R.layout.custom_video_fragment) {

    lateinit var universalVideoViewModel: UniversalVideoViewModel
    lateinit var videoWithNativeAdAdapter: VideoAdapter2
    /**
     * Sort code: 0, 1 and 2 select the first three titles, and any other value selects "Sorted by
     * Size". It is restored from the activity in onViewCreated.
     */
    var selectedSort: Int = 0
    lateinit var binding: CustomVideoFragmentBinding
    /**
     * Read by applySortFilter and loadInitialIfEmpty, and cleared by hideLoading.
     */
    var isLoading = false
    var isLastPage = false
    var isScrolling = false
    /**
     * Set to true by loadFirstPage, and by showEmptyMessage when the list is empty.
     */
    var needsReload = true
    /**
     * One-shot flag: loadInitialIfEmpty clears it, so the automatic first load runs at most once
     * per fragment instance.
     */
    var shouldLoadInitial = true
    var canLoadNextPage = true
    /**
     * One listener instance, created with this fragment and attached to the list in
     * setupRecyclerView.
     */
    val scrollListener = CustomVideoScrollListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.custom_video_fragment, container, false)
        val layout = view as RelativeLayout
        // Every child view of the layout must be present; the first missing one is reported
        var missingId = R.id.header_layout
        // Each failed lookup leaves the run block early with missingId still holding that view's
        // ID. The return at the end of the block returns from onCreateView itself, so the throw
        // below runs only on failure.
        run {
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.header_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.empty_message
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.image_button
            val imageButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.loading_bar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.filter_button
            val filterButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.profile_image
            val profileImage = ViewBindings.findChildViewById<CircleImageView>(view, missingId) ?: return@run
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.empty_layout
            val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.empty_image
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            binding = CustomVideoFragmentBinding(
                layout,
                imageButton,
                progressBar,
                loadingBar,
                filterButton,
                recyclerView,
                profileImage,
                titleText,
                emptyLayout
            )
            return layout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sort is kept on the activity and written back by applySortFilter, so a recreated
        // fragment reopens with the last sort chosen.
        selectedSort = (requireActivity() as MainActivity).consecutivePlayCount

        val applicationContext = requireActivity().applicationContext
        // Checked once outside and once inside the lock, so two callers that both see null do not
        // each build a database.
        val database = UniversalVideoDatabase.INSTANCE ?: synchronized(UniversalVideoDatabase.LOCK) {
            UniversalVideoDatabase.INSTANCE ?: Room.databaseBuilder(
                applicationContext.applicationContext,
                UniversalVideoDatabase::class.java,
                "universalvideodata_db.db"
            ).build().also { UniversalVideoDatabase.INSTANCE = it }
        }
        val provider = UniversalVideoRepository(database)
        val factory = UniversalVideoViewModelFactory(requireActivity().application, provider)
        // Scoped to this fragment, so the same view model comes back while the fragment lives; the
        // factory is used only when one must be created.
        universalVideoViewModel = ViewModelProvider(this, factory).get(UniversalVideoViewModel::class.java)

        // The adapter must exist before loadInitialIfEmpty runs. With no adapter, itemCount is
        // null rather than 0 and no load would start.
        setupRecyclerView()
        updateSortTitle(selectedSort)
        // Manually trigger first-time load only if needed
        loadInitialIfEmpty()


        binding.filterButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24, 0, 0, 0)
        binding.filterButton.setOnClickListener(CustomVideoClickListener(this, 0))

        binding.imageButton.setOnClickListener(CustomVideoClickListener(this, 1))

        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        universalVideoViewModel.resourceLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
    }


    fun updateSortTitle(sort: Int) {
        // Any exception thrown while clearing the image is ignored, so the title below is still
        // set.
        try {
            // A null path cancels any pending request on the view and clears its image
            Picasso.get().load(null as String?).into(binding.profileImage)
        } catch (e: Exception) { }

        when (sort) {
            0 -> binding.titleText.text = "Custom Songs - New Uploads "
            1 -> binding.titleText.text = "Custom Songs - Mostly Viewed"
            2 -> binding.titleText.text = "Custom Songs - Sorted by Name"
            else -> binding.titleText.text = "Custom Songs - Sorted by Size"
        }
    }

    fun setupRecyclerView() {
        // Builds a new adapter on every call, which drops the items of the old one. The !! throws
        // if the fragment is not attached to an activity.
        videoWithNativeAdAdapter = activity?.let {
            VideoAdapter2(
                it,
                it,
                (requireActivity() as MainActivity).requestIntervalMs,
                (requireActivity() as MainActivity).adNetworkName,
                (requireActivity() as MainActivity).isAdAllowed,
                null
            )
        }!!
        binding.recyclerView.apply {
            adapter = videoWithNativeAdAdapter
            // A span count of 1 gives a single column.
            layoutManager = GridLayoutManager(activity, 1)
            addOnScrollListener(scrollListener)
        }

        // Item taps get an empty handler.
        videoWithNativeAdAdapter.onItemClick = { }
        Log.d("Custom Video Fragment", "Call for setupRecyclerView")
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).isExitAllowed = true
        (requireActivity() as MainActivity).updateMusicFabMargin(false)

    }


    fun applySortFilter(sort: Int) {
        // Both checks return after a toast and change nothing.
        if (isLoading) {
            Toast.makeText(activity, "Still loading, Try again.", Toast.LENGTH_SHORT).show()
            return
        } else if (sort == selectedSort) {
            Toast.makeText(activity, "Already Filtered.", Toast.LENGTH_SHORT).show()
            return
        }

        // Must be set before loadFirstPage, which reads it. For example, going from sort 0 to sort
        // 2 sets the title to "Sorted by Name" and requests "2".
        selectedSort = sort


        (requireActivity() as MainActivity).consecutivePlayCount = sort


        updateSortTitle(sort)

        setupRecyclerView()
        loadFirstPage()

    }

    fun loadFirstPage() {
        needsReload = true
        // 50 dp in pixels at the system density; at a density of 2.0 this is 100 px of bottom
        // padding.
        binding.recyclerView?.setPadding(0, 0, 0, (50 * Resources.getSystem().displayMetrics.density).toInt())

        // A null accumulated response and page 1 restart paging from the first page. The sort is sent as its
        // string form, such as "2".
        universalVideoViewModel.accumulatedResponse = null
        universalVideoViewModel.pageNumber = 1
        universalVideoViewModel.loadUniversalVideos(selectedSort.toString())
    }


    fun showEmptyMessage() {
        // Only an adapter with zero items shows the empty layout. With a null adapter the
        // comparison is false and nothing is shown.
        if (binding.recyclerView?.adapter?.itemCount == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            needsReload = true
        }
    }

    fun hideLoading() {
        // INVISIBLE hides both bars but keeps their space in the layout. Clearing isLoading lets a
        // new sort or the initial load proceed.
        binding.loadingBar.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        isLoading = false
    }

    fun loadInitialIfEmpty() {
        // All three must hold: the one-shot flag is unused, no load is running, and the adapter
        // exists with zero items.
        if (shouldLoadInitial && !isLoading && binding.recyclerView?.adapter?.itemCount == 0) {
            shouldLoadInitial = false
            loadFirstPage()
            Log.e("Custom Video Fragment" , "Call for Initial Custom VideoData")
        }
    }

}
