/*
 * Shows an indeterminate linear progress bar that fades in, with the caller's modifier applied to
 * the bar itself.
 */
package ui.component.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun UiToolbarProgressIndicator(modifier: Modifier = Modifier) {
    // Visibility is fixed at true, so only the fade-in plays, on first composition.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        LinearProgressIndicator(modifier = modifier)
    }
}
