/*
 * Wraps a Material3 Text so it can start at the style's font size and line height, or at explicit
 * overrides, and keep working values in state that is reset whenever the text changes. The current
 * metrics, a measured flag and the last layout result are shared state handed to a FitTextLayout
 * instance, which Text calls back after each layout. Drawing is suppressed and overflow forced to
 * Clip until the measured flag is set, so only the settled layout is painted with the caller's
 * overflow.
 */
package app.model

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * This text wrapper reduces the font size of the text so that it fits within its bounds.
 * The final font size is calculated at runtime through the `onTextLayout` callback.
 */
@Composable
internal fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
    overflow: TextOverflow = TextOverflow.Clip,
    measureFirst: Boolean = false
) {
    // The starting size comes from the style unless fontSize is given.
    var textSize = style.fontSize

    // assign only provided value so styles from [style] may not be changed
    if (fontSize != TextUnit.Unspecified) textSize = fontSize

    // Line height follows the same rule: an explicit lineHeight wins over the style's. For
    // example, 16sp text with a 20sp line height gives a proportion of 0.8 below.
    var textLineSpace = style.lineHeight
    if (lineHeight != TextUnit.Unspecified) textLineSpace = lineHeight

    // ratio of font size to line height
    val fontProportion = textSize.value / textLineSpace.value

    // Keyed on text, so new text starts again from the initial size and line height instead of a
    // size fitted to the previous string.
    val estimatedFontSize = remember(text) {
        mutableStateOf(InnerMetrics(
            textSize,
            textLineSpace
        ))
    }
    // Stays false until measuring finishes; it gates drawing and chooses between Clip and the
    // requested overflow.
    val isTextMeasured = remember(text) { mutableStateOf(false) }
    // Holds the latest layout result for the callback; it is reset to null with each new text.
    val result = remember(text) { mutableStateOf<TextLayoutResult?>(null) }

    // ignore onDraw phase, if measuring not finished yet
    val newModifier = modifier
        .drawWithContent {
            // Layout still runs while the flag is false, but nothing is painted, so intermediate
            // sizes never flash on screen.
            isTextMeasured.apply {
                if (value) drawContent()
            }
        }

    // set real font values, measured after real rendering/drawing
    val onTextLayoutInternal = remember(
        isTextMeasured,
        estimatedFontSize,
        result, fontProportion,
        minTextSize, lineHeight, onTextLayout,
        measureFirst
    ) {
        // Rebuilt only when one of the keys above changes, so a new onTextLayout, min size or line
        // height reaches the callback.
        FitTextLayout(
            onTextLayout = onTextLayout,

            minTextSize = minTextSize,
            measureFirst = measureFirst,
            lineHeight = lineHeight,

            fontProportion = fontProportion,

            isTextMeasured = isTextMeasured,
            estimatedFontSize = estimatedFontSize,
            result = result
        )
    }

    // Size and line height are read from state, so each update triggers recomposition and a new
    // layout pass.
    Text(
        text = text,
        modifier = newModifier,
        color = color,
        fontSize = estimatedFontSize.value.fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = estimatedFontSize.value.lineHeight,
        overflow = if (isTextMeasured.value) overflow else TextOverflow.Clip,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayoutInternal,
        style = style
    )
}
