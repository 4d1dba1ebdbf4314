package app.debugger

import kotlin.random.Random

/**
 * Items with identical fields still compare unequal, so duplicate events stay distinct.
 */
internal data class DebuggerEventItem(
    val id: Int,
    val type: DebuggerEventType,
    val timestamp: Long,
    val name: String,
    val propertySections: List<DebuggerEventItemPropertySection>,
    var showOnFab: Boolean = true,
) {

    /**
     * Never reports two items as equal.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    /**
     * Returns a random value on each call.
     */
    override fun hashCode(): Int {
        return Random.nextInt()
    }
}
