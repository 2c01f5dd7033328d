/*
 * Renders a settings card's name input from a NameFieldState. Input is capped at the state's
 * maxLength, the first error found is shown as supporting text, and the keyboard's Done action
 * runs state.validate(). UiTextField edits the text directly in state.nameValueState, so the typed
 * value lives in the state and not in this class.
 */
package app.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import ui.icons.IconSet

class SettingsCardContent(
    val state: NameFieldState,
    val title: String?,
    val textAlign: TextAlign,
    hint: String,
    val enabled: Boolean,
    val focusRequester: FocusRequester
) {

    val hint: String = hint

    @Composable
    operator fun invoke() {
        val transformation = InputTransformation.maxLength(state.maxLength)
        // The first error that is set is shown as supporting text
        val nameError = state.validationError.value
            ?: state.lengthError.value
            ?: state.characterError.value

        val iconRes = IconSet.closeCircle
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        // The Done callback is remembered per state, so it keeps the same identity across
        // recompositions and is rebuilt only when a different state is passed.
        val onDone: KeyboardActionScope.() -> Unit = remember(state) { { state.validate() } }
        val keyboardActions = KeyboardActions(onDone = onDone)

        // A null title becomes an empty string. The clear button needs enabled here, and
        // UiTextField also requires non-empty text before it shows.
        UiTextField(
            title = title.orEmpty(),
            state = state.nameValueState,
            supportingText = nameError,
            textAlign = textAlign,
            placeholderText = hint,
            showClearButton = enabled,
            clearButtonIcon = iconRes,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            focusRequester = focusRequester,
            transformation = transformation
        )
    }
}
