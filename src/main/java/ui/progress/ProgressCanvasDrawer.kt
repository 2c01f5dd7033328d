/*
 * Draws a progress bar onto a DrawScope: first a full-width track, then the filled part painted
 * over it.
 */
package ui.progress

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ProgressCanvasDrawer(
  private val colors: UiProgressIndicatorColors,
  private val progress: Float,
) : (DrawScope) -> Unit {
  /**
   * Both strokes are as wide as the canvas is tall, and a two-stop gradient of one color turns the
   * background Color into a Brush.
   */
  override fun invoke(scope: DrawScope) = with(scope) {
    // Background
    drawProgressLine(
      progress = 1f,
      brush = Brush.horizontalGradient(
        colors = listOf(
          colors.backgroundColor,
          colors.backgroundColor
        )
      ),
      strokeWidth = size.height
    )

    // Progress
    drawProgressLine(progress, colors.color, size.height)
  }
}
