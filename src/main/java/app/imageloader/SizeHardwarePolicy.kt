package app.imageloader

import imagesize.Dimension
import imagesize.Size2

internal class SizeHardwarePolicy(
    logger: Logger,
) : HardwarePolicy {

    /**
     * Dimensions not in pixels never block. For example, 100×300 px is refused and 101×300 px is
     * allowed.
     */
    override fun isHardwareAllowedFor(size: Size2): Boolean {
        // Disallow hardware when a dimension given in pixels is 100px or less.
        return (size.width !is Dimension.DimensionPixels || (size.width as Dimension.DimensionPixels).px > 100) &&
            (size.height !is Dimension.DimensionPixels || (size.height as Dimension.DimensionPixels).px > 100)
    }

    override fun isHardwareAllowed(): Boolean {
        return HardwareBitmaps.isAllowed(null)
    }
}
