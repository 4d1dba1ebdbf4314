/*
 * Runs a confetti animation in Compose: one coroutine started by LaunchedEffect advances every
 * party system once per frame and stores their combined particles in shared state, and the Canvas
 * redraws that list whenever it changes. Each party system contributes nothing until its delay has
 * passed, and prepareFrame is called before render on every frame. The canvas size is captured on
 * layout and passed into each render call. Drawing applies a rotation and a horizontal scale per
 * particle, then hands off to the shape renderer.
 */
package render

import android.graphics.Rect

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.onGloballyPositioned

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

import particles.Particle
import particles.Party
import particles.PartySystem

import app.screenshot.di.ViewportStore

/**
 * Wall-clock milliseconds since startTime, compared against a party's delay.
 */
fun elapsedSince(startTime: Long) = System.currentTimeMillis() - startTime

@Composable
fun KonfettiView(
    modifier: Modifier = Modifier,
    parties: List<Party>,
    updateListener: ViewportStore? = null
) {
    lateinit var partySystems: List<PartySystem>

    val particles = remember {
        mutableStateOf<List<Particle>>(emptyList())
    }

    // Timestamp of the previous frame from withFrameNanos; zero means no frame has run yet, so the
    // first frame advances by zero seconds.
    val lastFrameTime = remember {
        mutableStateOf(0L)
    }

    val canvasSize = remember {
        mutableStateOf(Rect())
    }

    // Keyed on Unit, so the loop starts once when the composable enters composition and stops when
    // its coroutine is cancelled on leaving.
    LaunchedEffect(Unit) {
        partySystems = parties.map { PartySystem(it) }
        while (true) {
            withFrameNanos { frameTimeNano ->
                val elapsedNanos = if (lastFrameTime.value > 0) {
                    (frameTimeNano - lastFrameTime.value)
                } else 0L

                lastFrameTime.value = frameTimeNano

                particles.value = partySystems.map { partySystem ->
                    // A party system stays empty until its delay has passed
                    if (elapsedSince(partySystem.createdAt) < partySystem.party.delay) {
                        return@map emptyList()
                    } else {
                        partySystem.prepareFrame()
                        // Nanoseconds are converted to seconds, for example 16_666_667 ns becomes
                        // about 0.0167 s.
                        partySystem.render(elapsedNanos / 1_000_000_000f, canvasSize.value)
                    }
                }.flatten()
            }
        }
    }

    Canvas(
        modifier = modifier
            .onGloballyPositioned {
                // Until the first layout pass, canvasSize stays an empty Rect.
                canvasSize.value = Rect(0, 0, it.size.width, it.size.height)
            },
    ) {
        particles.value.forEach { particle ->
            with(drawContext) {
                val savedSize = size
                // Apply transforms
                canvas.save()
                // Pivoting on the particle centre spins it in place instead of swinging it around
                // the origin.
                transform.rotate(
                    particle.rotation,
                    Offset(particle.x + particle.width / 2, particle.y + particle.height / 2)
                )
                // Scaling only x about the top-centre point narrows or mirrors the particle around
                // its vertical centre line.
                transform.scale(particle.scaleX, 1f, Offset(particle.x + particle.width / 2, particle.y))
                particle.shape.drawParticle(this@Canvas, particle)

                // Restore transforms
                canvas.restore()
                // Restores the size that shape drawing may have altered.
                size = savedSize
            }
        }
    }
}
