/*
 * Renders auto-size text inside a row, choosing the function by kind. Kind 0 calls the unqualified
 * WaveModeCardAutoSizeText, and any other value calls the card package's version. Both get the
 * same modifier and text.
 */
package app.group.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import card.WaveModeCardAutoSizeText as CardWaveModeCardAutoSizeText

class AutoSizeTextRowContent(
    private val scope: RowScope,
    private val modifier: Modifier,
    private val text: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {

        when ( kind) {

            0 -> scope.WaveModeCardAutoSizeText(
                modifier = modifier,
                text = text,
            )

            else -> scope.CardWaveModeCardAutoSizeText(

                modifier = modifier,

                text= text
            )
        }
    }
}
