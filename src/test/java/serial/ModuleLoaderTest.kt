package serial

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import types.Variance
import variance.VarianceKind
import variance.toVariance
import version.NumberedVersion

class ModuleLoaderTest {
    private var closed = false

    private fun moduleFile(vararg version: Int) = ByteArrayOutputStream().also { bytes ->
        DataOutputStream(bytes).apply {
            writeInt(version.size)
            version.forEach(::writeInt)
            writeInt(3)
            writeInt(1); writeUTF("app.util")
            writeInt(2); writeUTF("AppInfo")
            writeInt(9); writeUTF("unknown")
        }
    }.toByteArray().let {
        object : ByteArrayInputStream(it) {
            override fun close() {
                closed = true
            }
        }
    }

    @Test
    fun loadsCompatibleModuleAndClosesStream() {
        val (module, version) = moduleFile(1, 0, 7).load()

        assertEquals(listOf(1, 0, 7), version.numbers)
        assertEquals(mapOf("package" to listOf("app.util"), "class" to listOf("AppInfo")), module?.entries)
        assertTrue(closed)
    }

    @Test
    fun incompatibleVersionGivesNoModuleAndClosesStream() {
        val (module, version) = moduleFile(2, 0).load()

        assertNull(module)
        assertEquals(listOf(2, 0), version.numbers)
        assertTrue(closed)
    }

    @Test
    fun compatibilityNeedsSameMajorAndNoNewerMinor() {
        val latest = NumberedVersion(1, 2, 7)
        assertTrue(NumberedVersion(1, 2, 7).isCompatibleTo(latest))
        assertTrue(NumberedVersion(1, 2, 3).isCompatibleTo(latest))
        assertTrue(NumberedVersion(1, 1, 9).isCompatibleTo(latest))
        assertFalse(NumberedVersion(1, 3, 0).isCompatibleTo(latest))
        assertFalse(NumberedVersion(2, 0, 0).isCompatibleTo(latest))
        assertFalse(NumberedVersion().isCompatibleTo(latest))
        assertFalse(BinaryVersion.UNKNOWN.isCompatible)
    }

    @Test
    fun varianceMapsToKind() {
        assertEquals(
            listOf(VarianceKind.INV, VarianceKind.IN, VarianceKind.OUT),
            Variance.values().map { it.toVariance() },
        )
    }
}
