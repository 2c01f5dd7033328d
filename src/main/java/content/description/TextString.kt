/*
 * Wraps plain text as a CommonString, which is shown as is.
 */
package content.description

/**
 * A simple string.
 */
data class TextString(val value: CharSequence) : CommonString() {
    override fun toString() = "Str(value=$value)"
}
