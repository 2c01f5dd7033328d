/*
 * Draws a wave-mode card icon inside a row. Kind 0 uses the unqualified WaveModeCardIcon, and any
 * other kind uses the card package's version. Both receive the same iconRes.
 */
package app.group.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import card.WaveModeCardIcon as CardWaveModeCardIcon

class WaveModeCardIconContent(
    private val scope: RowScope,
    private val iconRes: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {

        when ( kind) {

            0 ->  scope.WaveModeCardIcon(
                iconRes = iconRes,
            )

            else -> scope.CardWaveModeCardIcon(

                iconRes =  iconRes,
            )
        }

    }
}
