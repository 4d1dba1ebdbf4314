/*
 * Groups the capture collaborators built by the screenshot module, including the container's
 * capture engine.
 */
package app.screenshot.di

import app.storage.FileStorage
import app.usecase.CaptureUseCase

class CaptureSession(
    val engine: CaptureEngine,
    val fileStorage: FileStorage,
    val writer: ScreenshotWriter,
    val captureUseCase: CaptureUseCase,
)
