package app.imageloader

import android.content.Context
import coil.disk.DiskCache

/**
 * Provides access to the disk cache.
 */
internal object DiskCacheProvider {

    /**
     * Created on the first call and then reused. Access goes only through the synchronized getter.
     */
    private var diskCache: DiskCache? = null

    /**
     * Returns the shared DiskCache instance, creating it if necessary.
     *
     * This method is thread-safe.
     *
     * @param context The application context, used to determine cache directory path.
     * @return The shared DiskCache instance.
     */
    @Synchronized
    fun getDiskCache(context: Context): DiskCache {
        // Only the first caller's context picks the directory. Later calls return that same
        // instance.
        return diskCache ?: DiskCache.Builder()
            .directory(context.cacheDirectory().resolve(IMAGE_CACHE_PATH))
            .build()
            .also { diskCache = it }
    }

    private const val IMAGE_CACHE_PATH = "image_cache"
}
