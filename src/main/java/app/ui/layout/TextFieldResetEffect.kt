/*
 * Reacts to one UI event at a time for a text field: it clears or replaces the field's value, or
 * drops focus and hides the keyboard.
 */
package app.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

class ResetScreenTextFieldEffect(
    val textState: MutableState<TextFieldValue>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        if (event is ClearTextEvent) {
            // Replacing the whole TextFieldValue also resets the selection, which defaults to
            // offset zero.
            textState.value = TextFieldValue("")
        } else if (event is SetTextEvent) {
            textState.value = TextFieldValue(event.text)
        } else if (event is DismissFocusEvent) {
            focusManager.clearFocus()
            // If keyboardController is null, only focus is cleared; event types not matched above
            // change nothing.
            keyboardController?.hide()
        }
    }
}
