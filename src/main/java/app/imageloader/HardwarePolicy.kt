package app.imageloader

import imagesize.Size2

/**
 * Decides whether hardware bitmaps may be used, per size or overall.
 */
internal interface HardwarePolicy {
    fun isHardwareAllowedFor(size: Size2): Boolean

    fun isHardwareAllowed(): Boolean
}
