/*
 * Keeps two paged video lists, one for the player screen and one for query results, each published
 * as Resource states on its own LiveData. fetchVideos and fetchVideoPage post Loading, check
 * isOnline, call the Retrofit API with their page counter and pass the Response to a handler. The
 * handler appends the new page onto a cached VideoResponse and advances that counter. Saving,
 * removing and listing stored videos go straight to the repository and do not touch the network
 * paths.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.RetrofitInstance
import repository.VideoRepository
import com.lorretro.tubemusic.MainApplication
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.models.VideoResponse
import com.lorretro.tubemusic.util.Resource
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class VideoViewModel2(
    app: Application,
    val videoRepository: VideoRepository
) : AndroidViewModel(app) {
    /**
     * Receives fetchVideoPage's states: Loading first, then one Success or Error per call.
     */
    val videos: MutableLiveData<Resource<VideoResponse>> = MutableLiveData()
    /**
     * Next query page to request, starting at 1; only a successful response with a body raises it,
     * so a failed page is asked for again on the next call.
     */
    var pageNumber = 1



    //VIDEO PLAYER ACTIVITY
    val playerActivityVideos: MutableLiveData<Resource<VideoResponse>> = MutableLiveData()
    /**
     * Next player page, sent as a string; after pages 1 and 2 succeed it holds 3.
     */
    var playerActivityVideosPage = 1
    /**
     * Null until the first successful player page; later pages are appended into its video_data.
     */
    private var playerActivityVideoResponse: VideoResponse? = null
    /**
     * Evaluated during construction, so videoRepository must be usable when this view model is
     * built.
     */
    val allVideos = videoRepository.getAllVideos()

    suspend fun fetchVideos() {

        // Loading is posted before the connectivity check, so observers see it even when the
        // offline error follows at once.
        playerActivityVideos.postValue(Resource.Loading())
        try {
            if(isOnline()){
                val response = RetrofitInstance.api.getVideos( playerActivityVideosPage.toString(), "YOUR_APP_KEY")
                  playerActivityVideos.postValue(handleMoreVideosResponse(response))
            }else{
                playerActivityVideos.postValue(Resource.Error("No internet connection"))
            }
        } catch (t: Throwable) {
            // IOException becomes a network failure; every other Throwable, such as a body that
            // fails to parse, is posted as a conversion error.
            when(t) {
                is IOException -> playerActivityVideos.postValue(Resource.Error("Network Failure"))
                else -> playerActivityVideos.postValue(Resource.Error("Conversion Error"))

            }
        }
    }

    //Common
    suspend fun fetchVideoPage( query: String) {
        videos.postValue(Resource.Loading())
        try {
            if(isOnline()){
                val response = RetrofitInstance.api.getVideoPage( query,"0", "30",pageNumber.toString(),  "YOUR_APP_KEY")
                  videos.postValue(handleVideosResponse(response))
            }else{
                videos.postValue(Resource.Error("No internet connection"))
            }
        } catch (t: Throwable) {
            when(t) {
                is IOException -> videos.postValue(Resource.Error("Network Failure"))
                else -> videos.postValue(Resource.Error("Conversion Error"))

            }
        }
    }

    //VIDEO PLAYER ACTIVITY
    private fun handleMoreVideosResponse(response: Response<VideoResponse>): Resource<VideoResponse>{
        if(response.isSuccessful){
            // A null body skips this block and ends in the Error below, even with a successful
            // status.
            response.body()?.let { resultNewResponse ->
                playerActivityVideosPage ++
                if(playerActivityVideoResponse == null){
                    playerActivityVideoResponse = resultNewResponse
                }else{
                    val oldVideos = playerActivityVideoResponse?.video_data
                    val newVideos = resultNewResponse.video_data
                    // Appends in place, so 10 cached videos plus a 10-video page leave 20 in the
                    // same list.
                    oldVideos?.addAll(newVideos)
                    playerActivityVideoResponse?.has_more = resultNewResponse.has_more
                }
                Log.e("VideoViewModel", "Call for VideoData playerActivityVideosResponse has more: ${playerActivityVideoResponse?.has_more} and resultNewResponse has more: ${resultNewResponse.has_more}")
                // Success carries the whole accumulated response, not only the new page.
                return Resource.Success(playerActivityVideoResponse ?: resultNewResponse)
            }
        }
        return Resource.Error(response.message())
    }

    /**
     * Works like handleMoreVideosResponse but on videoResponse and pageNumber, so query pages
     * never mix with player pages.
     */
    private fun handleVideosResponse(response: Response<VideoResponse>): Resource<VideoResponse>{
        if(response.isSuccessful){
            response.body()?.let { resultNewResponse ->
                pageNumber ++
                if(videoResponse == null){
                    videoResponse = resultNewResponse
                }else{
                    // has_more is taken from the newest page, as for the player's pages above.
                    val oldVideos = videoResponse?.video_data
                    val newVideos = resultNewResponse.video_data
                    oldVideos?.addAll(newVideos)
                    videoResponse?.has_more = resultNewResponse.has_more
                }
                return Resource.Success(videoResponse ?: resultNewResponse)
            }
        }
        return Resource.Error(response.message())
    }

    /**
     * Query results accumulated across pages; null until the first successful page arrives.
     */
    var videoResponse: VideoResponse? = null

    // The player screen observes this name; fetchVideos posts to playerActivityVideos.
    val videosLiveData: MutableLiveData<Resource<VideoResponse>> get() = playerActivityVideos

    /**
     * Launches the removal and returns; no LiveData here reports when it finishes.
     */
    fun removeVideo(videoData: VideoData){
        viewModelScope.launch {
            videoRepository.removeVideo(videoData)
        }


    }

    /**
     * True only if an active network exists and reports Wi-Fi, cellular or Ethernet transport; any
     * other transport, a missing network or missing capabilities gives false.
     */
    fun isOnline(): Boolean{
        val connectivityManager = getApplication<MainApplication>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        connectivityManager.getNetworkCapabilities(activeNetwork)?.run {
            when{
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                else -> return false
            }
        }
        return false
    }



}
