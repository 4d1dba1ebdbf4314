/*
 * Forwards default-network changes to a listener: the callback reports true from onAvailable and
 * false from onLost, while isOnline asks the ConnectivityManager for its active network at each
 * read. The callback is registered in the observer's constructor, so a throwing registration
 * surfaces inside the factory's try. Shutdown unregisters that same callback object.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import app.imageloader.Logger

/** Watches the default network; falls back to [NoOpNetworkObserver] when it can't be watched. */
fun Context.createNetworkObserver(
    listener: NetworkObserver.NetworkObserverListener,
    logger: Logger?,
): NetworkObserver {
    // Without the service no observer is built, and the no-op replacement reports online.
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return NoOpNetworkObserver()
    return try {
        ConnectivityNetworkObserver(connectivityManager, listener)
    } catch (e: Exception) {
        logger?.log("NetworkObserver", Log.WARN, "Unable to register the network observer.", e)
        NoOpNetworkObserver()
    }
}

private class ConnectivityNetworkObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.NetworkObserverListener,
) : NetworkObserver {
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = listener.onConnectivityChanged(true)

        override fun onLost(network: Network) = listener.onConnectivityChanged(false)
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override val isOnline: Boolean
        get() = connectivityManager.activeNetwork != null

    override fun shutdown() = connectivityManager.unregisterNetworkCallback(callback)
}
