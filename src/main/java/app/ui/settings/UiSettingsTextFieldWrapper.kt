/*
 * Passes every settings text-field argument straight through to UiSettingsTextField, adding no
 * logic of its own, so callers get an internal entry point with the same behaviour.
 */
package app.ui.settings

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.audio4.DeviceList

@Composable
internal fun UiSettingsTextFieldWrapper(
    modifier: Modifier,
    hintText: String?,
    prefix: String?,
    value: String,
    onValueChanged: (String) -> Unit,
    onKeyboardActions: () -> Unit,
    showClearButton: Boolean,
    supportingText: String?,
    textAlign: TextAlign,
    suffix: String?,
    caption: String?,
    textColor: Color,
    code: DeviceList,
    highlighted: Boolean,
    enabled: Boolean,
    cursorBrush: Brush,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    // All 18 arguments are passed by position. Reordering parameters in either signature would
    // silently swap values of the same type, such as the several String? slots.
    UiSettingsTextField(
        modifier,
        hintText,
        prefix,
        value,
        onValueChanged,
        onKeyboardActions,
        showClearButton,
        supportingText,
        textAlign,
        suffix,
        caption,
        textColor,
        code,
        highlighted,
        enabled,
        cursorBrush,
        keyboardOptions,
        keyboardActions
    )
}
