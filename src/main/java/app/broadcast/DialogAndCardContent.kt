/*
 * Holds two reusable column bodies. The dialog body shows a ModeDescription for every
 * StreamBroadcastingMode entry, in declaration order, and the card body shows one ConfirmDialog.
 */
package app.broadcast

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.screens.CardCallbackLambda
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

object DialogAndCardContent {

    val DIALOG_CONTENT: @Composable ColumnScope.() -> Unit = {
        StreamBroadcastingMode.entries.forEach { mode ->
            ModeDescription(null, mode)
        }
    }

    val CARD_CONTENT: @Composable ColumnScope.() -> Unit = {
        ConfirmDialog(CardCallbackLambda(0))
    }
}
