/*
 * Checks under Robolectric that debugger event items built from equal arguments stay distinct, and
 * that the font-list spacers lay out at their dp sizes in a lazy column.
 */
package app.debugger

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import fonts.DebuggerFontListItems
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebuggerTest {
    @Test
    fun identicalEventItemsStayDistinct() {
        val item = { DebuggerEventItem(1, DebuggerEventType.CUSTOM, 5L, "tap", emptyList()) }
        // A set of size 2 shows the two items are not equal despite identical values.
        assertEquals(2, setOf(item(), item()).size)
    }

    @Test
    fun fontListSpacersTakeTheirHeights() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = LazyListState()
        activity.setContent {
            LazyColumn(state = state) {
                item(content = DebuggerFontListItems.tallSpacer)
                item(content = DebuggerFontListItems.bottomPaddingSpacer)
            }
        }
        // Runs pending main-looper work so composition and layout finish before layoutInfo is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val density = activity.resources.displayMetrics.density
        // Sizes are in pixels: at a density of 2, for example, 88 dp gives 176 and 16 dp of
        // padding gives 32.
        assertEquals(listOf((88 * density).roundToInt(), (16 * density).roundToInt()), state.layoutInfo.visibleItemsInfo.map { it.size })
    }
}
