package network

/** Observes nothing and always reports the device as online. */
class NoOpNetworkObserver : NetworkObserver {
    override val isOnline = true

    override fun shutdown() {}
}
