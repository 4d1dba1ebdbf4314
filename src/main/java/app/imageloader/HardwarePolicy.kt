/*
 * Decides whether hardware bitmaps may be used, either overall or for a requested size.
 */
package app.imageloader

import coil.size.Size

internal interface HardwarePolicy {
    fun isHardwareAllowedFor(size: Size): Boolean

    fun isHardwareAllowed(): Boolean
}
