package decode

import imagesize.Scale
import kotlin.math.max
import kotlin.math.min

/** The multiplier that makes the source fit inside (FIT) or cover (FILL) the destination. */
fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
    val widthPercent = dstWidth / srcWidth.toDouble()
    val heightPercent = dstHeight / srcHeight.toDouble()
    return when (scale) {
        Scale.FIT -> min(widthPercent, heightPercent)
        Scale.FILL -> max(widthPercent, heightPercent)
    }
}
