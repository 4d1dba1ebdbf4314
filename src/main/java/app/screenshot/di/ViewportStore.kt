/*
 * Wraps a viewport controller that carries the container's capture engine.
 */
package app.screenshot.di

class ViewportStore(val viewportController: ViewportController)
