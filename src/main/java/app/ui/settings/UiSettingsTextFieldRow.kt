/*
 * Draws one settings text-field row: a single-line editable field, boxed when supporting text is
 * given, then an optional visibility toggle, the supporting text and a fading trailing button.
 * State owned by the caller is shared through MutableState objects. hasTextState is written here
 * during composition and then read to show the trailing button. passwordVisibleState drives
 * masking and the toggle icon. focusedState supplies a fallback value and is handed to the focus
 * handler. Handlers are remembered, so they survive recomposition until their keys change.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme
import app.audio4.DeviceList
import app.ui.notification.ToggleVisibilityAction
import textinput.withDeviceList
import focus.FocusKeyHandler

@Composable
private fun RowScope.UiSettingsTextFieldRow(
    text: String?,
    hasTextState: MutableState<Boolean>,
    enabled: Boolean,
    highlighted: Boolean,
    textAlign: TextAlign,
    showClearButton: Boolean,
    passwordVisibleState: MutableState<Boolean>,
    supportingText: String?,
    textColor: Color,
    interactionHost: DeviceList,
    onValueChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    focusKey: String,
    manager: FocusManager,
    focusedState: MutableState<String?>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    cursorBrush: Brush
) {
    // Blank input counts as no text, so "   " becomes null while "abc" is kept as it is.
    val textNorm = text?.takeUnless { it.isBlank() }
    // This writes caller-owned state on every composition. It is true only when the row is enabled
    // and has non-blank text, so enabled=false with "abc" gives false.
    hasTextState.value = enabled && textNorm != null
    val style = LocalTextStyle.current
    // Primary colour is used only when there is text and the row is highlighted; otherwise the
    // text is secondary.
    val color = if (textNorm == null || !highlighted) UiTheme.colors.text.secondary else UiTheme.colors.text.primary
    val style2 = style.copy(
        color = color, fontWeight = FontWeight.Normal,
        lineHeight = 24.sp, fontSize = 16.sp, letterSpacing = 0.sp,
        textAlign = textAlign
    )

    Row(verticalAlignment = Alignment.CenterVertically) {
        // With supporting text, the field sits in a fixed 64×32 dp muted rounded box. Without it,
        // the field takes the remaining row width.
        Row(
            modifier = if (supportingText != null) Modifier
                .width(64.dp)
                .height(32.dp)
                .background(
                    UiTheme.colors.fill.base.muted,
                    RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 4.dp) else Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on focusKey, so a new handler is built only when the key changes.
            val clickHandler = remember(focusKey) { ClickHandler(0, focusedState, focusKey) }
            // Keyed on the callback instance, so passing a new lambda on each recomposition
            // rebuilds the handler.
            val valueChangeHandler = remember(onValueChanged) { TextChangeHandler(onValueChanged, 0) }
            // The value falls back from the normalized text to focusedState, then to "". Editing
            // is gated by highlighted, not enabled, which only affects hasTextState.
            BasicTextField(
                value = textNorm ?: focusedState.value ?: "",
                onValueChange = valueChangeHandler,
                singleLine = true,
                enabled = highlighted,
                modifier = Modifier
                    .weight(1f)
                    .withDeviceList(interactionHost, onValueChanged)
                    .focusRequester(focusRequester)
                    .onFocusEvent(clickHandler)
                    .onKeyEvent(FocusKeyHandler(manager)),
                // The value is masked unless the password is shown or a focused value is present
                visualTransformation = if (passwordVisibleState.value || focusedState.value != null)
                    VisualTransformation.None else PasswordVisualTransformation(),
                textStyle = style2,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                cursorBrush = cursorBrush
            )
        }
        // The toggle flips passwordVisibleState, which both unmasks the field and changes the icon
        // drawn by the button.
        if (showClearButton) {
            Spacer(Modifier.width(16.dp))
            // Remembered per state object, so the action stays bound to the same
            // passwordVisibleState across recompositions.
            val toggleAction = remember(passwordVisibleState) { ToggleVisibilityAction(passwordVisibleState, 2) }
            IconButton(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                onClick = toggleAction,
                content = { SvgWidget(passwordVisibleState) }
            )
        }
        // The supporting text is one line and cut with an ellipsis. Its colour is full strength
        // only while highlighted and is otherwise faded by the ambient content alpha.
        if (supportingText != null) {
            Spacer(Modifier.width(16.dp))
            Text(
                text = supportingText,
                color = if (highlighted) textColor else textColor.copy(alpha = LocalContentAlpha.current),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = null,
                fontFamily = null,
                textAlign = null,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }
        AnimatedVisibility(hasTextState.value) {}
        // This reads the value written above in the same composition, so the button fades in only
        // for an enabled row with non-blank text.
        AnimatedVisibility(
            visible = hasTextState.value,
            modifier = Modifier.graphicsLayer(CircleShapeLambda.layerBlock),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The trailing button receives the value-change callback as its click action.
            AnimatedIconButtonContent(onClick = onValueChanged)
        }
    }
}
