/*
 * Pairs a state holder with the viewport rectangle the capture engine reports.
 */
package app.state

import android.graphics.Rect

class ScreenState(val stateHolder: StateHolder, val viewportState: Rect)
