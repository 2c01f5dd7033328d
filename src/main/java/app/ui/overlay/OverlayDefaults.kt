/*
 * Supplies a 30% black scrim and the function that blends it over backgrounds.
 */
package app.ui.overlay

import androidx.compose.ui.graphics.Color

object OverlayDefaults {
    val scrimColor = Color.Black.copy(alpha = 0.3f)

    val scrimBlender: (Color) -> Color = CompositeOverFunction
}
