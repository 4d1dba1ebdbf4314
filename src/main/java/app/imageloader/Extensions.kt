package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import coil.size.Dimension
import coil.size.Scale
import java.io.File

/** An undefined side never limits the scale: it is the largest (FIT) or smallest (FILL) value. */
internal fun Dimension.toPx(scale: Scale): Int = when (this) {
    is Dimension.Pixels -> px
    Dimension.Undefined -> if (scale == Scale.FIT) Int.MAX_VALUE else Int.MIN_VALUE
}

/** A Canvas can't draw into a hardware bitmap (API 26 on), so that one is drawn as ARGB_8888. */
internal fun Bitmap.Config.toNativeConfig(): Bitmap.Config =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else this

internal val Drawable.width: Int get() = intrinsicWidth

internal val Drawable.height: Int get() = intrinsicHeight

internal fun Context.cacheDirectory(): File = cacheDir
