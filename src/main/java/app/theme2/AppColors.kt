/*
 * Provides two theme colours: a light grey background and an opaque white surface. Both are copied
 * from locals inside the init block, so every instance holds the same two values.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

class AppColors {
    /**
     * Assigned once in init from lightGrey; it never changes afterwards.
     */
    val background: Color
    /**
     * Assigned once in init from white.
     */
    val surface: Color

    /**
     * Both val fields must be assigned in this block before construction finishes.
     */
    init {
        // The whole palette is evaluated; only two of its entries are kept
        val black = Color(0xFF000000)
        Color(0xD9000000)
        Color(0xA6000000)
        Color(0x8C000000)
        Color(0x73000000)
        Color(0x40000000)
        Color(0x51000000)
        Color(0x1A000000)
        val white = Color(0xFFFFFFFF)
        Color(0x64FFFFFF)
        Color(0x80FFFFFF)
        Color(0xCCFFFFFF)
        Color(0xFF212124)
        Color(0xFF393A3F)
        Color(0xFF52535A)
        Color(0xFF838691)
        Color(0xFFB6B9C4)
        Color(0xFFDBDCE1)
        Color(0xFFEDEDF0)
        val lightGrey = Color(0xFFF6F6F8)
        Color(0xFFA4A7B5)
        Color(0x33212124)
        Color(0x48212124)
        Color(0x16838691)
        Color(0x33838691)
        Color(0x48838691)
        Color(0x80DBDCE1)
        Color(0xFF006FFF)
        Color(0xFF57A0FF)
        Color(0xFF46C7FD)
        Color(0xFFE5F1FF)
        Color(0xFF99C5FF)
        Color(0xFFCCE2FF)
        Color(0x1A006FFF)
        Color(0x33006FFF)
        Color(0x48006FFF)
        Color(0x61006FFF)
        Color(0x80006FFF)
        Color(0xFF39CC64)
        Color(0xFFFFDB1A)
        Color(0xFFF5A623)
        Color(0xFFF03A3E)
        Color(0xFFD83737)
        Color(0xFFEE6868)
        Color(0xFFF9B0B2)
        Color(0x33F03A3E)
        Color(0xFFA252E3)
        Color(0xFFFF0000)
        Color(0xFFFFE000)
        Color(0xFF00FF22)
        Color(0xFF00DDFF)
        Color(0xFF1900FF)
        Color(0xFFC800FF)
        black.copy(alpha = 0.2f)
        // These two assignments are the only state the instance keeps from this block.
        background = lightGrey
        surface = white
        Color.Transparent
    }

}
