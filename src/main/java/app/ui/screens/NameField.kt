/*
 * Shows a name input inside a settings card and builds the state that drives it.
 * rememberNameFieldState wires a TextFieldState, the validation callbacks and the composition's
 * coroutine scope into a NameFieldState, which watches text changes. NameField renders that state
 * and can request focus once when it enters composition.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.ui.core.ui.component.settings.UiSettingsCard

@Composable
fun NameField(
    modifier: Modifier = Modifier,
    state: NameFieldState,
    title: String? = null,
    textAlign: TextAlign = TextAlign.Start,
    hint: String,
    enabled: Boolean = true,
    shouldFocus: Boolean = true
) {
    val focusRequester = remember { FocusRequester() }
    UiSettingsCard(modifier = modifier) {
        SettingsCardContent(state, title, textAlign, hint, enabled, focusRequester)()
    }

    // Keyed on Unit, so the effect runs once when NameField enters composition: focus is asked
    // for only when shouldFocus is true then.
    LaunchedEffect(Unit) {
        if (shouldFocus) focusRequester.requestFocus()
    }
}

/**
 * Creates and remembers a [NameFieldState] backed by a [TextFieldState] holding [initialName].
 */
@Composable
fun rememberNameFieldState(
    initialName: String = "",
    characterErrorMessage: String? = null,
    onNameChanged: ((String) -> Unit)? = null,
    nameValidation: (Context, String) -> String?,
    onNameValidated: (String) -> Unit
): NameFieldState {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // A new initialName creates a fresh TextFieldState, dropping the typed text, and through the
    // key below a new NameFieldState.
    val nameValueState = remember(initialName) { TextFieldState(initialName) }
    // Lets validate reach the latest onNameValidated without rebuilding the state.
    val currentOnNameValidated = rememberUpdatedState(onNameValidated)
    return remember(nameValueState, nameValidation) {
        // Arguments are positional: the onNameValidated wrapper fills the onNameRejected slot that
        // validate calls, and onNameChanged fills the onNameValidated slot that is called on each
        // text change.
        NameFieldState(
            coroutineScope,
            nameValueState,
            context,
            characterErrorMessage,
            nameValidation,
            StateBoundLambda(0, currentOnNameValidated),
            onNameChanged
        )
    }
}
