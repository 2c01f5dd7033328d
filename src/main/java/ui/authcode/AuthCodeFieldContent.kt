/*
 * Lays an invisible BasicTextField over the area of the visible code blocks, so that touches and
 * the keyboard act on one text field. Accepted input is written into the shared textState, which
 * the caller also reads to fill the blocks. Text, focus changes and the IME Done action are
 * reported back through callbacks. The constraints use refs that the caller created in the same
 * ConstraintLayoutScope, so the field must be composed inside that scope after those refs exist.
 */
package ui.authcode

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.audio4.DeviceList
import modifiers.observeFocus

@Composable
internal fun AuthCodeFieldContent(
    layoutScope: ConstraintLayoutScope,
    fieldRef: ConstrainedLayoutReference,
    labelRef: ConstrainedLayoutReference,
    label: String?,
    endRef: ConstrainedLayoutReference,
    styleInfo: DeviceList,
    textState: MutableState<TextFieldValue>,
    onValueChange: (String) -> Unit,
    fieldState: AuthCodeParams,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    keyboardType: KeyboardType,
    onDone: (String) -> Unit
) {
    // Invisible text field on top of the visible content
    // This layer handles touch / keyboard
    BasicTextField(
        value = textState.value, onValueChange = { value ->
            // Accept no more characters than all blocks can show
            if (value.text.length <= fieldState.blocks.sumOf { it.length }) {
                // Input over the limit is dropped without touching the state, so the field keeps
                // its previous value; with blocks of lengths 3 and 3, a seventh character is
                // rejected and onValueChange is not called.
                textState.value = value
                onValueChange(value.text)
            }
        },
        modifier = with(layoutScope) {
            Modifier.constrainAs(fieldRef) {
                top.linkTo(labelRef.top)
                start.linkTo(labelRef.start)
                end.linkTo(labelRef.end)
                // The label parameter receives the error text from the layout: when it is null or
                // blank the field covers exactly the block row, otherwise it stretches down to the
                // top of the error line.
                if (label.isNullOrBlank()) bottom.linkTo(labelRef.bottom) else bottom.linkTo(endRef.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        }
            .alpha(0f) // Make text entry invisible
            .observeFocus(styleInfo) { focused -> onFocusChanged(focused) }
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            fontSize = 18.sp, lineHeight = 24.sp
        ),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onDone(textState.value.text) }),
        singleLine = true
    )

}
