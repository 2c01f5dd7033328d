/*
 * Draws a filled shape of the given size and, while pulsing is true, a copy behind it that grows
 * and fades on repeat. Both values come from one infinite transition with equal 1200 ms restarting
 * tweens, so each cycle starts at scale 1, alpha 0.6 and ends at scale 2.5, alpha 0.
 */
package app.audio3

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/** Filled dot with an expanding, fading halo drawn behind it while [pulsing]. */
@Composable
fun PulsingCircle(
    color: Color,
    size: Dp,
    shape: Shape = CircleShape,
    pulsing: Boolean,
) {
    val transition = rememberInfiniteTransition()
    val alpha by transition.animateFloat(
        initialValue = 0.6f, targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(1_200), RepeatMode.Restart),
    )
    // Uses the same duration as alpha, so growing and fading stay in step.
    val scale by transition.animateFloat(
        initialValue = 1f, targetValue = 2.5f,
        animationSpec = infiniteRepeatable(tween(1_200), RepeatMode.Restart),
    )
    Box(contentAlignment = Alignment.Center) {
        // Emitted before the dot, so the Box draws it underneath. Scaling in graphicsLayer leaves
        // the layout size unchanged, and this.alpha names the layer property that the local alpha
        // would shadow.
        if (pulsing) Spacer(
            Modifier.size(size).graphicsLayer { scaleX = scale; scaleY = scale; this.alpha = alpha }
                .clip(shape).background(color)
        )
        Spacer(Modifier.size(size).clip(shape).background(color))
    }
}
