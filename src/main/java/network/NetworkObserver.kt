package network

/** Tells whether the device is online, and tells its listener when that changes. */
interface NetworkObserver {
    val isOnline: Boolean

    fun shutdown()

    fun interface NetworkObserverListener {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
