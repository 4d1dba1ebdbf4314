package serial

import java.io.InputStream

import model.ModuleData

import registry.Registry

fun InputStream.load(): Pair<ModuleData?, BinaryVersion> {
    return use { serial ->
        val binaryVersion = BinaryVersion.read(serial)

        // Only versions compatible with LATEST are parsed; others return a null module alongside
        // the version read.
        val module = if (binaryVersion.isCompatible) {
            val registry = Registry.create().also(Extensions::registerAll)
            ModuleData.parse(serial, registry)
        } else {
            null
        }

        module to binaryVersion
    }
}
