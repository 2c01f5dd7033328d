/*
 * Spins a rotation Animatable endlessly, one full turn per second at constant speed, while looping
 * is set. It turns clockwise, or counter-clockwise when reverse is set.
 */
package app.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.spinAnimationLoop(
    looping: Boolean, rotation: Animatable<Float, AnimationVector1D>, reverse: Boolean
) {
    if (!looping) {
        return
    }
    while (true) {
        rotation.animateTo(
            targetValue = rotation.value + if (reverse) -360f else 360f,
            animationSpec = tween(1000, easing = LinearEasing)
        )
        // Taking the value modulo 360 stops it from growing without bound. For example, 360 snaps
        // back to 0, so the next target is again plus or minus 360.
        rotation.snapTo(rotation.value % 360)
    }
}
