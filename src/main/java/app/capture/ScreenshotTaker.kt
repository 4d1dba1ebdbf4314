/*
 * Holds the same container the screenshot module resolved it through.
 */
package app.capture

import app.inject.scope.Container

class ScreenshotTaker(val container: Container)
