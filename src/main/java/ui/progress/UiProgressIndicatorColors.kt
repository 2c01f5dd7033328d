/*
 * Holds the fill brush and the solid track color for a progress bar.
 */
package ui.progress

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable data class UiProgressIndicatorColors(
  val color: Brush,
  val backgroundColor: Color
)
