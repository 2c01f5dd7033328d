/*
 * Draws a code entry inside a caller's ConstraintLayoutScope as a row of cells, one per block in
 * the parameters, with optional separator texts between them and an optional error line below. The
 * typed text lives in fieldState and is split across the blocks in order on each composition. The
 * invisible field from AuthCodeFieldContent lies over the row and edits that same state. After the
 * constraints are built, the helpers hash is compared with its value from before reset, and
 * onChanged runs when it differs.
 */
package ui.authcode

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.audio4.DeviceList
import com.ui.core.ui.theme.UiTheme

@Composable
fun AuthCodeFieldLayout(
    layoutScope: ConstraintLayoutScope, style: AudioStream, parameters: AuthCodeParams, errorText: String? = null,
    styleInfo: DeviceList,
    fieldState: MutableState<TextFieldValue>,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    keyboardType: KeyboardType,
    onDone: (String) -> Unit,
    onChanged: () -> Unit
) {
    val scope = layoutScope
    with(scope) {
        // The hash is read before reset() so that the final check can detect whether this pass
        // produced different helpers than the previous one.
        val initialId = helpersHashCode
        reset()
        val (fieldRef, labelRef, endRef) = createRefs()

        // Visible code blocks, divided by the separator unless it is blank
        Row(
            modifier = Modifier.constrainAs(labelRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // With error text the blocks end where the error line starts. Null or blank keeps
                // them on the parent bottom.
                if (errorText.isNullOrBlank()) bottom.linkTo(parent.bottom) else bottom.linkTo(endRef.top)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val noSeparator = parameters.separator.isBlank()
            // Holds the text not yet given to a block and shrinks as each block takes its share.
            var text = fieldState.value.text
            parameters.blocks.forEachIndexed { index, block ->
                if (!noSeparator && index != 0) {
                    // A separator goes before every block except the first, so blocks of 3 and 3
                    // with "-" show as block, separator, block.
                    Text(
                        text = parameters.separator,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp)
                            .focusProperties { canFocus = false },
                        fontSize = 18.sp,
                        lineHeight = 24.sp
                    )
                }
                // Without a separator each block is shifted left by one dp per index
                val offset = if (noSeparator) (if (index == 0) 0 else -index).dp else 0.dp
                // With text "12345" and blocks of 3 and 3, the first block gets "123" and leaves
                // "45", and the second gets "45", which is shorter than its length.
                val blockText = text.take(block.length)
                text = text.drop(block.length)
                // The two flags are true for every block when a separator shows; otherwise they
                // are true only for the first and the last block respectively. Multi-character
                // blocks get 0.3em letter spacing and start alignment.
                AuthCodeCell(
                    Modifier
                        .offset(x = offset)
                        .focusProperties { canFocus = false },
                    blockText,
                    block.length,
                    !noSeparator || index == 0,
                    !noSeparator || index == parameters.blocks.size - 1,
                    if (block.length > 1) 0.3.em else 0.sp,
                    if (block.length > 1) TextAlign.Start else TextAlign.Center,
                    errorText != null,
                    style
                )
            }
        }
        // endRef is constrained only here, so a blank but non-null error still marks the cells as
        // errored through errorText != null but adds no text line.
        if (errorText != null && !errorText.isBlank()) {
            // Error text
            Text(
                text = errorText,
                modifier = Modifier.constrainAs(endRef) {
                    top.linkTo(labelRef.bottom)
                    start.linkTo(labelRef.start)
                },
                color = style.errorColor,
                style = UiTheme.typography.styles.caption
            )
        }

        // Hide the selection handles and highlight of the invisible field
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = Color.Transparent,
                backgroundColor = Color.Transparent
            )
        ) {
            // The arguments are positional after layoutScope: errorText fills label, fieldState
            // fills textState, and parameters fills fieldState.
            AuthCodeFieldContent(
                layoutScope = this, fieldRef, labelRef, errorText, endRef, styleInfo, fieldState, onValueChange,
                parameters, onFocusChanged, focusRequester, keyboardType, onDone
            )
        }

        // Notify when building the constraints changed the helpers
        if (initialId != helpersHashCode) {
            onChanged()

        }
    }
}
