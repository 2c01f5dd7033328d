package text

import androidx.annotation.StringRes

/** A button's label: a string resource, or text computed now (a countdown). */
sealed class ButtonText

data class ResourceText(@StringRes val resource: Int) : ButtonText()

/** [text] is the value shown inside [label]'s format, e.g. the seconds left before a resend. */
data class DynamicText(val text: String, val label: Any) : ButtonText()
