package app.inject.definition

/** Builds a new instance on each resolution. */
class FactoryDefinition<T>(private val block: (ParametersHolder) -> T) : Definition<T> {
    override fun create(parameters: ParametersHolder) = block(parameters)
}
