package particles

import android.graphics.Color
import shapes.Shape

/**
 * One burst of confetti: [count] particles thrown from the point at ([x], [y]), fractions of the
 * view's width and height, in all directions at [speed] px per second, once [delay] ms have passed.
 */
data class Party(
    val x: Float = 0.5f,
    val y: Float = 0.5f,
    val count: Int = 50,
    val colors: List<Int> = listOf(Color.RED, Color.YELLOW, Color.BLUE),
    val shapes: List<Shape> = listOf(Shape.Square, Shape.Circle),
    val size: Float = 16f,
    val speed: Float = 200f,
    val delay: Long = 0,
)
