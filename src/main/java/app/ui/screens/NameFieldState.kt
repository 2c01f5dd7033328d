package app.ui.screens

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * State holder for a name input field managed via [TextFieldState].
 *
 * Performs validation on every text change, exposes error [MutableState]s for
 * the UI to observe, and provides a [validate] method that checks the current name.
 *
 * @property nameValueState  The [TextFieldState] backing the input field.
 * @property context          Android context for string resources.
 * @property initialValue     Message set as [characterError] when the name contains emoji or blocked
 *                            characters; if null, that check is skipped.
 * @property nameValidation  Returns an error message for the given name, or null if it is valid.
 * @property onNameRejected  Invoked with the name when [validate] finds no error.
 * @property onNameValidated Invoked with the name on every text change.
 */
class NameFieldState(
    coroutineScope: CoroutineScope,
    val nameValueState: TextFieldState,
    val context: Context,
    val initialValue: String?,
    val nameValidation: (Context, String) -> String?,
    val onNameRejected: StateBoundLambda,
    val onNameValidated: ((String) -> Unit)?
) {
    /**
     * Measured in UTF-16 chars; the collector flags names that reach this length.
     */
    val maxLength = 32

    val validationError = mutableStateOf<String?>(null)

    val lengthError = mutableStateOf<String?>(null)

    val characterError = mutableStateOf<String?>(null)

    init {
        // Collection lives in the caller's scope and stops when that scope is cancelled; every
        // text change rewrites the error states.
        snapshotFlow { nameValueState.text }.onEach(NameTextChangeCollector(this))
            .launchIn(coroutineScope)
    }

    /**
     * Validates the current name and, if valid, invokes [onNameRejected]. The caller should
     * observe [validationError] for error feedback.
     */
    fun validate() {
        // Reads the text at call time rather than the last collected value.
        val name = nameValueState.text.toString()
        val error = nameValidation(context, name)
        // An error from nameValidation takes precedence over the character error, and lengthError
        // is not consulted, so an overlong name can still pass.
        validationError.value = error ?: characterError.value
        if (validationError.value == null) onNameRejected(name)
    }
}
