package version

/** A version such as 1.0.7: major, minor, then any further numbers. */
open class NumberedVersion(vararg numbers: Int) {
    val numbers: List<Int> = numbers.toList()

    /** Same major and a minor not above [other]'s; a version with no numbers is never compatible. */
    fun isCompatibleTo(other: NumberedVersion): Boolean {
        if (numbers.isEmpty() || other.numbers.isEmpty()) return false
        return numbers[0] == other.numbers[0] && numbers.getOrElse(1) { 0 } <= other.numbers.getOrElse(1) { 0 }
    }
}
