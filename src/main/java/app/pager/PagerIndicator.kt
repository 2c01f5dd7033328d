/*
 * Draws a page indicator: a row of pageCount unselected dots, with one selected dot laid over the
 * start of the same Box and moved sideways by PagerOffset. The lambda form of offset reads the
 * pager state during placement, so scrolling moves the dot without rebuilding the row.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

@Composable
fun PagerIndicator(
  pagerState: PagerState,
  pageCount: Int,
  modifier: Modifier = Modifier,
  pageToOffset: (page: Int) -> Int = { it },
  selectedColor: Color = UiTheme.colors.accents.brand.base,
  unselectedColor: Color = UiTheme.colors.accents.brand.base.copy(alpha = 0.3f),
  width: Dp = 8.dp,
  height: Dp = 8.dp,
  spacing: Dp = 8.dp,
  shape: Shape = CircleShape
) {
  // These pixel sizes feed PagerOffset, whose step per slot is width plus spacing. That matches
  // the dot pitch of the row below, up to rounding.
  val widthPx = LocalDensity.current.run { width.roundToPx() }
  val spacingPx = LocalDensity.current.run { spacing.roundToPx() }
  Box(
    modifier = modifier,
    contentAlignment = Alignment.CenterStart
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(spacing),
      verticalAlignment = Alignment.CenterVertically
    ) {
      val unselectedModifier =
        Modifier
          .size(width = width, height = height)
          .background(
            color = unselectedColor,
            shape = shape
          )
      repeat(pageCount) {
        Box(unselectedModifier)
      }
    }

    // Keyed on every input, so a new offset function is built whenever any of them changes.
    val offset = remember(pagerState, pageCount, pageToOffset, spacingPx, widthPx) {
      PagerOffset(pageToOffset, pagerState, pageCount, spacingPx, widthPx)
    }
    Box(
      modifier = Modifier
        .offset(offset)
        .size(width = width, height = height)
        .then(
          if (pageCount > 0) {
            // With zero pages the selected box keeps its size but gets no background, so nothing
            // is drawn.
            Modifier.background(
              color = selectedColor,
              shape = shape
            )
          } else {
            Modifier
          }
        )
    )
  }
}
