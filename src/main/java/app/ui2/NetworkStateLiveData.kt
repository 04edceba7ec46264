package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {

    private val m = context.run {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private lateinit var netwCallback : ConnectivityManager.NetworkCallback

    override fun onActive() {
        super.onActive()
        // Seeds a value from the current active network before any callback fires, reporting false
        // when there is no active network.
        postValue(m.activeNetworkInfo?.isConnected ?: false)
        // Above M the default-network callback is used; otherwise it listens to any network with
        // cellular, Wi-Fi or Ethernet transport.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            netwCallback = ConnectivityCallback(this)
            m.registerDefaultNetworkCallback(netwCallback)
        } else {
            netwCallback = ConnectivityCallback(this)
            val ntw = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()
            m.registerNetworkCallback(ntw, netwCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        // onInactive always follows an onActive, so the lateinit callback has been assigned here.
        m.unregisterNetworkCallback(netwCallback)
    }

    private class ConnectivityCallback(
            private val networkStateLiveData: NetworkStateLiveData
    ) : ConnectivityManager.NetworkCallback() {

        /**
         * postValue is used because these callbacks arrive off the main thread.
         */
        override fun onAvailable(n: Network) {
            networkStateLiveData.postValue(true)
        }

        override fun onLost(n: Network) {
            networkStateLiveData.postValue(false)
        }
    }

}
