/*
 * Fetches details for one video id from either of two sources and publishes the outcome on one
 * LiveData. fetchYtSnippet asks YtApiHolder's API for the snippet part, while fetchYtResponse asks
 * the app's Retrofit API. Each posts Loading, checks isOnline and converts the Response with
 * toYtResource. Both write to ytLiveData, so observers see whichever call posts last.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorretro.tubemusic.MainApplication
import com.lorretro.tubemusic.models.yt.YtResponse
import com.lorretro.tubemusic.util.Resource
import app.network.RetrofitInstance
import api.YtApiHolder
import repository.YtResponseRepository
import retrofit2.Response
import java.io.IOException

class YtResponseViewModel(
    app: Application,
    val ytResponseRepository: YtResponseRepository
) : AndroidViewModel(app) {

    /**
     * Shared by both fetch methods; postValue lets them run off the main thread.
     */
    val ytLiveData: MutableLiveData<Resource<YtResponse>> = MutableLiveData()

    suspend fun fetchYtSnippet(videoId: String){
        ytLiveData.postValue(Resource.Loading())
        try {
            if(isOnline()){
                val response = YtApiHolder.api.getYtSnippet("snippet", videoId, "YOUR_YOUTUBE_API_KEY")
                ytLiveData.postValue(response.toYtResource())
            }else{
                ytLiveData.postValue(Resource.Error("No internet connection"))
            }
        } catch (t: Throwable) {
            // Unlike the network case, other throwables append their message after the label, so a
            // parse failure's text reaches observers.
            when(t) {
                is IOException -> ytLiveData.postValue(Resource.Error("Network Failure"))
                else -> ytLiveData.postValue(Resource.Error("Conversion Error: ${t.message}"))
            }
        }
    }

    suspend fun fetchYtResponse(videoId: String){
        ytLiveData.postValue(Resource.Loading())
        try {
            if(isOnline()){
                val response = RetrofitInstance.api.getYtResponse(videoId, "YOUR_APP_KEY")
                ytLiveData.postValue(response.toYtResource())
            }else{
                ytLiveData.postValue(Resource.Error("No internet connection"))
            }
        } catch (t: Throwable) {
            when(t) {
                is IOException -> ytLiveData.postValue(Resource.Error("Network Failure"))
                else -> ytLiveData.postValue(Resource.Error("Conversion Error: ${t.message}"))

            }
        }
    }



    /**
     * Success only for a successful status with a non-null body; otherwise the HTTP status message
     * is returned after an Unknown Error prefix.
     */
    fun Response<YtResponse>.toYtResource(): Resource<YtResponse>{
        if(this.isSuccessful){
            this.body()?.let {
                return Resource.Success(
                    it
                )
            }
        }
        return Resource.Error("Unknown Error: ${this.message()}")
    }


    /**
     * Counts as online only with Wi-Fi, cellular or Ethernet transport on the active network, as
     * in VideoViewModel2.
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
