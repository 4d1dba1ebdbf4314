package registry

/** Names the entries a module file may hold, by their tag. */
class Registry private constructor() {
    private val names = mutableMapOf<Int, String>()

    fun add(tag: Int, name: String) {
        names[tag] = name
    }

    fun nameOf(tag: Int): String? = names[tag]

    companion object {
        fun create() = Registry()
    }
}
