/*
 * Keeps the container that the screenshot module builds it from.
 */
package app.capture

import app.inject.scope.Container

class ScreenshotSaver(val container: Container)
