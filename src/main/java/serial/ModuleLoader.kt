/*
 * Reads the version header first, then parses the rest of the stream as a package fragment with
 * built-in extensions registered, but only when the version is compatible; otherwise the fragment
 * is null.
 */
package serial

import java.io.InputStream

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.load(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    // Using use closes the stream whether parsing returns normally or throws.
    return use { stream ->
        val binaryVersion = BinaryVersion.read(stream)

        val module = if (binaryVersion.isCompatible) {
            val registry = ExtensionRegistryLite.newInstance().also(BuiltInsProtoBuf::registerAllExtensions)
            ProtoBuf.PackageFragment.parseFrom(stream, registry)
        } else {
            null
        }

        module to binaryVersion
    }
}
