/*
 * Shows the audio card in a white sheet anchored to the bottom; closing it calls the state's
 * onDismiss.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.overlay.TitledContent
import app.ui.sheet.Anchor

@Composable
fun AudioSheet(state: AudioState) {
    TitledContent(
        anchor = Anchor.BOTTOM,
        color = Color.White,
        onCloseActionDispatcher = state.onDismiss,
        content = AudioCard(state),
    )
}
