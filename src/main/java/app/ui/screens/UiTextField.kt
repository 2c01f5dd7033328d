/*
 * Draws a text input inside a settings row. UiSettingsBase supplies the title, subtitle, footer
 * and optional click handling, and a BasicTextField bound to the caller's TextFieldState fills the
 * content slot. Because the caller owns the state, typing and the clear button edit it directly,
 * and the placeholder and clear button follow its text. IME actions go through onKeyboardAction,
 * and one merged style drives the field, prefix and placeholder.
 */
package app.ui.screens

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import app.ui.settings.UiSettingsBase
import app.ui.widget.SettingsText
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiTextField(
    modifier: Modifier = Modifier,
    title: String,
    label: String? = null,
    state: TextFieldState,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    supportingText: String?,
    textAlign: TextAlign,
    placeholderText: String,
    prefixText: String? = null,
    textColor: Color = UiTheme.colors.text.primary,
    errorColor: Color = UiTheme.colors.text.danger,
    showClearButton: Boolean,
    clearButtonIcon: CommonIcon,
    cursorColor: Brush = SolidColor(TextFieldDefaults.textFieldColors().cursorColor(false).value),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    transformation: InputTransformation,
) {
    // One focus manager serves the text content and its Done action.
    val focusManager = LocalFocusManager.current
    // The flag is rewritten on every composition, so it always equals showClearButton and
    // non-empty text. For example, showClearButton true with empty text gives false.
    val shouldShowClearButton = remember { mutableStateOf(false) }
    shouldShowClearButton.value = showClearButton && state.text.isNotEmpty()
    val textStyle = LocalTextStyle.current
    val customColors = UiTheme.colors.text
    // When enabled, the prefix keeps primary while the field text swaps in textColor.
    val color = if (!enabled) customColors.disabled else customColors.primary
    // The fixed 16sp size and 24sp line height override LocalTextStyle, and other properties such
    // as the font family carry over.
    val mergedStyle = textStyle.copy(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = textAlign,
        lineHeight = 24.sp
    )

    // The hint below the field and the field itself go into the settings row's slots; the row
    // is clickable only when onClick is set.
    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = label,
        trailingContent = null,
        footer = { SettingsText(supportingText, Modifier.padding(bottom = 8.dp)) },
        content = {
            BasicTextField(
                state = state,
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                enabled = enabled,
                textStyle = mergedStyle.copy(color = if (enabled) textColor else color),
                keyboardOptions = keyboardOptions,
                onKeyboardAction = {
                    val scope = object : KeyboardActionScope {
                        // Any IME action, not only Done, runs onDone when it is set, and this
                        // scope makes defaultKeyboardAction clear focus. With no onDone, focus is
                        // simply cleared.
                        override fun defaultKeyboardAction(imeAction: ImeAction) = focusManager.clearFocus()
                    }
                    (keyboardActions.onDone ?: { focusManager.clearFocus() }).invoke(scope)
                },
                inputTransformation = transformation,
                cursorBrush = cursorColor,
                decorator = { innerTextField ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A null prefix takes no space; otherwise it sits before the input.
                        if (prefixText != null) Text(prefixText, style = mergedStyle)
                        Box(Modifier.weight(1f)) {
                            // The placeholder shows only while the field is empty.
                            if (state.text.isEmpty()) {
                                // The placeholder is drawn first in the Box, so the input and its
                                // cursor render over it.
                                Text(placeholderText, style = mergedStyle.copy(color = customColors.tertiary))
                            }
                            innerTextField()
                        }
                        // clearText empties the state, and the next composition hides the button.
                        if (shouldShowClearButton.value) {
                            IconButton(onClick = { state.clearText() }) {
                                CommonIconContent(clearButtonIcon, tint = customColors.tertiary)
                            }
                        }
                    }
                },
            )
        },
        enabled = enabled,
        onClick = onClick,
    )
}
