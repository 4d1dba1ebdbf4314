package app.imageloader

import coil.size.Size

/**
 * Hardware policy that uses a constant value for hardware allowance.
 *
 * This policy always returns the same value for hardware allowance,
 * regardless of image size or other criteria.
 *
 * @property allowHardware Whether hardware bitmaps are allowed.
 */
internal class ConstantHardwarePolicy(private val allowHardware: Boolean) : HardwarePolicy {

    /**
     * The requested size is ignored. Both answers are fixed at construction.
     */
    override fun isHardwareAllowedFor(size: Size): Boolean = allowHardware

    override fun isHardwareAllowed(): Boolean = allowHardware
}
