package disk

import java.io.File

/** The image disk cache, kept in [directory]. */
class DiskCache(val directory: File) {
    class DiskCacheBuilder {
        private lateinit var directory: File

        fun directory(directory: File) = apply { this.directory = directory }

        fun build() = DiskCache(directory)
    }
}
