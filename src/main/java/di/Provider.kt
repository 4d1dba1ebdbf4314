package di

/** Supplies instances of [T]. */
interface Provider<T> {
    fun get(): T
}
