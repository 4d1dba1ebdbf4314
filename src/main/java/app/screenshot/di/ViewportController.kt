/*
 * Pairs a context with the capture engine, both taken from the container.
 */
package app.screenshot.di

import android.content.Context

class ViewportController(val context: Context, val engine: CaptureEngine)
