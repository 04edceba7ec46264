/*
 * Loads a paged video feed for one sort id and merges every page into one response published
 * through resourceLiveData. Each loadUniversalVideos call launches a coroutine that posts Loading,
 * checks for a network transport, requests the page in pageNumber and posts the merged Success or
 * an Error. processUniversalResponse appends the new page to accumulatedResponse and advances
 * pageNumber, so the next call fetches the following page.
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
import repository.UniversalVideoRepository
import com.lorretro.tubemusic.MainApplication
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.models.VideoResponse
import com.lorretro.tubemusic.util.Resource
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class UniversalVideoViewModel(app: Application, private val universalVideoRepository: UniversalVideoRepository) : AndroidViewModel(app) {

    /**
     * Page sent with the next request; starts at 1 and advances only after a response with a body,
     * so a failed request retries the same page.
     */
    var pageNumber = 1
    /**
     * Merged pages so far; every Success after the first page carries this same object, and later
     * pages grow its video_data list in place.
     */
    var accumulatedResponse: VideoResponse? = null

    val resourceLiveData: MutableLiveData<Resource<VideoResponse>> = MutableLiveData()

    fun loadUniversalVideos(sortId: String) {
        viewModelScope.launch {
            Log.d("UniversalVideoViewModel", "Call for UniversalVideoData Called Page: $pageNumber")

            fetchUniversalVideoData(sortId, "30")
        }
    }

    private suspend fun fetchUniversalVideoData(sortId: String, limit: String) {
        resourceLiveData.postValue(Resource.Loading())
        try {
            if (hasInternetConnection()) {
                val response = ApiClient.api.getUniversalVideoData(sortId, limit, pageNumber.toString(), "YOUR_API_KEY")
                resourceLiveData.postValue(processUniversalResponse(response))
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

    private fun processUniversalResponse(response: Response<VideoResponse>): Resource<VideoResponse> {
        // Non-2xx responses, and successful ones with a null body, fall through to Error with the
        // HTTP status message.
        if (response.isSuccessful) {
            response.body()?.let { resultResponse ->
                if (pageNumber == 1) {
                    val nativeAd = VideoData(
                            0, "a", "a", "AD",
                            "1", "PT6M25S", "1", "2018-05-09T15:28:09Z",
                            "https", "a", pageNumber.toString(), "1")
                    pageNumber++
                    if (accumulatedResponse == null) {
                        accumulatedResponse = resultResponse
                        // More than 4 items puts the ad at index 5: a 30-item page becomes 31
                        // items with the ad sixth, while a 5-item page gets it appended at the
                        // end. The cast relies on the parsed list being mutable.
                        if (resultResponse.video_data != null && accumulatedResponse?.video_data!!.size > 4) {
                            (accumulatedResponse?.video_data as MutableList).add(5, nativeAd)
                        }
                    } else {
                        // Reached when pageNumber is set back to 1 while an accumulator remains;
                        // the page is appended after the older items, without an ad.
                        if (accumulatedResponse != null) {
                            (accumulatedResponse!!.video_data as MutableList?)?.addAll(resultResponse.video_data!!)
                        }
                    }
                    val newList = accumulatedResponse ?: resultResponse
                    return Resource.Success(newList)
                } else {
                    pageNumber++
                    if (accumulatedResponse == null) {
                        accumulatedResponse = resultResponse
                    } else {
                        // has_more follows the newest page, so the accumulator says when paging ends.
                        if (accumulatedResponse != null) {
                            (accumulatedResponse!!.video_data as MutableList?)?.addAll(resultResponse.video_data!!)
                            accumulatedResponse!!.has_more = resultResponse.has_more
                        }
                    }
                    val newList = accumulatedResponse ?: resultResponse
                    return Resource.Success(newList)
                }
            }
        }
        return Resource.Error(response.message())
    }
    
    /**
     * True only when the active network has a Wi-Fi, cellular or Ethernet transport; other
     * transports count as offline.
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
