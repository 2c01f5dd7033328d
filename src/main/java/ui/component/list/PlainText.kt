package ui.component.list


/**
 * Plain-string CardText variant, with no link or click handling.
 */
data class Text(val text: String) : CardText() // 간단한 텍스트 전용
