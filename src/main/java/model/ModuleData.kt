package model

import java.io.DataInputStream
import java.io.InputStream
import registry.Registry

/** The entries of a module file, by the names that the registry gives their tags. */
class ModuleData(val entries: Map<String, List<String>>) {
    companion object {
        /**
         * After the version header: an int count, then that many entries, each an int tag and a
         * string in DataInput's modified UTF-8; entries whose tag the registry doesn't name are
         * skipped.
         */
        fun parse(stream: InputStream, registry: Registry): ModuleData {
            val data = DataInputStream(stream)
            val entries = mutableMapOf<String, MutableList<String>>()
            repeat(data.readInt()) {
                val name = registry.nameOf(data.readInt())
                val value = data.readUTF()
                if (name != null) entries.getOrPut(name) { mutableListOf() }.add(value)
            }
            return ModuleData(entries)
        }
    }
}
