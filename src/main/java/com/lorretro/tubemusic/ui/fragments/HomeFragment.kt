/*
 * Shows a two-column grid of home videos loaded through an activity-scoped VideoViewModel backed
 * by a shared Room HomeVideoDatabase. In onViewCreated, the ad settings come from the launching
 * intent, falling back to MainActivity, and the sort mode and refresh interval come from Paper
 * storage. These values must be resolved before setupRecyclerView, because the adapter is built
 * from them. Loads are started by refreshIfEmpty, the retry button and swipe-to-refresh, each
 * guarded by isLoading, which hideLoading clears. Results from resourceLiveData go to
 * ObserverDispatcher in mode 3, and onDestroy stores a random sort mode for the next start.
 */
package com.lorretro.tubemusic.ui.fragments

import app.ui2.VideoAdapter2
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.Room
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.databinding.FragmentHomeBinding
import com.lorretro.tubemusic.db.HomeVideoDatabase
import io.paperdb.Paper
import app.ui.scroll.HomeDelayedRunnable
import app.ui.scroll.HomeScrollListener
import listeners.HomeSpanSizeLookup
import app.player3.ObserverDispatcher
import repository.HomeVideoRepository
import app.viewmodel.HomeVideoViewModelFactory
import app.viewmodel.VideoViewModel

class HomeFragment : Fragment(R.layout.fragment_home) {
    lateinit var binding: FragmentHomeBinding
    lateinit var videoAdapter: VideoAdapter2
    lateinit var homeVideoViewModel: VideoViewModel
    lateinit var gridLayoutManager: GridLayoutManager
    var pageNumber = 0
    var baseAdNetwork: String? = null
    var mainAdmobNativeAdId: String? = null
    /**
     * Starts false and is set from the intent extra; a false value then falls back to
     * MainActivity.isAdAllowed.
     */
    var adAllow: Boolean = false
    var isLoading = false
    var showsAds = false
    var isFirstLoad = false
    val logTag = HomeFragment::class.java.simpleName
    var needsEmptyCheck = true

    /**
     * Replaced in onViewCreated by the stored mode, which defaults to 0, and sent to loadVideos as
     * a string.
     */
    var sortId = 1
    val spanCount = 2 // Video grid column count
    /**
     * Replaced from Paper in onViewCreated and then passed to the adapter, so it must be read
     * before setupRecyclerView.
     */
    var refreshIntervalMs: Long = 60000 // 1 minute in milliseconds
    var hasFetchedOnce = false  // Initially, data hasn't been fetched
    var initialPage = 1
    var autoRefresh  = true
    /**
     * Created once with the fragment, so the same listener instance is added to each new
     * RecyclerView when the view is recreated.
     */
    val scrollListener = HomeScrollListener(this)


    /**
     * INVISIBLE keeps the progress bar's space in the layout while the shimmer is removed
     * entirely; clearing isLoading lets the retry and swipe handlers start a load again.
     */
    fun hideLoading() {
        binding.progressBar.visibility = View.INVISIBLE

        // Hide shimmer layout
        binding.shimmerLayout.visibility = View.GONE

        isLoading = false
    }

    /**
     * Uses the current ad fields and refresh interval, so it must run after onViewCreated resolves
     * them; the !! fails with NullPointerException if the fragment is not attached.
     */
    fun setupRecyclerView() {
        Log.d(logTag, "setupRecyclerView: Activity baseAdNetwork: ${(requireActivity() as MainActivity).adNetworkName} and Fragment baseAdNetwork: $baseAdNetwork")
        videoAdapter = activity?.let {
            VideoAdapter2(
                it,
                it,
                refreshIntervalMs,
                baseAdNetwork,
                adAllow,
                mainAdmobNativeAdId
            )
        }!!

        gridLayoutManager = GridLayoutManager(activity, spanCount)
        gridLayoutManager.spanSizeLookup = HomeSpanSizeLookup(this)
        binding.recyclerView.apply {
            adapter = videoAdapter
            layoutManager = gridLayoutManager
            addOnScrollListener(scrollListener)
        }
        // Taps on grid items do nothing in this fragment.
        videoAdapter.onItemClick = { }
        Log.d(logTag, "Call for setupRecyclerView")
    }

    /**
     * If the adapter is null, null == 0 is false and nothing is shown; this method only ever shows
     * the empty layout and never hides it.
     */
    fun showEmptyViewIfNeeded() {
        if (binding.recyclerView.adapter?.itemCount == 0) {
            binding.emptyLayout.isVisible = true
            needsEmptyCheck = true
        }
    }

    // Loads videos when the activity asked for a reload and the list is still empty
    fun refreshIfEmpty() {
        // Every path clears reloadHomePending, so one request triggers at most one load; for
        // example, with the flag set, isLoading false and 5 items, no load runs and the flag is
        // still cleared.
        if ((requireActivity() as MainActivity).reloadHomePending && !isLoading) {
            if (binding.recyclerView.adapter?.itemCount == 0) {
                (requireActivity() as MainActivity).reloadHomePending = false
                homeVideoViewModel.loadVideos(sortId.toString())
                return
            }
        }
        (requireActivity() as MainActivity).reloadHomePending = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialize the binding here
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // This local value shadows the field, and the stored mode in 0..2 becomes sortId on the
        // next onViewCreated.
        val sortId = (0..2).random()
        Paper.book().write(getString(R.string.mode_key), sortId)
        Log.d(logTag, "onDestroy: Sort Id: $sortId")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {

        super.onResume()
        (requireActivity() as MainActivity).apply {
            isExitAllowed = false
            updateMusicFabMargin(true)
        }


        // Pull-to-refresh works only after MainActivity reports a first load.
        binding.swipeRefresh.isEnabled = (requireActivity() as MainActivity).isLoadedOnce
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Paper.init(requireActivity())
        baseAdNetwork = requireActivity().intent.getStringExtra("BASE_AD_NETWORK")
        mainAdmobNativeAdId = requireActivity().intent.getStringExtra("MAIN_ADMOB_NATIVE_AD_ID_1")
        // Missing extras give null for both strings and false for AD_ALLOW, which triggers the
        // fallbacks below.
        adAllow = requireActivity().intent.getBooleanExtra("AD_ALLOW", false)
        Log.d(logTag, "onViewCreated for intent: Activity baseAdNetwork: ${(requireActivity() as MainActivity).adNetworkName} and Fragment baseAdNetwork: $baseAdNetwork")

        if (baseAdNetwork == null && (requireActivity() as MainActivity).adNetworkName != null) {
            baseAdNetwork = (requireActivity() as MainActivity).adNetworkName
        }
        Log.d(logTag, "onViewCreated after get from MainActivity: Activity baseAdNetwork: ${(requireActivity() as MainActivity).adNetworkName} and Fragment baseAdNetwork: $baseAdNetwork")
        // Only a false value is replaced; true from the intent is kept even if the activity says
        // otherwise.
        if (!adAllow) {
            adAllow = (requireActivity() as MainActivity).isAdAllowed
        }
        Log.d(logTag, "onViewCreated after get from MainActivity: Activity ad_allow: ${(requireActivity() as MainActivity).isAdAllowed} and Fragment ad_allow: $adAllow")

        if (mainAdmobNativeAdId == null) {
            (requireActivity() as MainActivity).apply {
            }
        }

        sortId = Paper.book().read(getString(R.string.mode_key), 0)!!
        refreshIntervalMs = Paper.book().read(getString(R.string.refresh_interval), 60000L)!!
        Log.d(logTag, "onViewCreated: Sort Id: $sortId")

        // Reuse the shared database instance, creating it once under the lock
        val context: Context = requireActivity()
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // recheck inside keeps two threads from both building the database.
        var homeVideoDatabase = HomeVideoDatabase.INSTANCE
        if (homeVideoDatabase == null) {
            synchronized(HomeVideoDatabase.LOCK) {
                homeVideoDatabase = HomeVideoDatabase.INSTANCE
                if (homeVideoDatabase == null) {
                    homeVideoDatabase = Room.databaseBuilder(
                        context.applicationContext,
                        HomeVideoDatabase::class.java,
                        "homevideodata_db.db"
                    ).build()
                    HomeVideoDatabase.INSTANCE = homeVideoDatabase
                }
            }
        }
        val repository = HomeVideoRepository(homeVideoDatabase!!)
        val factory = HomeVideoViewModelFactory(requireActivity().application, repository)
        homeVideoViewModel = ViewModelProvider(requireActivity(), factory)[VideoViewModel::class.java]

        setupRecyclerView()

        val mainHandler = Handler(Looper.getMainLooper())

        // The runnable gets this fragment and 0 and runs on the main thread after 100 ms.
        val runnable = HomeDelayedRunnable(this, 0)
        (requireActivity() as MainActivity).apply {

            mainHandler.postDelayed(runnable, 100)
        }

        if (isLoading && binding.recyclerView.adapter?.itemCount == 0) {
            needsEmptyCheck = true
        }

        refreshIfEmpty()


        // Only a start-side icon is set; the zeros leave the other three sides without a drawable.
        binding.retryButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_connection,
            0,
            0,
            0
        )
        binding.retryButton.setOnClickListener {
            if (!isLoading) {
                homeVideoViewModel.loadVideos(sortId.toString())
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for the next view.
        homeVideoViewModel.resourceLiveData
            .observe(viewLifecycleOwner, ObserverDispatcher(this, 3))

        binding.swipeRefresh.isEnabled = (requireActivity() as MainActivity).isLoadedOnce
        // A new refresh restarts from initialPage and hides the separate progress bar because the
        // swipe spinner already shows progress; while a load is running, the spinner is stopped at
        // once and no new load starts.
        binding.swipeRefresh.setOnRefreshListener {

            if (!isLoading) {
                pageNumber = initialPage
                homeVideoViewModel.loadVideos(sortId.toString())
                binding.progressBar.isVisible = false
            } else binding.swipeRefresh.isRefreshing = false
        }
    }

}
