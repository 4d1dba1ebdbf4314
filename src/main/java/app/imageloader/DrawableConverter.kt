/*
 * Turns a Drawable into a Bitmap of a given config and size. A BitmapDrawable's own bitmap is
 * reused when it already fits. Otherwise the drawable is drawn into a new bitmap scaled by Coil's
 * size multiplier, so the source aspect ratio is kept.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import kotlin.math.roundToInt

object DrawableConverter {
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size,
        scale: Scale,
        allowInexactSize: Boolean,
    ): Bitmap {
        // An existing bitmap is returned as is only when both its config and its size already
        // match the request.
        if (drawable is BitmapDrawable) {
            val existingBitmap = drawable.bitmap
            if (existingBitmap.hasConfig(config) &&
                isSizeSatisfied(allowInexactSize, existingBitmap, size, scale)
            ) {
                return existingBitmap
            }
        }

        val mutableDrawable = drawable.mutate()
        // A drawable with no positive size is rendered as if it were 512 px on that side.
        val srcWidth = mutableDrawable.width.takeIf { it > 0 } ?: 512
        val srcHeight = mutableDrawable.height.takeIf { it > 0 } ?: 512

        val requestedWidth: Int
        val requestedHeight: Int

        if (size.isOriginal) {
            requestedWidth = srcWidth
            requestedHeight = srcHeight
        } else {
            requestedWidth = size.width.toPx(scale)
            requestedHeight = size.height.toPx(scale)
        }

        // For example, a 200x100 source and a 400x400 request give a multiplier of 2.0 and a
        // 400x200 output with FIT, or 4.0 and 800x400 with FILL.
        val multiplier = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, requestedWidth, requestedHeight, scale)
        val outWidth = (multiplier * srcWidth).roundToInt()
        val outHeight = (multiplier * srcHeight).roundToInt()

        val nativeConfig = config.toNativeConfig()
        val bitmap = Bitmap.createBitmap(outWidth, outHeight, nativeConfig)

        // The old bounds are saved and restored so that drawing at the output size leaves the
        // caller's drawable layout unchanged.
        val oldBounds = mutableDrawable.bounds
        val oldLeft = oldBounds.left
        val oldTop = oldBounds.top
        val oldRight = oldBounds.right
        val oldBottom = oldBounds.bottom

        mutableDrawable.setBounds(0, 0, outWidth, outHeight)
        val canvas = Canvas(bitmap)
        mutableDrawable.draw(canvas)
        mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

        return bitmap
    }

    private fun Bitmap.hasConfig(config: Bitmap.Config): Boolean {
        return this.config == config.toNativeConfig()
    }

    private fun isSizeSatisfied(
        allowInexactSize: Boolean,
        bitmap: Bitmap,
        size: Size,
        scale: Scale,
    ): Boolean {
        // When allowInexactSize is set, any size passes and only the config check decides reuse.
        if (allowInexactSize) return true

        val srcWidth = bitmap.width
        val srcHeight = bitmap.height

        val requestedWidth: Int
        val requestedHeight: Int

        if (size.isOriginal) {
            requestedWidth = srcWidth
            requestedHeight = srcHeight
        } else {
            requestedWidth = size.width.toPx(scale)
            requestedHeight = size.height.toPx(scale)
        }

        val multiplier = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, requestedWidth, requestedHeight, scale)
        // Reuse needs a multiplier of exactly 1.0. For example, a 300x200 bitmap passes for a
        // 300x200 request with either scale.
        return multiplier == 1.0
    }
}
