package app.imageloader

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import loader.ImageLoader
import network.NetworkObserver
import network.NoOpNetworkObserver
import network.createNetworkObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards memory trim callbacks and connectivity changes to the image loader.
 */
internal class MemoryTrimCallbacks(
    imageLoader: ImageLoader,
    private val context: Context,
    enableNetworkObserver: Boolean,
) : ComponentCallbacks2, NetworkObserver.NetworkObserverListener {

    /**
     * Makes shutdown run once, even when several callbacks trigger it at the same time.
     */
    private val shutdownStarted = AtomicBoolean(false)

    /**
     * Weak reference to the image loader so that it can be garbage collected.
     */
    private val imageLoader = WeakReference(imageLoader)

    /**
     * Must stay declared before networkOnline, whose initial value reads networkObserver.isOnline.
     */
    private val networkObserver =
        if (enableNetworkObserver) {
            imageLoader.ensureNotShutdown()
            context.createNetworkObserver(this, null)
        } else {
            NoOpNetworkObserver()
        }

    /**
     * Whether the network observer reports the device as online.
     */
    @Volatile
    var networkOnline: Boolean = networkObserver.isOnline
        private set

    override fun onConnectivityChanged(isOnline: Boolean) {
        imageLoader.get()?.let { imageLoader ->
            imageLoader.ensureNotShutdown()
            // Volatile, so readers on other threads see the latest connectivity state.
            networkOnline = isOnline
        } ?: run {
            // The image loader was garbage collected, so shut down.
            shutdown()
        }
    }

    /**
     * Not called by the constructor. Component callbacks arrive only after this is invoked.
     */
    fun registerCallbacks() {
        context.registerComponentCallbacks(this)
    }

    fun shutdown() {
        if (shutdownStarted.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Configuration changes are used only to detect a collected loader.
        imageLoader.get() ?: shutdown()
    }

    override fun onLowMemory() {
        // Low memory is handled as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        imageLoader.get()?.let { imageLoader ->
            imageLoader.ensureNotShutdown()
            imageLoader.trimMemory(level)
        } ?: run {
            // The image loader was garbage collected, so shut down.
            shutdown()
        }
    }
}
