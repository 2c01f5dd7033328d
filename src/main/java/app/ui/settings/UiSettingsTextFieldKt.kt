/*
 * Composes a settings row whose body is an editable text field, and turns clicks on the row into
 * focus on the field. The function creates the field's state holders and focus requester. It then
 * hands them, along with the raw parameters, to SettingsTextFieldContent inside UiSettingsBase. An
 * optional action button is passed as trailing content and an optional prefix as leading content.
 */
package app.ui.settings

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import app.audio4.DeviceList
import com.ui.core.ui.theme.UiTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import ui.component.toolbar.UiToolbarIconButton
import ui.icons.IconSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * The default brush is a solid fill of the material text field's non-error cursor colour. The
 * placeholder reaches the content as its text argument, while text becomes its value.
 */
@Composable
internal fun UiSettingsTextField(
    modifier: Modifier = Modifier,
    text: String? = null,
    label: String? = null,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onAction: (() -> Unit)? = null,
    enabled: Boolean = true,
    prefix: String? = null,
    textAlign: TextAlign = TextAlign.End,
    supportingText: String? = null,
    passwordVisibleState: String? = null,
    textColor: Color = UiTheme.colors.text.primary,
    deviceList: DeviceList = persistentSetOf(),
    hasTextState: Boolean = false,
    highlighted: Boolean = false,
    brush: Brush = SolidColor(TextFieldDefaults.textFieldColors().cursorColor(isError = false).value),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Seeded from hasTextState only on first composition and kept in saved instance state, so it
    // survives recreation. Later changes to hasTextState do not reset it.
    val hasText = rememberSaveable { mutableStateOf(hasTextState) }
    // Password visibility starts hidden each time the field enters composition and is not saved.
    val passwordVisible = remember { mutableStateOf(false) }
    // Only the first supportingText is captured here; the live parameter is passed alongside it.
    val supportingTextState = remember { mutableStateOf(supportingText) }
    val focusManager = LocalFocusManager.current
    // Remembered so that the field and the row clicks target the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Clicking the settings row moves the focus into the text field
    val requestFocus = remember { focusRequester::requestFocus }
    // An action button exists only when onAction is given, and clicking it calls onAction.
    val actionButton: (@Composable RowScope.() -> Unit)? = onAction?.let { { UiToolbarIconButton(icon = IconSet.arrowRightPrimary, onClick = it) } }
    UiSettingsBase(
        modifier = modifier,
        title = label ?: "",
        content = {
            SettingsTextFieldContent(
                value = text,
                text = placeholder,
                passwordVisible = passwordVisible,
                highlighted = highlighted,
                enabled = enabled,
                textAlign = textAlign,
                hasTextState = hasTextState,
                hasText = hasText,
                passwordVisibleState = passwordVisibleState,
                textColor = textColor,
                deviceList = deviceList,
                onValueChange = onValueChange,
                focusRequester = focusRequester,
                supportingText = supportingText,
                focusManager = focusManager,
                supportingTextState = supportingTextState,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                brush = brush
            )
        },
        trailingContent = actionButton,
        leadingContent = prefix?.let { { Text(it) } },
        enabled = enabled,
        onClick = requestFocus
    )
}
