package app.ui.screens

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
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
import app.ui.settings.SettingsBaseState
import app.ui.settings.uiSettingsBase
import app.ui.widget.ActionAdapter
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
    errorColor: s9.c_2 = w9.c_2.d_2,
    showClearButton: Boolean,
    clearButtonIcon: CommonIcon,
    cursorColor: Brush = SolidColor(TextFieldDefaults.textFieldColors().cursorColor(false).value),
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    transformation: InputTransformation,
) {
    // One focus manager serves both the text content and CheckboxConstraint.
    val focusManager = LocalFocusManager.current
    val shouldShowClearButton = remember { mutableStateOf(false) }
    // Assigned on every composition so the remembered flag follows the current showClearButton and
    // text, not their first values.
    shouldShowClearButton.value = showClearButton && !q9.j_2.j0(state.text)
    val textStyle = LocalTextStyle.current
    val customColors = UiTheme.colors.text
    // The merged style takes its colour only from enabled; textColor reaches TextFieldContent
    // separately.
    val color = if (!enabled) customColors.disabled else customColors.primary
    // Size, weight, spacing and line height are fixed whatever LocalTextStyle supplies; its other
    // properties carry over.
    val mergedStyle = textStyle.copy(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = textAlign,
        lineHeight = 24.sp
    )

    // Null when onClick is null, so uiSettingsBase receives no click action.
    val remClick = onClick?.let { ActionAdapter.clickableContent(it) }
    // Remembered so the same base state survives recomposition.
    val baseState = remember { SettingsBaseState() }
    val composer = currentComposer

    // The integer keys given to composableLambda tell the two lambda groups apart and must stay
    // distinct.
    uiSettingsBase(
        modifier,
        title,
        label,
        0L,
        0L,
        0L,
        0,
        null,
        composableLambda(
            composer, -1783359904, true,
            TextFieldContent(
                prefixText, enabled, textColor, shouldShowClearButton, placeholderText, state, errorColor,
                focusManager, focusRequester, transformation, mergedStyle, keyboardOptions, keyboardActions,
                cursorColor, textAlign, clearButtonIcon
            )
        ),
        remClick,
        composableLambda(composer, -1094741025, true, SettingsHint(supportingText)),
        null,
        enabled,
        null,
        baseState,
        CheckboxConstraint(0, focusManager, focusRequester),
        composer,
        // changed flags and default mask for the arguments passed above
        0x6000000,
        6,
        10488
    )
}
