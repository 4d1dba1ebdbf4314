package particles

import shapes.Shape

/** One particle of a frame, at its position in pixels. */
data class Particle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val rotation: Float,
    val scaleX: Float,
    val color: Int,
    val alpha: Int,
    val shape: Shape,
)
