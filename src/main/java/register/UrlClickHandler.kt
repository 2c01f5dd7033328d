/*
 * Maps a tap offset to the first "URL"-tagged annotation covering it and passes that annotation's
 * value to onUrlClick; taps outside any link do nothing.
 */
package register

import androidx.compose.ui.text.AnnotatedString

internal class UrlClickHandler(
    private val annotatedText: AnnotatedString,
    private val onUrlClick: (String) -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedText.getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let {
                onUrlClick(it.item)
            }
    }
}
