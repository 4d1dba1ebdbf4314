package serial

import registry.Registry

/** The module file entries that this loader reads. */
object Extensions {
    fun registerAll(registry: Registry) {
        registry.add(1, "package")
        registry.add(2, "class")
    }
}
