package imagesize

/** How an image is fitted into a requested size: wholly inside it, or covering it. */
enum class Scale {
    FIT,
    FILL,
}
