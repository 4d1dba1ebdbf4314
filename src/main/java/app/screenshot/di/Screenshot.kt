/*
 * Bundles a captured bitmap with its size and system insets.
 */
package app.screenshot.di

import android.graphics.Bitmap
import android.util.Size
import app.insets.SystemInsets

data class Screenshot(
        val bitmap: Bitmap,
        val size: Size,
        val insets: SystemInsets,
)
