/*
 * Tests a load() extension that reads a binary version from a stream and returns a builtins module
 * only when that version is compatible. The tracked wrapper records close(), so both load tests
 * confirm that the stream is closed whether the module is returned or rejected. Two further tests
 * pin the version compatibility rule and the mapping from Variance to the protobuf kind.
 */
package serial

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.FilterInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import variance.toVariance

class ModuleLoaderTest {
    /**
     * JUnit builds a fresh instance for each test, so this flag starts false every time.
     */
    private var closed = false

    private fun tracked(stream: InputStream) = object : FilterInputStream(stream) {
        override fun close() {
            closed = true
            super.close()
        }
    }

    @Test
    fun loadsCompatibleBuiltinsFragmentAndClosesStream() {
        // This resource comes from the Kotlin standard library on the test classpath, and the test
        // expects it to carry version 1.0.7.
        val builtins = javaClass.classLoader!!.getResourceAsStream("kotlin/collections/collections.kotlin_builtins")!!
        val (module, version) = tracked(builtins).load()

        assertEquals(listOf(1, 0, 7), version.toArray().toList())
        assertTrue(module!!.class_Count > 0)
        assertTrue("collections" in module.strings.stringList)
        assertTrue(closed)
    }

    @Test
    fun incompatibleVersionGivesNoModuleAndClosesStream() {
        // Writing 2, 2, 0 is read back as version [2, 0], so the first int acts as the count of
        // the ints that follow, and major 2 is rejected.
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(2); writeInt(2); writeInt(0) } }
        val (module, version) = tracked(header.toByteArray().inputStream()).load()

        assertNull(module)
        assertEquals(listOf(2, 0), version.toArray().toList())
        assertTrue(closed)
    }

    @Test
    fun compatibilityNeedsSameMajorAndNoNewerMinor() {
        // Major 1 with minor 0 passes whatever the patch number is, while a newer minor, another
        // major or UNKNOWN fails.
        assertTrue(BinaryVersion(1, 0, 7).isCompatible)
        assertTrue(BinaryVersion(1, 0, 3).isCompatible)
        assertFalse(BinaryVersion(1, 1, 0).isCompatible)
        assertFalse(BinaryVersion(2, 0, 0).isCompatible)
        assertFalse(BinaryVersion.UNKNOWN.isCompatible)
    }

    @Test
    fun varianceMapsToKind() {
        // The expected kinds follow the order of Variance.values().
        assertEquals(
            listOf(ProtoBuf.TypeParameter.Variance.INV, ProtoBuf.TypeParameter.Variance.IN, ProtoBuf.TypeParameter.Variance.OUT),
            Variance.values().map { it.toVariance() },
        )
    }
}
