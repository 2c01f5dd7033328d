package ui.component.list

import androidx.compose.ui.text.AnnotatedString
import app.ui.home.CustomTabLauncher

class UrlClickHandler(
    val text: AnnotatedString,
    val onUrlClicked: CustomTabLauncher
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Only the first URL annotation at the offset is opened; offsets without one do nothing.
        text.getUrlAnnotations(offset, offset).firstOrNull()?.let { urlAnnotation ->
            onUrlClicked(urlAnnotation.item.url)
        }
    }
}
