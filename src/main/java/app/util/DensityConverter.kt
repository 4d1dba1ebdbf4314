/*
 * Converts pixel measurements to dp by dividing by a density factor and rounding. The interface
 * declares the conversions and DensityHelpers holds their shared bodies. ContextDensity fills in
 * the conversions by passing itself to the helpers, so each compound type is converted field by
 * field through toDp.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.util.Size
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

/**
 * Extracts common logic for converting measurements from `px` to `dp`
 *
 * @property density pixels per dp, also known as [DisplayMetrics.density][android.util.DisplayMetrics.density]
 */
interface DensityConverter {
  val density: Float

  fun toDp(px: Int): Int
  fun toDpRect(rect: Rect): Rect
  fun toDpSize(size: Size): Size
  fun toDpBounds(bounds: Insets): Insets

  object DensityHelpers {
    /**
     * Rounds to the nearest whole dp: with density 2.75, 100 px is 36.36 and gives 36.
     */
    fun intToDp(c: DensityConverter, px: Int) = (px / c.density).roundToInt()

    /**
     * Each edge is rounded on its own, so the dp width right minus left can differ by one from
     * converting the pixel width directly.
     */
    fun rectToDp(c: DensityConverter, rect: Rect) = Rect(
      /* left   */ c.toDp(rect.left),
      /* top    */ c.toDp(rect.top),
      /* right  */ c.toDp(rect.right),
      /* bottom */ c.toDp(rect.bottom),
    )

    fun sizeToDp(c: DensityConverter, size: Size) = Size(
      /* width  */ c.toDp(size.width),
      /* height */ c.toDp(size.height),
    )

    fun boundsToDp(c: DensityConverter, bounds: Insets): Insets = Insets.of(
      /* left   */ c.toDp(bounds.left),
      /* top    */ c.toDp(bounds.top),
      /* right  */ c.toDp(bounds.right),
      /* bottom */ c.toDp(bounds.bottom),
    )
  }

  class ContextDensity(val context: Context) : DensityConverter {
    /**
     * Read from resources on every access, so a configuration change shows up without a new
     * instance.
     */
    override val density
      get() = context.resources.displayMetrics.density
    override fun toDp(px: Int) =
      DensityHelpers.intToDp(this, px)

    override fun toDpRect(rect: Rect) =
      DensityHelpers.rectToDp(this, rect)

    override fun toDpSize(size: Size) =
      DensityHelpers.sizeToDp(this, size)

    override fun toDpBounds(bounds: Insets) =
      DensityHelpers.boundsToDp(this, bounds)
  }
}
