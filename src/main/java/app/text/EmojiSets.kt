package app.text

import android.icu.lang.UCharacter

/**
 * Characters a name may not contain besides what EmojiCompat reports as emoji: the pictograph
 * blocks and the joiners, selectors and flag letters emoji are built from.
 */
object EmojiSets {
    val blockedUnicodeBlocks: Set<UCharacter.UnicodeBlock> = setOf(
        UCharacter.UnicodeBlock.EMOTICONS,
        UCharacter.UnicodeBlock.MISCELLANEOUS_SYMBOLS,
        UCharacter.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS,
        UCharacter.UnicodeBlock.SUPPLEMENTAL_SYMBOLS_AND_PICTOGRAPHS,
        UCharacter.UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS,
        UCharacter.UnicodeBlock.DINGBATS,
    )

    val blockedCodePointRanges: List<IntRange> = listOf(
        0x200D..0x200D,
        0xFE00..0xFE0F,
        0x1F1E6..0x1F1FF,
    )
}
