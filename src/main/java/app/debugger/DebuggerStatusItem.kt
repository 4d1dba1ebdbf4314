/*
 * Describes a status entry: a title, a type, two optional text lines, a refresh flag and an
 * optional tap action.
 */
package app.debugger

internal data class DebuggerStatusItem(
    val title: String,
    val statusType: DebuggerStatusType,
    val line1: String? = null,
    val line2: String? = null,
    val showRefreshIcon: Boolean = false,
    val tapActionType: TapActionType? = null,
)
