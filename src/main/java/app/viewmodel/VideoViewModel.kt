/*
 * Loads a paged home video feed for one sort id and merges the pages into one response published
 * through resourceLiveData. loadVideos launches a coroutine that posts Loading, checks for a
 * network transport, requests the page in pageNumber and posts the merged Success or an Error.
 * Requesting page 1 discards the merged list, so setting pageNumber back to 1 restarts the feed.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiClient
import repository.HomeVideoRepository
import com.lorretro.tubemusic.MainApplication
import com.lorretro.tubemusic.models.HomeVideoDataResponse
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.util.Resource
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class VideoViewModel(app: Application, private val homeVideoRepository: HomeVideoRepository) : AndroidViewModel(app) {

    /**
     * Page sent with the next request; processResponse advances it only after a response with a
     * body, so failures retry the same page.
     */
    var pageNumber = 1
    /**
     * Merged pages so far; Success carries this same object, and later pages append to its
     * video_data list in place.
     */
    private var accumulatedResponse: HomeVideoDataResponse? = null

    val resourceLiveData: MutableLiveData<Resource<HomeVideoDataResponse>> = MutableLiveData()

    fun loadVideos(sortId: String) {
        viewModelScope.launch {
            Log.d("VideoViewModel", "Call for VideoData Called Page: $pageNumber")

            fetchVideoData(sortId, "30")
        }
    }
    
    private suspend fun fetchVideoData(sortId: String, limit: String) {
        resourceLiveData.postValue(Resource.Loading())
        try {
            if (hasInternetConnection()) {
                val response = ApiClient.api.getVideoData(sortId, limit, pageNumber.toString(), "YOUR_API_KEY")
                resourceLiveData.postValue(processResponse(response))
            } else {
                resourceLiveData.postValue(Resource.Error("No internet connection"))
            }
        } catch (t: Throwable) {
            // An IOException from the call is reported as a network failure; every other Throwable
            // gets the conversion message.
            when (t) {
                is IOException -> resourceLiveData.postValue(Resource.Error("Network Failure"))
                else -> resourceLiveData.postValue(Resource.Error("Conversion Error"))
            }
        }

    }

    private fun processResponse(
        response: Response<HomeVideoDataResponse>
        ): com.lorretro.tubemusic.util.Resource<HomeVideoDataResponse> {

        // Non-2xx responses and null bodies fall through to Error carrying the HTTP status
        // message.
        if (response.isSuccessful) {
            response.body()?.let { resultResponse ->
                if (pageNumber == 1) {
                    // Clearing here makes page 1 start a fresh merged list instead of appending to
                    // an earlier one.
                    accumulatedResponse = null
                    // Ad entry whose page field is "1", since it is built before pageNumber
                    // advances.
                    val nativeAd = VideoData(
                        0, "a", "a", "AD",
                        "1", "PT6M25S", "1", "2018-05-09T15:28:09Z",
                        "https", "a", pageNumber.toString(), "1")
                    pageNumber++
                    if (accumulatedResponse == null) {
                        accumulatedResponse = resultResponse
                        // More than 13 items puts the ad at index 14: a 30-item page becomes 31
                        // items with the ad fifteenth, and a 14-item page gets it appended at the
                        // end. The cast relies on the parsed list being mutable.
                        if (resultResponse.video_data != null && accumulatedResponse?.video_data!!.size > 13) {
                            (accumulatedResponse?.video_data as MutableList).add(14, nativeAd)
                        }
                    } else {
                        if (accumulatedResponse != null) {
                            (accumulatedResponse!!.video_data as MutableList?)?.addAll(resultResponse.video_data!!)
                            accumulatedResponse!!.has_more = resultResponse.has_more
                        }
                    }
                    val newList = accumulatedResponse ?: resultResponse
                    return com.lorretro.tubemusic.util.Resource.Success(newList)
                } else {
                    pageNumber++
                    if (accumulatedResponse == null) {
                        accumulatedResponse = resultResponse
                    } else {
                        if (accumulatedResponse != null) {
                            (accumulatedResponse!!.video_data as MutableList?)?.addAll(resultResponse.video_data!!)
                            // Only the flag from the latest page is kept; the values from earlier
                            // pages are overwritten.
                            accumulatedResponse!!.has_more = resultResponse.has_more
                        }
                    }
                    val newList = accumulatedResponse ?: resultResponse
                    return com.lorretro.tubemusic.util.Resource.Success(newList)
                }
            }
        }
        return com.lorretro.tubemusic.util.Resource.Error(response.message())
    }

    /**
     * Called before every request; true only when the active network has a Wi-Fi, cellular or
     * Ethernet transport.
     */
    private fun hasInternetConnection(): Boolean {
        val connectivityManager = getApplication<MainApplication>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            capabilities.hasTransport(TRANSPORT_WIFI) -> true
            capabilities.hasTransport(TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
