/*
 * Collects a one-time code through a single focusable text field and draws each part of it as a
 * bordered box. UiAuthCodeField filters every edit, cuts it to the combined length of
 * params.fields, writes it back into the caller's state and reports it through onValueChange,
 * firing onComplete when the code fills every field. AuthLetterField shows one read-only box whose
 * width fits its digit count and whose border color animates with errorState.
 */
package ui.authcode

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.font.LoginFontFamily
import app.state.ErrorState
import app.theme.AltColorTokens
import app.theme.tokens.ColorTokens
import com.ui.core.ui.theme.UiTheme

@Composable
internal fun UiAuthCodeField(
    modifier: Modifier,
    params: AuthCodeParams,
    state: MutableState<TextFieldValue>,
    value: String,
    focusRequester: FocusRequester,
    layoutMode: Int,
    errorState: ErrorState,
    filter: (String) -> String,
    onValueChange: (String) -> Unit,
    onComplete: (String) -> Unit
) {
    val theme = UiTheme.colors

    // Rebuilt only when the theme instance changes; foregroundError takes a different neutral step
    // depending on which token type the theme is.
    val authFieldColors = remember(theme) {
        AuthFieldColors(
            foreground = theme.text.primary,
            focusForeground = theme.palette.error.step6,
            foregroundError = when (theme) {
                is ColorTokens -> theme.palette.neutral.step4
                is AltColorTokens -> theme.palette.neutral.step3
            }
        )
    }

    ConstraintLayout(modifier = modifier) {
        val handleValueChange = { newValue: TextFieldValue ->
            if (newValue != state.value) {
                val filtered = filter.invoke(newValue.text)
                // The code is cut to the combined length of all fields
                val totalLength = params.fields.sumOf { it.length }
                val truncated = filtered.take(totalLength)

                val previousText = state.value.text
                state.value = newValue.copy(text = truncated)
                onValueChange.invoke(truncated)
                // Comparing with the previous text stops a repeat completion when a full code only
                // changes selection. Example: field lengths 3 and 3 give a total of 6; pasting
                // "1234567" through a digit filter stores "123456" and calls onComplete once.
                if (truncated.length == totalLength && truncated != previousText) {
                    onComplete.invoke(truncated)
                }
            }
        }

        BasicTextField(
            value = state.value,
            onValueChange = handleValueChange,
            modifier = Modifier.focusRequester(focusRequester)
        )
    }
}

@Composable
fun AuthLetterField(
    modifier: Modifier,
    value: String,
    length: Int,
    isFirst: Boolean,
    isLast: Boolean,
    letterSpacing: TextUnit,
    textAlign: TextAlign,
    errorState: Boolean,
    colors: AuthFieldColors
) {
    val transition = updateTransition(errorState, label = "errorTransition")
    // When isError is true the border animates to focusForeground, otherwise to foregroundError,
    // as the names stand.
    val borderColor by transition.animateColor(label = "errorColor") { isError ->
        if (isError) colors.focusForeground else colors.foregroundError
    }
    val foreground = colors.foreground
    val textStyle = TextStyle(
        color = foreground,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = LoginFontFamily.family,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = 56.sp
    )
    // Width of a token made of `length` zeros in this style
    val textMeasurer = rememberTextMeasurer()
    // Measures in pixels and is cached until length or style changes; TextStyle compares by value,
    // so an equal style rebuilt on recomposition reuses the result.
    val measuredWidth = remember(length, textStyle, textMeasurer) {
        textMeasurer.measure("0".repeat(length), textStyle).size.width
    }
    val minAuthFieldWidth = with(LocalDensity.current) { measuredWidth.toDp() }
    // Adds the 10dp padding on each side with a 56dp floor; for example, a 30dp measurement gives
    // 50dp, which is raised to 56dp.
    val boxWidth = (2 * 10.dp + minAuthFieldWidth).coerceAtLeast(56.dp)

    // Only the outer ends of the field group get rounded corners
    val letterShape = remember(isFirst, isLast) {
        val radius = 8.dp
        // A group with a single field is both first and last, so all four corners are rounded.
        RoundedCornerShape(
            topStart = if (isFirst) radius else 0.dp,
            topEnd = if (isLast) radius else 0.dp,
            bottomEnd = if (isLast) radius else 0.dp,
            bottomStart = if (isFirst) radius else 0.dp
        )
    }

    // Disabled with a no-op change handler, so this box only displays value and never edits it.
    BasicTextField(
        value = value,
        onValueChange = {},
        modifier = modifier
            .width(boxWidth)
            .border(1.dp, borderColor, letterShape)
            .padding(10.dp, 10.dp),
        enabled = false,
        textStyle = textStyle,
        singleLine = true
    )
}
