/*
 * Acts as a one-argument function that launches a coroutine in scope on each call, chosen by type.
 * The untyped data is cast per type: to a UiTab for SCROLL_TO and PAGE_SCROLL_ANIMATE, and to an
 * Int for PAGER_COROUTINE.
 */
package app.player.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compliance.ui.PagerScrollCoroutine
import app.ui.home.PageTransition
import ui.tabs.UiTab

internal class PagerScrollCallback(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    val type: Type
) : (Any?) -> Unit {

    /**
     * Returns at once; a wrong data type fails only inside the launched coroutine.
     */
    override fun invoke(data: Any?) {
        when (type) {
            Type.SCROLL_TO -> {
                scope.launch {
                    pagerState.ScrollToPageAction(data as UiTab)
                }
            }

            Type.PAGE_SCROLL_ANIMATE -> {
                scope.launch {
                    app.ui.home.PageTransition(data as UiTab)
                }
            }

            Type.PAGER_COROUTINE -> {
                scope.launch {
                    app.compliance.ui.PagerScrollCoroutine(data as Int)
                }
            }

        }
    }

    enum class Type {
        SCROLL_TO,
        PAGER_COROUTINE,
        PAGE_SCROLL_ANIMATE
    }
}
