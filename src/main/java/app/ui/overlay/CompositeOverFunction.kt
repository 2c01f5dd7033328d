package app.ui.overlay

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

// Draws the scrim color on top of the given background color.
object CompositeOverFunction : (Color) -> Color {
    /**
     * The scrim alpha is 0.3, so a transparent background yields alpha 0.3 and an opaque one stays
     * opaque.
     */
    override fun invoke(p1: Color): Color = OverlayDefaults.scrimColor.compositeOver(p1)
}
