/*
 * Publishes connectivity as a Boolean LiveData. When it gains an observer, it posts the current
 * state and registers a callback that posts true when a network is available and false when one is
 * lost. It unregisters that callback once it has no observers. onActive must run before
 * onInactive, because the callback is lateinit.
 */
package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.run {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private lateinit var networkCallback : ConnectivityManager.NetworkCallback

    override fun onActive() {
        super.onActive()
        // When there is no active network, the initial value is false.
        postValue(connectivityManager.activeNetworkInfo?.isConnected ?: false)
        // Above API 23, it follows the system default network. At 23 and below, it registers a
        // request for cellular, Wi-Fi or Ethernet transports instead.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            networkCallback = ConnectivityCallback(this)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            networkCallback = ConnectivityCallback(this)
            val networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        // onActive makes a new callback each time, so this removes the most recently registered
        // one.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private class ConnectivityCallback(
            private val networkStateLiveData: NetworkStateLiveData
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            networkStateLiveData.postValue(true)
        }

        override fun onLost(network: Network) {
            networkStateLiveData.postValue(false)
        }
    }

}
