package ui.component.list

import androidx.compose.ui.text.AnnotatedString

/**
 * CardText variant carrying annotated text and the launcher used for its URLs.
 */
data class TextUrlClickable(
    val text: AnnotatedString,
    val onUrlClicked: (String) -> Unit
) : CardText() // 클릭 가능한 텍스트 (URL 포함)
