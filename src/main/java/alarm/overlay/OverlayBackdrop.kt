/*
 * Draws a full-screen, 80%-opaque white backdrop around content, and fades the whole layer in or
 * out over 300 ms as showBackdrop flips. Because alpha is applied in a graphics layer, the content
 * fades together with the backdrop. onFadeComplete tells the caller when a fade-out has ended, so
 * the composable can then be removed.
 */
package alarm.overlay

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

object OverlayBackdrop {
    @Composable
    fun showBackdrop(
        showBackdrop: Boolean,
        onFadeComplete: () -> Unit,
        content: @Composable () -> Unit
    ) {
        val targetAlpha = if (showBackdrop) 1f else 0f
        // finishedListener fires at the end of every animation, but onFadeComplete runs only when
        // the backdrop was being hidden.
        val animatedAlpha = animateFloatAsState(
            targetValue = targetAlpha,
            animationSpec = tween(durationMillis = 300),
            finishedListener = { if (!showBackdrop) onFadeComplete() },
            label = ""
        )

        // Background is drawn before systemBarsPadding, so the white reaches under the system bars
        // while the content stays inset.
        Box(
            modifier = Modifier
                .graphicsLayer { alpha = animatedAlpha.value }
                .fillMaxSize()
                .background(Color.White.copy(alpha = 0.8f))
                .systemBarsPadding()
        ) {
            content()
        }
    }
}
