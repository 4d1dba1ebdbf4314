package particles

import android.graphics.Rect
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** Emits a party's particles and moves them from frame to frame. */
class PartySystem(val party: Party) {
    val createdAt = System.currentTimeMillis()

    private var emitted = false
    private var pending = 0
    private var flying = listOf<Flying>()

    /** The first frame after the delay releases the party's particles. */
    fun prepareFrame() {
        if (!emitted) {
            emitted = true
            pending = party.count
        }
    }

    /** Moves the particles by [deltaSeconds]; those that leave [rect] are gone. */
    fun render(deltaSeconds: Float, rect: Rect): List<Particle> {
        if (rect.isEmpty) return emptyList()
        flying = flying.map { it.move(deltaSeconds) } + List(pending) { emit(rect) }
        pending = 0
        flying = flying.filter { rect.contains(it.particle.x.toInt(), it.particle.y.toInt()) }
        return flying.map { it.particle }
    }

    private fun emit(rect: Rect): Flying {
        val angle = Random.nextDouble(2 * PI)
        val particle = Particle(
            x = rect.left + party.x * rect.width(),
            y = rect.top + party.y * rect.height(),
            width = party.size,
            height = party.size,
            rotation = 0f,
            scaleX = 1f,
            color = party.colors.random(),
            alpha = 255,
            shape = party.shapes.random(),
        )
        return Flying(particle, party.speed * cos(angle).toFloat(), party.speed * sin(angle).toFloat(), Random.nextFloat() * 360f)
    }

    /** A particle with its velocity in px per second and its spin in degrees per second. */
    private data class Flying(val particle: Particle, val vx: Float, val vy: Float, val spin: Float) {
        fun move(seconds: Float) = copy(
            particle = particle.copy(
                x = particle.x + vx * seconds,
                y = particle.y + vy * seconds,
                rotation = (particle.rotation + spin * seconds) % 360f,
            ),
        )
    }
}
