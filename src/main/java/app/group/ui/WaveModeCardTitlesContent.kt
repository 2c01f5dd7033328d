/*
 * Renders a title and a body inside a row, choosing the function by kind. Kind 0 calls
 * WaveModeCardTitleAndBody. Any other kind calls the card package's WaveModeCardTitles.
 */
package app.group.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import card.WaveModeCardTitles

class WaveModeCardTitlesContent (
    private val scope: RowScope,
    private val modifier: Modifier,
    private val title: String,
    private val body: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {

        when ( kind) {

            0 ->    scope.WaveModeCardTitleAndBody(
                modifier = modifier,
                title = title,
                body = body,
            )

            else ->   scope.WaveModeCardTitles(

                    modifier = modifier,

                    title = title,

                    subtitle = body,
                )
        }
    }
}
