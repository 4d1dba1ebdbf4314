/*
 * Maps each class to one definition, replacing any earlier one, and resolves by running that
 * definition with the given parameters. An unregistered class fails with its Java name.
 */
package app.inject.scope

import app.inject.definition.Definition
import app.inject.definition.FactoryDefinition
import app.inject.definition.ParametersHolder
import kotlin.reflect.KClass

/** Builds instances from the definitions registered by class; it resolves itself too. */
class Container {
    /**
     * Seeded so that resolving Container returns this very container.
     */
    private val definitions = mutableMapOf<KClass<*>, Definition<*>>(Container::class to FactoryDefinition { this })

    fun <T : Any> register(type: KClass<T>, definition: Definition<out T>) {
        definitions[type] = definition
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(type: KClass<T>, parameters: ParametersHolder): T {
        val definition = definitions[type] ?: error("No definition registered for ${type.java.name}")
        return definition.create(parameters) as T
    }
}
