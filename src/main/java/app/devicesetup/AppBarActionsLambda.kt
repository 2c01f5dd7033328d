/*
 * Returns a composable lambda for an app bar's action row. Depending on the selected setup state,
 * it emits nothing or one padded icon button whose click is a DeferredAction built from that state
 * and both callbacks.
 */
package app.devicesetup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.equalizer.ui.DeferredAction
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import dimens.ThemeTokens

fun appBarActionsLambda(
    setupState: SelectedSetupUiState,
    onBack: () -> Unit,
    onHelp: () -> Unit,
): @Composable RowScope.() -> Unit = {
    // The action is only offered once every step has finished and at least one failed
    if (setupState.isAllCompleted) {
        if (setupState.failedCount > 0) {
            val modifier = Modifier.padding(
                end = ThemeTokens.spacing().small
            )
            // onBack and onHelp are not called here; they are only handed on to DeferredAction,
            // which receives the state as well.
            IconButton(
                onClick = DeferredAction(setupState, onBack, onHelp),
                modifier = modifier,
                content = AudioSourceSelectAction.iconContent
            )
        }
    }
}
