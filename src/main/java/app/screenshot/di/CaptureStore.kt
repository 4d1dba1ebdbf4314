/*
 * Holds the container that the screenshot module resolved it from.
 */
package app.screenshot.di

import app.inject.scope.Container

class CaptureStore(val container: Container)
