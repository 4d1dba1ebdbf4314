package app.imageloader

import coil.decode.ExifOrientationPolicy

/**
 * Loader-wide options. Every field has a default, so callers pass only the ones they change.
 */
class ImageOptions(
    /**
     * Whether to append the file's last modified time to the file cache key. Defaults to true.
     */
    public val addLastModifiedToFileCacheKey: Boolean = true,
    public val networkObserverEnabled: Boolean = true,
    public val respectCacheHeaders: Boolean = true,
    /**
     * Maximum parallelism of the BitmapFactory decoder.
     */
    public val bitmapFactoryMaxParallelism: Int = 4,
    /**
     * EXIF orientation policy of the BitmapFactory decoder.
     */
    public val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy =
        ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
