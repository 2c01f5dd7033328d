/*
 * Turns a clicked character offset into the URL annotated there, if any.
 */
package ui.component.list

import androidx.compose.ui.text.AnnotatedString

class UrlClickHandler(
    val text: AnnotatedString,
    val onUrlClicked: (String) -> Unit
) : (Int) -> Unit {
    @OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
    override fun invoke(offset: Int) {
        // Only the first annotation covering the offset is forwarded, and if there is none,
        // nothing is called.
        text.getUrlAnnotations(offset, offset).firstOrNull()?.let { urlAnnotation ->
            onUrlClicked(urlAnnotation.item.url)
        }
    }
}
