/*
 * Provides settings-form text rows built on the Material TextField, with a floating label, a
 * transparent background and single-line input. The first overload draws the field itself. The
 * second wraps it in a column, passes its arguments through, and adds an optional danger-coloured
 * error line below.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

/**
 * A labelled full-width text row of a settings card (sign-in e-mail and password). The autofill
 * types name what the field holds; Compose 1.7 has no stable autofill modifier to hand them to.
 */
@Composable
internal fun UiSettingsTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    autofillTypeList: List<AutofillType>,
    keyboardOptions: KeyboardOptions,
    isPasswordField: Boolean = false,
    keyboardActionsList: KeyboardActions = KeyboardActions.Default,
) {
    // The field is fully controlled: value is shown as given and each edit goes to onValueChange,
    // so the caller holds the text.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (isPasswordField) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActionsList,
        colors = TextFieldDefaults.textFieldColors(
            textColor = UiTheme.colors.text.primary,
            backgroundColor = Color.Transparent,
        ),
    )
}

/** The same row for the create-account card: an error line replaces nothing, it shows under. */
@Composable
internal fun UiSettingsTextField(
    label: String,
    value: String,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
    autofillTypes: List<AutofillType> = emptyList(),
    error: String? = null,
    isPassword: Boolean = false,
) {
    // The column stacks the field and its error line, so the error sits directly under the input.
    Column {
        // Calls the first overload by named arguments. This overload takes no modifier or keyboard
        // actions, so those fall back to Modifier and KeyboardActions.Default.
        UiSettingsTextField(
            label = label,
            value = value,
            onValueChange = onValueChange,
            autofillTypeList = autofillTypes,
            keyboardOptions = keyboardOptions,
            isPasswordField = isPassword,
        )
        // A null error adds nothing, so the row grows when an error appears. An empty string still
        // adds an empty text line.
        if (error != null) Text(error, Modifier.padding(horizontal = 16.dp), color = UiTheme.colors.text.danger)
    }
}
