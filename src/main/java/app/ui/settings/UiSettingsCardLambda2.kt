/*
 * Renders one sample email text field, left-aligned and enabled with no supporting text. It is
 * written as an extension on UiColumnWithDividersScope, so it can be called only inside that
 * column.
 */
package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2

object UiSettingsCardLambda2 {

    @Composable
    fun ColumnScope2.invoke() {
        UiSettingsTextField(
            placeholder = "Email",
            supportingText = null,
            onValueChange = { _ -> },
            enabled = true,
            textAlign = TextAlign.Start
        )
    }
}
