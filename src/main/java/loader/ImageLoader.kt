package loader

import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import app.imageloader.ImageOptions
import app.imageloader.MemoryTrimCallbacks
import java.util.concurrent.atomic.AtomicBoolean

/** Loads images into a memory cache of its own, which shrinks when the system is short of memory. */
class ImageLoader(context: Context, options: ImageOptions = ImageOptions()) {
    private val isShutdown = AtomicBoolean(false)

    val memoryCache = object : LruCache<String, Bitmap>(MEMORY_CACHE_BYTES) {
        override fun sizeOf(key: String, value: Bitmap) = value.allocationByteCount
    }

    internal val callbacks = MemoryTrimCallbacks(this, context.applicationContext, options.networkObserverEnabled)
        .apply { registerCallbacks() }

    fun ensureNotShutdown() {
        check(!isShutdown.get()) { "The image loader is shut down." }
    }

    /** Empties the memory cache from TRIM_MEMORY_BACKGROUND on, else halves it. */
    fun trimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryCache.evictAll()
        } else {
            memoryCache.trimToSize(memoryCache.size() / 2)
        }
    }

    fun shutdown() {
        if (isShutdown.getAndSet(true)) return
        callbacks.shutdown()
    }

    private companion object {
        const val MEMORY_CACHE_BYTES = 16 * 1024 * 1024
    }
}
