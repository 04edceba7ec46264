/*
 * Shows the user's favourite videos from VideoDatabase in a vertical list whose last element sits
 * at the top, with swipe handling delegated to FavouriteSwipeCallback. The list is fed by the
 * activity-scoped VideoViewModel2: each allVideos emission replaces videoList and hands a copy to
 * ObserverDispatcher, and if pendingReload was set, that emission also scrolls to the last row. A
 * row tap, allowed only while canNavigate is true, asks MainActivity to play the tapped video,
 * passing the id of videoList's last element as the second argument. The buttons close or show the
 * player, animate the reload button, or pop back.
 */
package com.lorretro.tubemusic.ui.fragments

import app.ui2.VideoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.databinding.FragmentFavouriteBinding
import com.lorretro.tubemusic.db.VideoDatabase
import com.lorretro.tubemusic.models.VideoData
import listeners.FavouriteSwipeCallback
import repository.VideoRepository
import app.viewmodel.SearchViewModelFactory
import app.viewmodel.VideoViewModel2
import app.player3.ObserverDispatcher

class FavouriteFragment : Fragment(R.layout.fragment_favourite) {

    lateinit var binding: FragmentFavouriteBinding
    lateinit var favouriteVideoAdapter: VideoAdapter
    lateinit var videoViewModel: VideoViewModel2
    /**
     * Rebuilt on every database emission, so it always mirrors the latest favourites rather than
     * accumulating them; it stays null until onViewCreated assigns an empty list.
     */
    var videoList: ArrayList<VideoData>? = null
    /**
     * When true, the next allVideos emission scrolls to the last row and then clears this flag.
     */
    var pendingReload = false
    var canNavigate = true

    val swipeRightAnim by lazy {
        CustomAnimation().slideToLeftAnim()
    }
    val swipeLeftAnim by lazy {
        CustomAnimation().slideToRightAnim()
    }
    val reloadFabRotate by lazy {
        CustomAnimation().reloadFabAnim()
    }
    val reloadFabRevRotate by lazy {
        CustomAnimation().reloadFabAnimReverse()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFavouriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).apply {
            isExitAllowed = true
            updateMusicFabMargin(true)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags are reset here because the fragment instance can outlive its view and keep
        // stale values from an earlier view.
        pendingReload = false
        canNavigate = true

        val database = VideoDatabase.getInstance(requireActivity()) // Get your database instance
        val repository = VideoRepository(database) // Create your repository
        val factory = SearchViewModelFactory(
            requireActivity().application,
            repository
        ) // Use the factory
        // Scoping to the activity shares one VideoViewModel2 with other screens of the same
        // activity, and the factory is used only when none exists yet.
        videoViewModel =
            ViewModelProvider(requireActivity(), factory)[VideoViewModel2::class.java]
        videoList = ArrayList()
        // Initialize favourite adapter
        favouriteVideoAdapter  = activity?.let { VideoAdapter(it) }!!
        val linearLayoutManager = LinearLayoutManager(activity)
        // Together with stackFromEnd, index 0 is drawn at the bottom and the last index at the
        // top, so for [A, B, C] the list shows C, B, A from top to bottom.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        binding.recyclerView.apply {
            adapter = favouriteVideoAdapter
            layoutManager = linearLayoutManager
        }

        // Plays selected video on click
        favouriteVideoAdapter.onItemClick = { data ->
            if (canNavigate) {
                (requireActivity() as MainActivity).playVideoInPlayer(
                    data.video_id,
                    videoList!![videoList!!.size - 1].video_id
                )
            }
        }

        // The callback gets both the fragment and its root view, so swipe actions can reach this
        // fragment's fields.
        val itemTouchHelper = ItemTouchHelper(FavouriteSwipeCallback(this, view))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        //observe all video data from database
        videoViewModel.allVideos.observe(viewLifecycleOwner, { videoDataList ->
            videoList = ArrayList()
            // A fresh list is filled on each emission, so an empty emission leaves videoList empty
            // rather than keeping old rows.
            videoDataList.forEach { videoData ->
                    videoList!!.add(videoData)
            }

            // Any reload-button rotation is stopped as soon as data arrives.
            binding.reloadFab.clearAnimation()
            // A copy each time (the differ skips a list it already holds); ObserverDispatcher 2 also
            // queues the favourites for the player, which a row's tap plays from.
            ObserverDispatcher(this, 2).onChanged(ArrayList(videoList!!))

            if (pendingReload) {

                // Scroll to bottom on deleting a video. Animation to delete a video gets jammed otherwise
                binding.recyclerView.scrollToPosition(videoList!!.size - 1)
                pendingReload = false
            }


        })

        binding.closePlayerFab.setOnClickListener {
            (requireActivity() as MainActivity).apply {
                detachElExoPlayer(true)
            }
        }

        // The reload button only plays rotation animations; the list itself changes only through
        // the observer above.
        binding.reloadFab.setOnClickListener {
            binding.reloadFab.startAnimation(reloadFabRotate)
            binding.reloadFab.startAnimation(reloadFabRevRotate)
        }

        binding.closeForYouFav.setOnClickListener {
            view.findNavController().popBackStack()
        }
        // Opens the player destination without closing this screen.
        binding.showPlayerFab.setOnClickListener {
            it.findNavController().navigate(R.id.playerScreen)
        }
    }
}
