/*
 * Returns the current wall-clock time in milliseconds by invoking a stored clock function.
 */
package app.imageloader

internal object Clock {
    private var clock: () -> Long = System::currentTimeMillis

    fun now(): Long {
        return clock.invoke()
    }
}
