package strings

import java.text.Normalizer
import java.util.Locale

/** Text as search and sort compare it: accents dropped, lower case. */
object StringSearchUtils {
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase(Locale.ROOT)
}
