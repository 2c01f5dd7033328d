/*
 * Stores the arguments for one of two composables and calls that composable from invoke. Mode 0
 * calls UiToggle with an optional checked-change callback. Mode 1 calls UiCheckbox with an
 * interaction source. The untyped target field holds whichever object the constructor received,
 * and invoke casts it back according to mode.
 */
package ui.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkbox.UiCheckbox

public class ToggleContentLambda private constructor(
    // 0: restarts UiToggle, 1: restarts uiCheckbox
    private val mode: Int,
    private val modifier: Modifier,
    private val content: Boolean,
    private val target: Any?,
    private val enabled: Boolean
) {

    public constructor(
        modifier: Modifier,
        content: Boolean,
        onCheckToggle: ((Boolean) -> Unit)?,
        enabled: Boolean
    ) : this(0, modifier, content, onCheckToggle, enabled)

    public constructor(
        modifier: Modifier,
        content: Boolean,
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ) : this(1, modifier, content, interactionSource, enabled)

    @Suppress("UNCHECKED_CAST")
    @Composable
    public fun invoke() {
        if (mode == 0) {
            UiToggle(modifier, content, target as ((Boolean) -> Unit)?, enabled)
        } else {
            // In this mode the third argument is always null.
            UiCheckbox(modifier, content, null, enabled, target as MutableInteractionSource)
        }
    }
}
