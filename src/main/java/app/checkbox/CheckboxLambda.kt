/*
 * Captures checkbox arguments so that invoke, which must run inside composition, can pass state,
 * callback, modifier, enabled flag, interaction source and colors to UiCheckBoxImpl in that order.
 */
package app.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

class CheckboxLambda(
    val state: ToggleableState,
    val onClick: (() -> Unit)?,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource,
    val colors: CheckboxColors,
    val changedFlags: Int,
) {
    @Composable
    fun invoke() {
        UiCheckBoxImpl(
            state,
            onClick,
            modifier,
            enabled,
            interactionSource,
            colors
        )
    }
}
