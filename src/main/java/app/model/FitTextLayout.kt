package app.model

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * AutoSizeText's layout callback: while the text overflows and the font is above [minTextSize],
 * shrinks the estimated font size (the line height keeps [fontProportion]) and lays out again;
 * once it fits, or cannot shrink further, marks the text measured and reports the layout.
 * With [measureFirst] the caller's callback also sees every intermediate layout.
 */
internal class FitTextLayout(
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val minTextSize: TextUnit,
    private val measureFirst: Boolean,
    private val lineHeight: TextUnit,
    private val fontProportion: Float,
    private val isTextMeasured: MutableState<Boolean>,
    private val estimatedFontSize: MutableState<InnerMetrics>,
    private val result: MutableState<TextLayoutResult?>,
) : (TextLayoutResult) -> Unit {

    override fun invoke(layout: TextLayoutResult) {
        result.value = layout
        if (measureFirst) onTextLayout(layout)
        val size = estimatedFontSize.value.fontSize.value
        val min = if (minTextSize.isSpecified) minTextSize.value else 0f
        if (layout.hasVisualOverflow && size * SHRINK >= min && !isTextMeasured.value) {
            val newSize = size * SHRINK
            val newLineHeight =
                if (fontProportion.isNaN() || fontProportion == 0f) TextUnit.Unspecified else (newSize / fontProportion).sp
            estimatedFontSize.value = InnerMetrics(newSize.sp, newLineHeight)
        } else {
            isTextMeasured.value = true
            if (!measureFirst) onTextLayout(layout)
        }
    }

    private companion object {
        const val SHRINK = 0.9f
    }
}
