/*
 * Defines a log sink that takes a tag, priority, message and throwable, and exposes a level.
 */
package app.imageloader

interface Logger {
    fun log(tag: String, priority: Int, message: String?, throwable: Throwable?)

    val level: Int
}
