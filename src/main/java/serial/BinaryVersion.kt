/*
 * Reads a version as an int count followed by that many ints, and checks it against LATEST (1.0.7)
 * through the inherited isCompatibleTo.
 */
package serial

import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion(*numbers) {
    val isCompatible: Boolean
        get() = this.isCompatibleTo(LATEST)

    companion object {
        @JvmField
        val LATEST = BinaryVersion(1, 0, 7)

        @JvmField
        val UNKNOWN = BinaryVersion()

        fun read(stream: InputStream): BinaryVersion {
            val data = DataInputStream(stream)
            val array = arrayListOf<Int>()
            // A stream holding 3, 1, 0, 7 yields 1.0.7; a count of zero yields an empty version.
            repeat(data.readInt()) {
                array.add(data.readInt())
            }
            return BinaryVersion(*array.toIntArray())
        }
    }
}
