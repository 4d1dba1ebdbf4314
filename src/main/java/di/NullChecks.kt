package di

object NullChecks {
    /** Returns [value], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
