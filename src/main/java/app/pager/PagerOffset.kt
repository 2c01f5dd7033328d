/*
 * Computes the x offset of the selected indicator dot from the pager state each time it is invoked
 * with a Density, which it does not use.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.sign

class PagerOffset(
  private val pageToOffset: Function1<Int, Int>,
  private val pagerState: PagerState,
  private val pageCount: Int,
  private val pageSizePx: Int,
  private val spacingPx: Int
) : Function1<Density, IntOffset> {

  override fun invoke(p1: Density): IntOffset {
    val page = pagerState.currentPage
    val targetOffset = pageToOffset(page)
    val direction = pagerState.currentPageOffsetFraction
    // Example with the identity pageToOffset: page 1, fraction 0.25 and a 16 px step give next
    // page 2 and x = 1.25 × 16 = 20 px. A fraction of 0 picks the current page for both ends.
    val nextOffset = pageToOffset(pagerState.currentPage + sign(direction).toInt())
    // Interpolates between the current and the neighbouring page, clamped to the last indicator slot
    return IntOffset(
      x = (
        targetOffset +
        abs(direction) * (nextOffset - targetOffset)
      ).coerceIn(0f, (pageCount -1).coerceAtLeast(0).toFloat())
      .times(pageSizePx + spacingPx)
      .toInt(),
      y = 0
    )
  }
}
