/*
 * Runs for each text snapshot of a NameFieldState: it clears the validation error, then sets the
 * length error and the character error, then reports the name to the state's change callback.
 */
package app.ui.screens

import android.icu.lang.UCharacter
import androidx.emoji2.text.EmojiCompat
import app.text.EmojiSets
import com.ui.unifi.play.R

class NameTextChangeCollector(
    private val state: NameFieldState
) : suspend (CharSequence) -> Unit {
    override suspend operator fun invoke(text: CharSequence) {
        // Clearing here makes a message set by validate disappear as soon as the user edits.
        state.validationError.value = null
        val name = text.toString()
        // maxLength is 32, so a 32-character name already gets the length error.
        state.lengthError.value =
            if (name.length >= state.maxLength) state.context.getString(
                R.string.name_input_length_error
            ) else null
        var characterError: String? = null
        // With a null initialValue the character check is skipped and characterError stays null.
        state.initialValue?.let { initial ->
            // The name is rejected if it is an emoji, or if any code point is an emoji
            // or falls into one of the blocked Unicode blocks or code point ranges.
            val cp = EmojiCompat.get().run {
                // The whole-name check runs first, and the per-code-point scan stops at the first
                // match.
                getEmojiMatch(name, 15) == EmojiCompat.EMOJI_SUPPORTED ||
                        name.codePoints().toArray().any { cp ->
                            getEmojiMatch(
                                String(
                                    Character.toChars(cp),
                                ), 15,
                            ) == EmojiCompat.EMOJI_SUPPORTED ||
                                    EmojiSets.blockedUnicodeBlocks.contains(
                                        UCharacter.UnicodeBlock.of(cp),
                                    ) ||
                                    EmojiSets.blockedCodePointRanges.any { cp in it }
                        }
            }
            if (cp) characterError = initial
        }
        state.characterError.value = characterError
        state.onNameValidated?.invoke(name)
    }
}
