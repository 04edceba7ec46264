/*
 * Loads ad settings with a fallback. loadAdManagerData posts Loading, then either a fresh server
 * answer (saved through the repository first) or, through postStored, the repository's stored
 * copy, or Error when nothing is stored. Observers see results only through adManagerData, and
 * postValue lets the load run off the main thread. isOnline gates the request: without a usable
 * transport the request is skipped and the fallback runs at once.
 */
package admanager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.lorretro.tubemusic.models.AdManagerResponse
import com.lorretro.tubemusic.util.Resource
import repository.AdManagerRepository
import java.io.IOException

/**
 * Remote ad and app settings. Each load asks the app's server; a good answer is stored and posted,
 * and without one the stored settings are posted instead.
 */
class AdManagerViewModel(
    app: Application,
    val adManagerRepository: AdManagerRepository
) : AndroidViewModel(app) {

    /**
     * Each load posts Loading, then one Success or Error, unless reading the stored settings
     * itself throws.
     */
    val adManagerData: MutableLiveData<Resource<AdManagerResponse>> = MutableLiveData()

    suspend fun loadAdManagerData() {
        adManagerData.postValue(Resource.Loading())
        // Assigned on both paths in the try that don't return, so the fallback below always has a
        // message.
        val failure: String
        try {
            if (isOnline()) {
                val response = ApiClient.api.getAdManagerData("YOUR_API_KEY")
                val body = response.body()
                // A successful status with a null body still counts as a failure; the response's
                // status message becomes the Error text if nothing is stored.
                if (response.isSuccessful && body != null) {
                    // Saved before posting, so the stored copy is the latest good answer when a
                    // later load fails.
                    adManagerRepository.saveAdManagerData(body.ad_manager_data)
                    adManagerData.postValue(Resource.Success(body))
                    return
                }
                failure = response.message()
            } else {
                failure = "No internet connection"
            }
        } catch (t: Throwable) {
            // IOException marks a network fault from the call; any other Throwable, such as a
            // failed parse or a failed save, is reported as a conversion error. Stored settings
            // still win over either message.
            postStored(if (t is IOException) "Network Failure" else "Conversion Error")
            return
        }
        postStored(failure)
    }

    /**
     * Posts the stored settings, or Error with the given message when none are stored.
     */
    private suspend fun postStored(message: String) {
        val stored = adManagerRepository.getStoredAdManagerData()
        // An empty stored result counts as nothing stored: with nothing saved yet, a failed load
        // posts Error(message).
        if (stored.isNotEmpty()) {
            adManagerData.postValue(Resource.Success(AdManagerResponse(stored)))
        } else {
            adManagerData.postValue(Resource.Error(message))
        }
    }

    /**
     * True only when the active network reports Wi-Fi, cellular or Ethernet transport.
     */
    fun isOnline(): Boolean {
        val connectivityManager = getApplication<Application>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // No active network, or no capabilities for it, means offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
