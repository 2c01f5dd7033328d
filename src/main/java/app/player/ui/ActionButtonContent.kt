/*
 * Draws a primary button for a dialog, taking modifier, label and click handler as call arguments
 * and the button type from the held ButtonDialogState.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.button.UiButtonPrimary
import kotlin.jvm.functions.Function0

internal class ActionButtonContent(
    private val state: ButtonDialogState,
) : Function5<Modifier, String?, Function0<Unit>, Composer, Int, Unit> {
    @Composable
    override fun invoke(modifier: Modifier, text: String?, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        // Only the button type is read from state.
        UiButtonPrimary(modifier, onClick, type = state.buttonType,text = text.toString(),)
    }
}
