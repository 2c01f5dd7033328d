package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.ui.unifi.play.R

/** The sign-in title's font: Lato, black weight. */
val LoginFontFamily = FontFamily(Font(R.font.lato_black, FontWeight.Black))
