package app.imageloader

import coil.size.Dimension
import coil.size.Size

internal class SizeHardwarePolicy(
    logger: Logger,
) : HardwarePolicy {

    /**
     * Dimensions not in pixels never block. For example, 100×300 px is refused and 101×300 px is
     * allowed.
     */
    override fun isHardwareAllowedFor(size: Size): Boolean {
        // Disallow hardware when a dimension given in pixels is 100px or less.
        return (size.width !is Dimension.Pixels || (size.width as Dimension.Pixels).px > 100) &&
            (size.height !is Dimension.Pixels || (size.height as Dimension.Pixels).px > 100)
    }

    override fun isHardwareAllowed(): Boolean {
        return HardwareBitmaps.isAllowed(null)
    }
}
