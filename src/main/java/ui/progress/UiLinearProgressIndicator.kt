/*
 * Renders a rounded linear progress bar. LinearProgressIndicator may animate the progress value,
 * then adds semantics, height and clipping, and hands a remembered ProgressCanvasDrawer to Canvas.
 * The drawer calls drawProgressLine for the track and the fill, using colors from
 * rememberUiProgressIndicatorColors, which draws on UiTheme.colors.
 */
package ui.progress

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.ui.core.ui.theme.UiTheme
import app.theme.tokens.ColorTokens

@Composable fun rememberUiProgressIndicatorColors(): UiProgressIndicatorColors {
  val themeColors = UiTheme.colors
  // Keyed on the theme colors, so a new palette rebuilds the brush.
  return remember(themeColors) {
    when (themeColors) {
      ColorTokens -> UiProgressIndicatorColors(
        color = Brush.horizontalGradient(
          listOf(
            themeColors.accents.brand.base,
            themeColors.accents.brand.weak
          )
        ),
        backgroundColor = themeColors.divider
      )
      else -> UiProgressIndicatorColors(
        color = Brush.horizontalGradient(
          listOf(
            themeColors.accents.brand.base,
            themeColors.accents.brand.weak
          )
        ),
        backgroundColor = themeColors.divider
      )
    }
  }
}

@Composable fun LinearProgressIndicator(
  modifier: Modifier,
  progress: Float,
  colors: UiProgressIndicatorColors = rememberUiProgressIndicatorColors(),
  cornerRadius: Dp = DefaultCornerRadius,
  height: Dp = DefaultHeight,
  duration: Int = 1500,
  animate: Boolean = true
) {
  // On first composition the animated value starts at progress itself, so only later changes
  // tween, over duration milliseconds and easing out.
  val updatedProgress = if (animate) {
    animateFloatAsState(
      progress,
      tween(duration, easing = LinearOutSlowInEasing)
    ).value
  } else {
    progress
  }
  // progressSemantics exposes the shown value to accessibility, and clipping to the rounded shape
  // trims stroke caps that overhang the bounds.
  val degreesModifier: Modifier = modifier
    .progressSemantics(updatedProgress)
    .height(height)
    .clip(RoundedCornerShape(cornerRadius))
  // Keyed on the current value, so an animation makes a new drawer for each frame.
  val drawer = remember(colors, updatedProgress) { ProgressCanvasDrawer(colors, updatedProgress) }
  Canvas(degreesModifier, drawer)
}

/**
 * progress is taken as a fraction of the width and is not clamped.
 */
internal fun DrawScope.drawProgressLine(
  progress: Float,
  brush: Brush,
  strokeWidth: Float
) {
  val width = size.width
  val verticalCenterOffset = size.height / 2
  val isRtl = layoutDirection != LayoutDirection.Ltr
  // In RTL the line grows from the right edge towards the left
  val progressStart = (if (isRtl) 1f - progress else 0f) * width
  val progressEnd = (if (isRtl) 1f else progress) * width
  drawLine(
    brush = brush,
    start = Offset(progressStart, verticalCenterOffset),
    end = Offset(progressEnd, verticalCenterOffset),
    strokeWidth = strokeWidth,
    cap = StrokeCap.Round
  )
}

/**
 * The default bar thickness, which also becomes the stroke width of both lines.
 */
internal val DefaultHeight = 8.dp

private val IndicatorWidth = 240.dp

/**
 * This is more than half the default height, so the ends come out fully round.
 */
internal val DefaultCornerRadius = 40.dp

private val IndicatorEasing = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
