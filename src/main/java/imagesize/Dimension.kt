package imagesize

/** One side of a requested size: a number of pixels, or left to the image itself. */
sealed interface Dimension {
    data class DimensionPixels(val px: Int) : Dimension

    object Undefined : Dimension
}
