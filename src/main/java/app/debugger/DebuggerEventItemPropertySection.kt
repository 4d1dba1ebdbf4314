/*
 * Holds a titled group of name-value pairs; the list itself may be null.
 */
package app.debugger

internal data class DebuggerEventItemPropertySection(
    val title: String,
    val properties: List<Pair<String, Any?>>?,
)
