/*
 * Lists the status kinds that a DebuggerStatusItem can carry.
 */
package app.debugger

internal enum class DebuggerStatusType {
    PHONE,
    LOADING,
    SUCCESS,
    ERROR,
    EXPERIENCE,
    UNKNOWN,
}
