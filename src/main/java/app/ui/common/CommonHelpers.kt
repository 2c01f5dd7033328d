/*
 * Maps each window size class to a pair of screen margins.
 */
package app.ui.common

import androidx.compose.ui.unit.dp
import app.window.AudioSourceSelectAction
import app.window.DensityScale
import app.window.ThemeSpacing
import app.window.UiWindowMargin

object CommonHelpers {
    /** Screen margins for a window size: wider windows get wider side margins. */
    fun spacingFor(windowSize: AudioSourceSelectAction): UiWindowMargin =
        when (windowSize) {
            // COMPACT uses 16dp for both values; MEDIUM and EXPANDED keep 24dp for the first but
            // widen the second to 32dp and 64dp.
            AudioSourceSelectAction.COMPACT -> UiWindowMargin(ThemeSpacing(16.dp), DensityScale(16.dp))
            AudioSourceSelectAction.MEDIUM -> UiWindowMargin(ThemeSpacing(24.dp), DensityScale(32.dp))
            AudioSourceSelectAction.EXPANDED -> UiWindowMargin(ThemeSpacing(24.dp), DensityScale(64.dp))
        }
}
