/*
 * Shows DialogContent's content in a column, passing ProvidedValueFactory(0) as both its dialog
 * state and its view model.
 */
package app.devicesetup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.screens.ProvidedValueFactory

object UiCardContent {
    @Composable
    fun ColumnScope.Card() {
        DialogContent.content(
            dialogState = ProvidedValueFactory(0),
            viewModel = ProvidedValueFactory(0)
        )
    }
}
