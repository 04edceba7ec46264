/*
 * Receives LiveData values and applies them to one of six screens, chosen by the type given at
 * construction: 0 the player activity's own video list, 1 CustomVideoFragment, 2
 * FavouriteFragment, 3 HomeFragment, 4 PlayerVideoFragment, and any other value SearchFragment. On
 * each update both target and value are cast to the classes that type expects, so a mismatched
 * pairing throws ClassCastException. Four branches unpack a Resource: Success hides loading views
 * and submits the page to an adapter's differ, Error hides loading views, and Loading shows
 * progress views. Types 0 and 2 receive plain lists instead.
 */
package app.player3

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.HomeVideoDataResponse
import com.lorretro.tubemusic.models.Song
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.models.VideoResponse
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment
import com.lorretro.tubemusic.ui.fragments.FavouriteFragment
import com.lorretro.tubemusic.ui.fragments.HomeFragment
import com.lorretro.tubemusic.ui.fragments.PlayerVideoFragment
import com.lorretro.tubemusic.ui.fragments.SearchFragment
import com.lorretro.tubemusic.util.Resource

import app.ui.scroll.DelayedFragmentTask
import app.ui.scroll.DelayedSearchTask

import io.paperdb.Paper

// Routes a LiveData update to the screen selected by type.
class ObserverDispatcher(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The list must be an ArrayList at runtime; it replaces videoList before the
                // highlight is refreshed, and only after that are favourite additions or removals
                // allowed again.
                val targetActivity = target as IframePlayerWithFragmentWithKotlinActivity
                val list = value as List<VideoData>
                targetActivity.videoList = list as ArrayList<VideoData>
                targetActivity.updateCurrentVideoHighlight()
                targetActivity.favouriteAddOrRemoveIsAllowed = true
                targetActivity.log("favouriteAddOrRemoveIsAllowed: " + targetActivity.favouriteAddOrRemoveIsAllowed)
            }

            1 -> {
                val targetFragment = target as CustomVideoFragment
                // The generic cast is unchecked, so only the is-checks below inspect the runtime
                // class; a Resource of another payload type would fail later, where its data is
                // read.
                val response = value as Resource<VideoResponse>
                if (response is Resource.Success) {
                    targetFragment.hideLoading()
                    // When data is null, only hideLoading runs and the list keeps its previous
                    // contents.
                    response.data?.let { resp ->
                        if (resp.video_data.toList().size > 0) {
                            // Clearing needsReload after a non-empty page stops later Loading
                            // updates from showing the full-screen loadingBar.
                            targetFragment.needsReload = false
                            targetFragment.videoWithNativeAdAdapter.differ.submitList(
                                (
                                    resp.video_data
                                ).toList()
                            )
                            // Integer division: with total_data_count 95, 95 / 30 = 3, so the page
                            // is last when pageNumber equals 5.
                            targetFragment.isLastPage =
                                targetFragment.universalVideoViewModel.pageNumber == resp.total_data_count / 30 + 2
                            if (targetFragment.isLastPage) {
                                // Once the last page has arrived, the RecyclerView's bottom
                                // padding is removed.
                                targetFragment.binding.recyclerView.setPadding(0, 0, 0, 0)
                            }
                            targetFragment.binding.emptyLayout.visibility = View.GONE
                        } else {
                            targetFragment.showEmptyMessage()
                        }
                    }
                } else if (response is Resource.Error) {
                    // Errors hide loading and show the empty message; the message itself is not
                    // used.
                    targetFragment.hideLoading()
                    targetFragment.showEmptyMessage()
                    response.message?.let { errorMsg ->
                    }
                } else if (response is Resource.Loading) {
                    // The full loadingBar appears only while needsReload is set, and the small
                    // progressBar only when the list already holds items, that is while a further
                    // page loads.
                    if (targetFragment.needsReload) targetFragment.binding.loadingBar.visibility =
                        View.VISIBLE
                    if (targetFragment.binding.recyclerView.adapter != null && targetFragment.binding.recyclerView.adapter!!.itemCount != 0) targetFragment.binding.progressBar.visibility =
                        View.VISIBLE
                    targetFragment.isLoading = true
                    targetFragment.binding.emptyLayout.visibility = View.GONE
                }
            }

            2 -> {
                val targetFragment = target as FavouriteFragment
                // A null list skips the update entirely, keeping the old adapter contents and the
                // old playbackQueue.
                val videos = value as List<VideoData>?
                if (videos != null) {
                    // The list must be an ArrayList at runtime, or this cast throws. It also must
                    // be non-null for the playbackQueue rebuild below.
                    targetFragment.videoList = videos as ArrayList<VideoData>
                    targetFragment.favouriteVideoAdapter.differ.submitList(videos)
                    val activity = targetFragment.requireActivity() as MainActivity
                    // The non-null assertion holds because videoList was assigned from a non-null
                    // list just above.
                    val favourites = targetFragment.videoList!!
                    // playbackQueue is replaced, not added to, on every update. An empty favourites
                    // list leaves it empty because the loop does not run.
                    activity.playbackQueue = ArrayList()
                    // Queue the favourites in reverse order
                    for (i in favourites.size - 1 downTo 0) {
                        // Each favourite becomes a Song with null as its sixth argument and a
                        // fixed long as its last; favourites A, B, C end up queued as C, B, A.
                        val song = Song(
                            favourites[i].video_id,
                            favourites[i].title,
                            favourites[i].channel_title,
                            favourites[i].duration,
                            favourites[i].thumbnail,
                            null,
                            895286L
                        )
                        activity.playbackQueue!!.add(song)
                    }
                }
                // emptyText shows only for a non-null empty list; a null list hides it, just as a
                // non-empty one does.
                if (videos != null && videos.size == 0) {
                    targetFragment.binding.emptyText.visibility = View.VISIBLE
                } else {
                    targetFragment.binding.emptyText.visibility = View.GONE
                }
            }

            3 -> {
                val targetFragment = target as HomeFragment
                val response = value as Resource<HomeVideoDataResponse>
                if (response is Resource.Success) {

                    targetFragment.hideLoading()
                    // hasFetchedOnce marks a refresh in progress: on success, the current
                    // pageNumber becomes sortId, is persisted with Paper under the sort_id string
                    // key, and the RecyclerView is set up again.
                    if (targetFragment.hasFetchedOnce) {
                        targetFragment.sortId = targetFragment.pageNumber
                        Paper.book()
                            .write(targetFragment.getString(R.string.sort_id), targetFragment.sortId)
                        Log.d(
                            targetFragment.logTag,
                            "Success response when refreshing: Sort Id: ${targetFragment.sortId}"
                        )
                        targetFragment.setupRecyclerView()
                    }
                    // Refresh state is reset after the hasFetchedOnce check above, because that
                    // check needs the flag before it is cleared: the spinner stops, swipe is
                    // disabled, and the activity's isLoadedOnce is cleared.
                    targetFragment.binding.swipeRefresh.isRefreshing = false
                    (targetFragment.requireActivity() as MainActivity).isLoadedOnce = false
                    targetFragment.binding.swipeRefresh.isEnabled = false
                    targetFragment.hasFetchedOnce = false

                    response.data?.let { resp ->

                        val videoList = resp.video_data.toList()

                        if (videoList.size > 0) {
                            // Clearing needsEmptyCheck stops later Loading updates from showing
                            // the shimmer layout.
                            targetFragment.needsEmptyCheck = false


                                // Runs only with at least 16 videos on view-model page 2: the
                                // first 16 are taken and the one at index 14 dropped, leaving
                                // indices 0 to 13 and 15, and these become the activity's
                                // favoriteList, then saved, if that list is null or empty.
                                if (videoList.size > 15 && targetFragment.homeVideoViewModel.pageNumber == 2 ) {
                                    val favorites: ArrayList<VideoData> = videoList.subList(0, 16).toList() as ArrayList<VideoData>
                                    favorites.apply { removeAt(14) }

                                    if ((targetFragment.requireActivity() as MainActivity).favoriteList == null) {
                                        (targetFragment.requireActivity() as MainActivity).favoriteList =
                                            favorites as ArrayList<Song>
                                        (targetFragment.requireActivity() as MainActivity).saveFavoriteList()
                                    }
                                    else if ((targetFragment.requireActivity() as MainActivity).favoriteList!!.size == 0) {
                                        (targetFragment.requireActivity() as MainActivity).favoriteList =
                                            favorites as ArrayList<Song>
                                        (targetFragment.requireActivity() as MainActivity).saveFavoriteList()
                                    }
                                }

                                targetFragment.videoAdapter.differ.submitList(
                                    videoList
                                )
                                // showsAds is true when no more pages exist; the bottom padding is
                                // then zero, and otherwise 50 dp in pixels at the system density,
                                // for example 150 px at density 3.0.
                                targetFragment.showsAds = !resp.has_more
                                Log.d(
                                    targetFragment.logTag,
                                    "onViewCreated: newsResponse.has_more: ${resp.has_more}"
                                )


                            if (targetFragment.showsAds) {
                                targetFragment.binding.recyclerView.setPadding(0, 0, 0, 0)

                            } else {
                               targetFragment.binding.recyclerView.setPadding(
                                    0,
                                    0,
                                    0,
                                    (50 * Resources.getSystem().displayMetrics.density).toInt()
                                )
                            }


                            targetFragment.binding.emptyLayout.visibility = View.GONE
                        } else {

                            // An empty page leaves the adapter unchanged and defers to
                            // showEmptyViewIfNeeded.
                            targetFragment.showEmptyViewIfNeeded()
                        }

                    }
                } else if (response is Resource.Error) {

                    // Restore the page saved before the failed refresh
                    if (targetFragment.hasFetchedOnce && targetFragment.initialPage != 1) {
                        // Only while a refresh is underway and initialPage is not 1; resetting
                        // initialPage to 1 keeps a later error from restoring the page again.
                        targetFragment.homeVideoViewModel.pageNumber = targetFragment.initialPage
                        targetFragment.initialPage = 1
                    }
                    // The same refresh reset as on success, so a failed pull-to-refresh also stops
                    // the spinner and disables swipe.
                    targetFragment.binding.swipeRefresh.isRefreshing = false
                    (targetFragment.requireActivity() as MainActivity).isLoadedOnce = false
                    targetFragment.binding.swipeRefresh.isEnabled = false
                    targetFragment.hasFetchedOnce = false

                    targetFragment.hideLoading()
                    targetFragment.showEmptyViewIfNeeded()

                    response.message?.let { errorMsg ->

                    }
                } else if (response is Resource.Loading) {
                    // The shimmer appears only before any non-empty page has loaded; the small
                    // progressBar shows only outside a refresh and when the list already has
                    // items.
                    if (targetFragment.needsEmptyCheck) targetFragment.binding.shimmerLayout.visibility = View.VISIBLE
                    if (targetFragment.hasFetchedOnce == false && targetFragment.binding.recyclerView.adapter != null && targetFragment.binding.recyclerView.adapter!!.itemCount != 0) targetFragment.binding.progressBar.visibility =
                        View.VISIBLE
                    targetFragment.isLoading = true
                    targetFragment.binding.emptyLayout.visibility = View.GONE

                }
            }

            4 -> {
                val targetFragment = target as PlayerVideoFragment
                val response = value as Resource<VideoResponse>
                if (response is Resource.Success) {

                    // Success always hides the shimmer and clears showProgress, even when data is
                    // null.
                    targetFragment.binding.shimmerLayout.visibility = View.GONE
                    targetFragment.showProgress = false
                    response.data?.let { resp ->
                        if (resp.video_data.toList().size > 0) {

                            // Clearing emptyStateShown stops later Loading updates from bringing
                            // the shimmer back.
                            targetFragment.emptyStateShown = false
                            (targetFragment.requireActivity() as IframePlayerWithFragmentWithKotlinActivity).savedVideoList =
                                resp.video_data.toMutableList() as ArrayList<VideoData>

                            // The activity's savedVideoList now holds a mutable copy of this page,
                            // which is written to Paper under the video_data string key only when
                            // it is non-empty.
                            val activity = targetFragment.requireActivity() as IframePlayerWithFragmentWithKotlinActivity
                            activity.savedVideoList?.let { videoList ->
                                if (videoList.size > 0) {
                                    Paper.book().write(
                                        activity.getString(R.string.video_data),
                                        activity.savedVideoList!!
                                    )
                                }
                            }

                            // The adapter gets its own read-only copy of the page, separate from
                            // the activity's savedVideoList.
                            targetFragment.videoAdapter.differ.submitList(
                                (
                                    resp.video_data
                                ).toList()
                            )
                            // isLastPage is true when the response reports no further pages. Only
                            // then is DelayedFragmentTask posted to the main looper after 100 ms.
                            targetFragment.isLastPage = !resp.has_more
                            Log.e(
                                targetFragment.TAG,
                                "Call for received VideoData isLastPage: ${targetFragment.isLastPage} has more: ${resp.has_more}"
                            )

                            if (targetFragment.isLastPage) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    DelayedFragmentTask(targetFragment, 1),
                                    100
                                )
                            }
                            targetFragment.binding.emptyLayout.visibility = View.GONE
                        } else {
                            // A response with an empty video_data list shows the empty state and
                            // leaves the adapter and savedVideoList as they were.
                            targetFragment.showEmptyState()
                        }
                    }
                } else if (response is Resource.Error) {
                    // Errors hide the shimmer and show the empty state; the message is not used.
                    targetFragment.binding.shimmerLayout.visibility = View.GONE
                    targetFragment.showProgress = false
                    targetFragment.showEmptyState()
                    response.message?.let { errorMsg ->

                    }
                } else if (response is Resource.Loading) {
                    // Loading brings the shimmer back only while the empty state is showing, and
                    // always sets showProgress.
                    if (targetFragment.emptyStateShown) targetFragment.binding.shimmerLayout.visibility =
                        View.VISIBLE
                    if (targetFragment.binding.recyclerView.adapter != null && targetFragment.binding.recyclerView.adapter!!.itemCount != 0) {}
                    targetFragment.showProgress = true
                    targetFragment.binding.emptyLayout.visibility = View.GONE
                }
            }

            else -> {
                val targetFragment = target as SearchFragment
                val response = value as Resource<VideoResponse>
                // A fresh empty list on each update; submitting it empties the search adapter.
                val currentVideoList = ArrayList<VideoData?>()
                if (response is Resource.Success) {
                    targetFragment.hideProgressBars()
                    response.data?.let { resp ->

                        if (resp.video_data.toList().size > 0) {
                            (targetFragment.requireActivity() as MainActivity).lastSearchChannelId =
                                resp.channel_id.toString()
                            // Non-empty results first record the response channel_id, as a string,
                            // as the activity's lastSearchChannelId, then clear isFirstLoad so the
                            // full progressBar no longer appears on Loading.
                            targetFragment.isFirstLoad = false
                            targetFragment.videoAdapter.differ.submitList(
                                (
                                    resp.video_data
                                ).toList()
                            )
                            // The same last-page formula as type 1, applied to the search view
                            // model's page number.
                            targetFragment.isLastPage =
                                targetFragment.videoViewModel.pageNumber == resp.total_data_count / 30 + 2
                            if (targetFragment.isLastPage) {
                                targetFragment.binding.recyclerView.setPadding(0, 0, 0, 0)
                            }
                            targetFragment.hideEmptyText()
                        } else {
                            if ((targetFragment.requireActivity() as MainActivity).lastSearchChannelId == "") {
                                targetFragment.videoAdapter.differ.submitList(
                                    currentVideoList
                                )
                            }
                            // Handler() binds to the calling thread's looper; DelayedSearchTask
                            // with argument 0 runs 100 ms later, here after empty results and
                            // below after any Error.
                            Handler().postDelayed(
                                DelayedSearchTask(targetFragment, 0),
                                100
                            )
                        }

                    }
                } else if (response is Resource.Error) {
                    targetFragment.hideProgressBars()
                    Handler().postDelayed(
                        DelayedSearchTask(targetFragment, 0),
                        100
                    )
                    // Only an Error that carries a message can empty the adapter, under the same
                    // condition as the empty-results case above.
                    response.message?.let { errorMsg ->
                        if ((targetFragment.requireActivity() as MainActivity).lastSearchChannelId == "") {
                            targetFragment.videoAdapter.differ.submitList(
                                currentVideoList
                            )
                        }
                    }
                } else if (response is Resource.Loading) {

                    // The full progress bar shows only on the first load, and only when
                    // lastSearchQuery is non-null and non-empty.
                    if (targetFragment.isFirstLoad && (targetFragment.requireActivity() as MainActivity).lastSearchQuery != null && (targetFragment.requireActivity() as MainActivity)
                            .lastSearchQuery!!.length > 0
                    ) targetFragment.binding.progressBar.visibility =
                        View.VISIBLE
                    // The paging bar shows only when the list already holds items and the search
                    // page number is not 1.
                    if (targetFragment.binding.recyclerView.adapter == null || targetFragment.binding.recyclerView.adapter!!.itemCount == 0) {
                    } else {
                        if (targetFragment.videoViewModel.pageNumber != 1) targetFragment.binding.pagingProgressBar.visibility =
                            View.VISIBLE
                    }
                    // isLoadingMore is set and the empty text hidden on every Loading update,
                    // first load included.
                    targetFragment.isLoadingMore = true
                    targetFragment.hideEmptyText()
                }
            }
        }
    }
}
