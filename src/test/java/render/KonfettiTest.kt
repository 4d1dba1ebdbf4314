/*
 * Tests confetti rendering under Robolectric with native graphics, using two approaches. One test
 * mounts KonfettiView in a ComponentActivity, steps the paused main looper in 16 ms frames and
 * copies the decor view into bitmaps, so it can check which party colours appear and whether the
 * frames differ. The other draws one particle per Shape into a 100 by 100 bitmap through a
 * CanvasDrawScope and probes single pixels. The assertions treat the particle as a 40 by 40 box at
 * left 10, top 20.
 */
package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import particles.Particle
import particles.Party
import shapes.Shape

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KonfettiTest {
    /**
     * Each party has a single colour, so finding that exact ARGB value in a frame shows that this
     * party drew.
     */
    private fun party(color: Int, delay: Long = 0) =
        Party(count = 20, colors = listOf(color), shapes = listOf(Shape.Square), size = 12f, speed = 100f, delay = delay)

    /**
     * Time accumulates across calls, so two calls of 160 reach 160 ms and then 320 ms in total.
     */
    private fun ComponentActivity.frameAfter(millis: Long): Bitmap {
        // Integer division drops any remainder; 160 gives 10 steps, and anything under 16 advances
        // nothing.
        repeat((millis / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val decor = window.decorView
        // The decor view has a nonzero size only because setup() has already laid it out.
        return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    }

    /**
     * With a stride of width, the pixels come out row by row, so `in` matches exact ARGB ints.
     */
    private fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }

    @Test
    fun konfettiViewDrawsPartiesAfterTheirDelayAndMovesThem() {
        // A paused choreographer gives one frame per 16 ms; unpaused, the view's endless frames never let the clock stop
        ShadowChoreographer.setPaused(true)
        // This delay matches the 16 ms idle step, so each step releases exactly one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KonfettiView(Modifier.fillMaxSize(), parties = listOf(party(Color.RED), party(Color.BLUE), party(Color.GREEN, delay = 60_000))) }

        val first = activity.frameAfter(160).pixels()
        val second = activity.frameAfter(160).pixels()

        assertTrue(Color.RED in first && Color.BLUE in first)
        // A 60 000 ms delay is far beyond the 320 ms reached, so green must stay absent from both
        // frames.
        assertFalse(Color.GREEN in first || Color.GREEN in second)
        assertTrue(Color.RED in second)
        // Unequal snapshots show that drawing changed between 160 ms and 320 ms.
        assertFalse(first.contentEquals(second))
    }

    @Test
    fun everyShapeDrawsAtParticlePositionSizeAndColour() {
        fun draw(shape: Shape, alpha: Int = 255): Bitmap {
            val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            val particle = Particle(10f, 20f, 40f, 40f, 0f, 1f, Color.RED, alpha, shape)
            // With a density of 1, one unit is one pixel, and the wrapped Canvas writes straight
            // into the bitmap.
            CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(bitmap.asImageBitmap()), Size(100f, 100f)) {
                shape.drawParticle(this, particle)
            }
            return bitmap
        }

        val circle = draw(Shape.Circle)
        assertEquals(Color.RED, circle.getPixel(30, 40))
        // (11,21) is inside the box but outside a circle of diameter 40, so this pixel stays
        // transparent.
        assertEquals(0, circle.getPixel(11, 21))
        val square = draw(Shape.Square)
        assertEquals(Color.RED, square.getPixel(11, 21))
        assertEquals(Color.RED, square.getPixel(48, 58))
        // (52,62) lies past the box's right edge at 50 and bottom edge at 60.
        assertEquals(0, square.getPixel(52, 62))
        val rectangle = draw(Shape.Rectangle(0.5f))
        // Row 38 is filled and row 42 is empty, so a half-height rectangle ends by row 40.
        assertEquals(Color.RED, rectangle.getPixel(30, 38))
        assertEquals(0, rectangle.getPixel(30, 42))
        // The tint turns the white drawable into the particle's red.
        val tinted = draw(Shape.DrawableShape(ColorDrawable(Color.WHITE), tint = true, applyAlpha = false, heightRatio = 0.5f))
        assertEquals(Color.RED, tinted.getPixel(30, 40))
        assertEquals(0, tinted.getPixel(30, 25))
        val faded = draw(Shape.DrawableShape(ColorDrawable(Color.WHITE), tint = false, applyAlpha = true, heightRatio = 1f), alpha = 128)
        // With no tint and alpha 128, the particle's alpha reaches the drawn pixel.
        assertEquals(128, Color.alpha(faded.getPixel(30, 40)))
    }
}
