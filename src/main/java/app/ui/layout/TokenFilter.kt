/*
 * Strips a typed token down to the allowed characters and keeps their order; callers reuse the two
 * shared instances in the companion.
 */
package app.ui.layout

import java.util.Locale
import kotlin.jvm.internal.Lambda

// kind 0 keeps only digits; any other kind keeps lowercase hexadecimal characters.
class TokenFilter(arity: Int, val kind: Int) : Lambda<String>(arity), (String) -> String {
    override fun invoke(token: String): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                for (charAt in token) {
                    // Character.isDigit also accepts non-ASCII Unicode digits; for example "12-34
                    // ab" becomes "1234".
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                return builder.toString()
            }
            else -> {
                // Lowering first keeps uppercase hex input: "0xFF-1g" becomes "0xff-1g", then
                // filters to "0ff1".
                val lowered = token.lowercase(Locale.ROOT)
                val builder = StringBuilder()
                for (charAt in lowered) {
                    if (!Character.isDigit(charAt)) {
                        val lowerChar = Character.toLowerCase(charAt)
                        // Non-digit characters outside the range 'a' through 'f' are dropped.
                        if ('a' > lowerChar || lowerChar >= 'g') {
                            continue
                        }
                    }
                    builder.append(charAt)
                }
                return builder.toString()
            }
        }
    }

    companion object {
        @JvmField
        val DIGITS_ONLY = TokenFilter(1, 0)

        @JvmField
        val HEX_ONLY = TokenFilter(1, 1)
    }
}
