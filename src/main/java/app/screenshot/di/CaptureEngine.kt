package app.screenshot.di

import android.graphics.Rect
import app.data.ResultData

/** Captures the screen; whoever sets the container up registers it. */
interface CaptureEngine {
    val result: ResultData?

    fun viewportState(): Rect
}
