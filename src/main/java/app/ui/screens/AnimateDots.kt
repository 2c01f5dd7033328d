package app.ui.screens

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one AlphaPulse per animatable in this scope, each staggered by its list position, and
 * returns at once; the pulses run concurrently (what AnimatableLaunchCoroutine does).
 */
fun CoroutineScope.animateDots(animatables: List<Animatable<Float, *>>, animated: Boolean, durationMillis: Int) {
    animatables.forEachIndexed { index, animatable ->
        launch { AlphaPulse(animated, animatable, durationMillis, index) }
    }
}
