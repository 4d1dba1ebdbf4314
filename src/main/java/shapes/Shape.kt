package shapes

import android.graphics.drawable.Drawable

/** What a particle looks like. */
sealed interface Shape {
    object Circle : Shape

    object Square : Shape

    /** A rectangle [heightRatio] times as high as it is wide. */
    data class Rectangle(val heightRatio: Float) : Shape

    /** A drawable, tinted with the particle's colour or given its alpha. */
    data class DrawableShape(
        val drawable: Drawable,
        val tint: Boolean,
        val applyAlpha: Boolean,
        val heightRatio: Float,
    ) : Shape
}
