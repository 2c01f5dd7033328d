/*
 * Hosts the scaffold body: invoke takes the Scaffold's inner padding and lays the ColumnScope
 * content out in a Column that fills the space and is inset by that padding.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding

class PaddedScaffoldContent(
    private val content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues) {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(innerPadding)
        ) {
            content()
        }
    }
}
