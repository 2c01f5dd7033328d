package app.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Calls UiCheckBoxImpl again with the values fixed at construction; a null onClick is passed on as
 * is.
 */
class CheckboxLambda(
    val state: ToggleableState,
    val onClick: (() -> Unit)?,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource?,
    val colors: CheckboxColors2,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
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
