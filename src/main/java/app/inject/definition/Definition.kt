package app.inject.definition

/** How a registered class is built from the parameters of a resolution. */
fun interface Definition<T> {
    fun create(parameters: ParametersHolder): T
}
