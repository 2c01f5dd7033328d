/*
 * Renders the inside of a settings text-field row within a RowScope. A weighted box stacks the
 * hint under the editable field, and an optional password eye toggle and optional supporting text
 * follow it. State is shared through the MutableState parameters: hasText is written on every
 * composition, passwordVisible is flipped by the eye button, and supportingTextState supplies the
 * trailing text.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio4.DeviceList
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

/**
 * The field of a UiSettingsTextField row: the value (or the hint [text] while empty), a show/hide
 * toggle when [passwordVisibleState] marks a password, and the supporting text after it.
 */
@Composable
internal fun RowScope.SettingsTextFieldContent(
    value: String?,
    text: String,
    passwordVisible: MutableState<Boolean>,
    highlighted: Boolean,
    enabled: Boolean,
    textAlign: TextAlign,
    hasTextState: Boolean,
    hasText: MutableState<Boolean>,
    passwordVisibleState: String?,
    textColor: Color,
    deviceList: DeviceList,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    supportingText: String?,
    focusManager: FocusManager,
    supportingTextState: MutableState<String?>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    brush: Brush,
) {
    // A null value is treated as empty text, so the hint shows and the field edits an empty
    // string.
    val current = value.orEmpty()
    // This is written during composition for the caller to read. A disabled field, or one holding
    // only spaces, reports false. For example, "  " gives false, while "a" gives true when the
    // field is enabled.
    hasText.value = enabled && current.isNotBlank()
    // Any non-null passwordVisibleState marks a password field, whatever text it holds.
    val isPassword = passwordVisibleState != null
    // The field and the hint share one style; the hint changes only the colour, to tertiary.
    val style = LocalTextStyle.current.copy(color = textColor, fontSize = 16.sp, lineHeight = 24.sp, textAlign = textAlign)
    // weight(1f) gives the text area the row width left over after the toggle and the supporting
    // text.
    Box(Modifier.weight(1f)) {
        // The hint is drawn first so the field paints over it. The test is isEmpty, so a value of
        // spaces hides the hint even though hasText is false.
        if (current.isEmpty()) {
            Text(text = text, modifier = Modifier.fillMaxWidth(), style = style.copy(color = UiTheme.colors.text.tertiary), maxLines = 1)
        }
        // The field always receives the non-null current text. Each edit goes straight to
        // onValueChange, so the caller must pass the new value back for it to show.
        BasicTextField(
            value = current,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = enabled,
            singleLine = true,
            textStyle = style,
            visualTransformation = if (isPassword && !passwordVisible.value) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = brush,
        )
    }
    // The eye toggle appears only on password fields, and the text is masked while passwordVisible
    // is false.
    if (isPassword) {
        Spacer(Modifier.width(16.dp))
        // The button flips the shared state, which recomposes the field with or without
        // PasswordVisualTransformation.
        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }, modifier = Modifier.size(20.dp)) {
            // Shows eyeOff while the password is visible and eyeOn while it is masked.
            CommonIconContent(if (passwordVisible.value) IconSet.eyeOff else IconSet.eyeOn)
        }
    }
    // A null supportingTextState value adds neither the spacer nor the text.
    supportingTextState.value?.let {
        Spacer(Modifier.width(16.dp))
        // The text is kept to one line and cut with an ellipsis, so it cannot push the field out
        // of the row.
        Text(text = it, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
