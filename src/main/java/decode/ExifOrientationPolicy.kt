package decode

/** How the decoder treats an image's EXIF orientation. */
enum class ExifOrientationPolicy {
    RESPECT_PERFORMANCE,
}
