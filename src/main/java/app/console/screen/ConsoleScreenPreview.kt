/*
 * Fills the space given by the caller's modifier with a UiContentCard that holds
 * UiContentCardContent.
 */
package app.console.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.component.list.UiContentCard

@Composable
public fun FullScreenPreview(modifier: Modifier = Modifier) {
    UiContentCard(
        modifier = modifier.fillMaxSize()
    ) {
        UiContentCardContent()
    }
}
