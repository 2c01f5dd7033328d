/*
 * Draws one toggle row for each AudioSourceSelectAction entry. The row whose entry equals the held
 * option is checked, and toggling any row passes that entry to the action. Mode 0 emits the rows
 * as they are. Any other mode builds a mode-0 instance inside the divider column and invokes it
 * there.
 */
package app.setup.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.columns.UiColumnWithDividers
import app.ui.screens.SliderSettings

class ComposableContentLambda(
    private val option: AudioSourceSelectAction,
    private val action: (AudioSourceSelectAction) -> Unit,
    private val mode: Int
) {

    // mode 0 renders the rows inside the divider column, any other mode wraps them in that column
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                for (entry in AudioSourceSelectAction.entries) {
                    val title = stringResource(entry.nameRes)
                    val selected = option == entry
                    // The Boolean is ignored, so switching a row on or off always reports its
                    // entry. Keying remember on action and entry keeps the same callback across
                    // recompositions until one of them changes.
                    val onCheckedChange = remember(action, entry) { { _: Boolean -> action(entry) } }
                    SliderSettings(title = title, checked = selected, onValueChange = onCheckedChange)
                }
            }
            else -> {
                UiColumnWithDividers {
                    // Mode 0 never reads scope, so passing the column's receiver only satisfies
                    // the signature.
                    ComposableContentLambda(option, action, 0)(this)
                }
            }
        }
    }
}
