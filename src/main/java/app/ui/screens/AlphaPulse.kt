/*
 * Drives a looping fade on a caller-owned Animatable: when inactive it snaps alpha to 0, otherwise
 * it waits an offset based on depth, then repeats a rise to 1.
 */
package app.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun AlphaPulse(
    isActive: Boolean,
    alpha: Animatable<Float, *>,
    durationMillis: Int,
    depth: Int,
) {
    // With durationMillis 800 and depth 3, the active branch waits 800 / 4 * 3 = 600 ms.
    when {
        // A zero-length tween jumps straight to 0 with no visible fade.
        isActive.not() -> alpha.animateTo(0f, tween(durationMillis = 0))
        else -> {
            // Stagger the start by a quarter of the duration per step
            delay(durationMillis / 4L * depth)
            // Restart mode jumps back to the starting alpha after each linear rise to 1, so this
            // call suspends until its coroutine is cancelled.
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                )
            )
        }
    }
}
