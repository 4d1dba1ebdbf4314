/*
 * Bundles the image loader, codec and filter objects with the capture engine; the screenshot
 * module gives its viewport controller that same engine.
 */
package app.pipeline

import app.decoder.ImageDecoder
import app.encoder.ImageEncoder
import app.filter.ImageFilter
import app.screenshot.di.CaptureEngine
import app.screenshot.di.ViewportController
import loader.ImageLoader

class ImagePipeline(
    val loader: ImageLoader,
    val decoder: ImageDecoder,
    val filter: ImageFilter,
    val engine: CaptureEngine,
    val encoder: ImageEncoder,
    val viewportController: ViewportController,
)
