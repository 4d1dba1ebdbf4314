package serial

import java.io.InputStream

import model.ModuleData

import registry.Registry

fun InputStream.load(): Pair<ModuleData?, BinaryVersion> {
    return use { stream ->
        val binaryVersion = BinaryVersion.read(stream)

        // Only versions compatible with LATEST are parsed; others return a null module alongside
        // the version read.
        val module = if (binaryVersion.isCompatible) {
            val registry = Registry.create().also(Extensions::registerAll)
            ModuleData.parse(stream, registry)
        } else {
            null
        }

        module to binaryVersion
    }
}
