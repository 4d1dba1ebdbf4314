/*
 * Draws a single particle through a Compose DrawScope, choosing the drawing method from the
 * receiving shape. Circles and squares use Compose primitives positioned so that the particle's x
 * and y mark the top-left corner of its box. Rectangles take their height from heightRatio.
 * Drawables are drawn on the native canvas with optional tinting or alpha.
 */
package render

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

import particles.Particle

import shapes.Shape

fun Shape.drawParticle(
    drawScope: DrawScope,
    particle: Particle,
    tintColorFilter: ColorFilter? = null
) {
    when (this) {
        Shape.Circle -> {
            // A width of 20 gives a radius of 10, centred at (x + 10, y + 10), so the circle fills
            // the box that starts at x, y.
            val radius = particle.width / 2
            drawScope.drawCircle(
                Color(particle.color),
                radius,
                Offset(particle.x + radius, particle.y + radius)
            )
        }

        Shape.Square -> {
            drawScope.drawRect(
                Color(particle.color),
                Offset(particle.x, particle.y),
                Size(particle.width, particle.height)
            )
        }

        is Shape.Rectangle -> {
            val width = particle.width
            // The height comes from the shape's ratio rather than particle.height: width 20 with
            // ratio 0.5 gives a height of 10.
            val height = heightRatio * width
            drawScope.drawRect(
                Color(particle.color),
                Offset(particle.x, particle.y),
                Size(width, height),
            )
        }

        is Shape.DrawableShape -> {
            val nativeCanvas = drawScope.drawContext.canvas.nativeCanvas
            when {
                // When tint is set, applyAlpha is never checked.
                tint -> {
                    // BlendModeColorFilter needs API 29, so older versions use the PorterDuff
                    // overload; SRC_IN keeps the drawable's outline and fills it with the particle
                    // colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        drawable.setColorFilter(
                            BlendModeColorFilter(particle.color, BlendMode.SRC_IN)
                        )
                    } else {
                        drawable.setColorFilter(
                            particle.color, PorterDuff.Mode.SRC_IN
                        )
                    }
                }

                applyAlpha -> {
                    drawable.alpha = particle.alpha
                }
                else -> Unit
            }
            val drawableSize = particle.width
            // With width 40 and ratio 0.5, scaledSize is 20 and margin is 10, so the bounds span
            // y+10 to y+30, centred vertically in a 40-pixel square.
            val scaledSize = (drawableSize * heightRatio).toInt()
            val margin = ((drawableSize - scaledSize) / 2f).toInt()
            val x = particle.x.toInt()
            val y = particle.y.toInt()
            drawable.setBounds(x, y + margin, x + drawableSize.toInt(), y + margin + scaledSize)
            // Drawing on the native canvas of the same draw context means the rotation and scale
            // already applied there still take effect.
            drawable.draw(nativeCanvas)
        }
    }
}
