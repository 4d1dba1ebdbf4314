/*
 * Holds only the state holder it is constructed with.
 */
package app.screenshot.di

import app.state.StateHolder

class ScreenshotWriter(val stateHolder: StateHolder)
