/*
 * Stores a label, colour value, enabled flag, click handler and index for ValueText, and renders
 * them when invoked. The Long goes through toULong into Color's raw packed bits.
 */
package app.ui.settings

import androidx.compose.ui.graphics.Color

import androidx.compose.runtime.Composable

class ValueCardPreviewLambda(
    private val text: String,
    private val value: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val index: Int
) {

    @Composable
    operator fun invoke() {
        ValueText(
            text, Color(value.toULong()), enabled, onClick, index
        )
    }
}
