package app.window

import androidx.compose.ui.unit.Dp

/** Vertical margin of a window. */
data class ThemeSpacing(val size: Dp)

/** Horizontal margin of a window. */
data class DensityScale(val size: Dp)
