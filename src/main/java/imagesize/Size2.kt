package imagesize

data class Size2(val width: Dimension, val height: Dimension)

/** True when neither side is given, so the image keeps its own size. */
val Size2.isOriginalSize: Boolean
    get() = width == Dimension.Undefined && height == Dimension.Undefined
