package app.imageloader

import android.os.Build

internal object HardwareBitmaps {
    /** Hardware bitmaps exist from API 26 on. */
    fun isAllowed(logger: Logger?): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
