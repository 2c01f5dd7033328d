/*
 * Builds the theme's text styles. Every style uses UiSansFontFamily, which maps the Normal weight,
 * the Bold weight and the italic style to three font resources. UiTypography groups the styles
 * into heading, title, body and label, each in three sizes, plus single caption and button styles.
 */
package app.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ui.unifi.play.R

/** One kind of text in three sizes. */
class TextSizes(
    val large: TextStyle,
    val medium: TextStyle,
    val small: TextStyle,
)

/** The app's sans family, as R.font.font_family_ui_sans lists it (Lato regular, italic, bold). */
val UiSansFontFamily = FontFamily(
    Font(R.font.lato_regular, FontWeight.Normal),
    Font(R.font.lato_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.lato_bold, FontWeight.Bold),
)

/**
 * Turns plain integers into sp, e.g. style(24, 32, FontWeight.Bold) gives 24sp bold text on a 32sp
 * line. The weight defaults to Normal, so body, label and caption come out regular.
 */
private fun style(size: Int, lineHeight: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontFamily = UiSansFontFamily, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp)

/** Text styles of the theme (UiTheme.typography). */
class UiTypography(
    val heading: TextSizes =
        TextSizes(style(24, 32, FontWeight.Bold), style(20, 28, FontWeight.Bold), style(16, 24, FontWeight.Bold)),
    val title: TextSizes =
        TextSizes(style(18, 24, FontWeight.Bold), style(16, 22, FontWeight.Bold), style(14, 20, FontWeight.Bold)),
    val body: TextSizes = TextSizes(style(16, 24), style(14, 20), style(12, 16)),
    val label: TextSizes = TextSizes(style(14, 20), style(12, 16), style(10, 14)),
    val caption: TextStyle = style(12, 16),
    val button: TextStyle = style(14, 20, FontWeight.Bold),
)
