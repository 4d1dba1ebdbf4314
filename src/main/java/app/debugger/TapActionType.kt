package app.debugger

/**
 * Represents the types of tap actions that can be performed on debugger status items
 */
internal enum class TapActionType {
    /**
     * Ordinals follow declaration order.
     */
    HEALTH_CHECK,
    DEEPLINK_CHECK,
}
