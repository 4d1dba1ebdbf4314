package app.inject.definition

/** The values passed to one resolution. */
class ParametersHolder(private vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> first(): T = values.first() as T
}
