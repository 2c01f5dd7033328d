/*
 * Draws a loading placeholder list: uiShimmer stacks count copies of shimmerRow in one Column and
 * puts a single shimmer modifier on that Column. Because of this, one animated sweep covers every
 * row together instead of each row running its own. The shimmer state comes from rememberShimmer,
 * given a spec built here.
 */
package ui.component.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import state.rememberShimmer
import shimmer.ShimmerSpec
import shimmer.ShimmerDefaults
import shimmer.shimmer

@Composable
fun uiShimmer(count: Int) {
    // These paddings are passed unchanged to every row, so all rows share the same inset and
    // spacing.
    val horizontalPadding = 20.dp
    val verticalPadding = 10.dp

    // The outer entries are fully opaque and the middle one is at 0.25 alpha, so the faint part
    // sits in the middle of the colour list.
    val colors = listOf(
        Color.Unspecified.copy(alpha = 1f),
        Color.Unspecified.copy(alpha = 0.25f),
        Color.Unspecified.copy(alpha = 1f)
    )

    // One sweep takes 1200 ms at constant speed, then jumps back to the start instead of
    // reversing.
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(
            durationMillis = 1200,
            easing = LinearEasing,
        ),
        repeatMode = RepeatMode.Restart,
    )

    // Default spec with only the animation and the colors replaced
    val shimmenrRemember = rememberShimmer(
        ShimmerSpec(
            animationSpec = animationSpec,
            blendMode = ShimmerDefaults.blendMode,
            rotation = ShimmerDefaults.rotation,
            colors = colors,
            colorStops = ShimmerDefaults.colorStops,
            width = ShimmerDefaults.width,
        )
    )

    Column(
        modifier = Modifier.shimmer(shimmenrRemember),
        verticalArrangement = Arrangement.Top
    ) {
        // A count of zero or less draws no rows, because repeat runs its block zero times then.
        repeat(count) {
                shimmerRow(
                    horizontalPadding,
                    verticalPadding
                )
        }
    }
}
