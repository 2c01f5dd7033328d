/*
 * A singleton function object that always returns one fixed parse-failure message.
 */
package parse

object ParseFailureMessage : () -> String {
    override fun invoke(): String = "Failed to parse field"
}
