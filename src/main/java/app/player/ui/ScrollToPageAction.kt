/*
 * Animates the receiver pager to the page whose index is the tab's id.
 */
package app.player.ui

import androidx.compose.foundation.pager.PagerState
import ui.tabs.UiTab

internal suspend fun PagerState.ScrollToPageAction(request: UiTab) {
    animateScrollToPage(request.id)
}
