package app.inject.definition

/** Builds the instance on the first resolution, then gives that same instance back. */
class SingleDefinition<T>(private val block: (ParametersHolder) -> T) : Definition<T> {
    private var instance: T? = null

    @Synchronized
    override fun create(parameters: ParametersHolder): T = instance ?: block(parameters).also { instance = it }
}
