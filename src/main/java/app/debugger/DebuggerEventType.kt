/*
 * Lists the kinds of event a DebuggerEventItem can be tagged with.
 */
package app.debugger

internal enum class DebuggerEventType {
    EXPERIENCE,
    GROUP_UPDATE,
    USER_PROFILE,
    CUSTOM,
    SCREEN,
    SESSION,
}
