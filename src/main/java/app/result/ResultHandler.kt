/*
 * Holds a saver, a store and a callback; the module keeps one instance with the first callback.
 */
package app.result

import app.capture.ScreenshotSaver
import app.store.ResultStore

class ResultHandler(val saver: ScreenshotSaver, val store: ResultStore, val block: () -> Unit)
