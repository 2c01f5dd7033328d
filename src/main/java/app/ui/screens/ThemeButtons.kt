/*
 * Builds button colors that use the theme's strong brand accent for the container and white for
 * content, taking every other slot from the Material defaults.
 */
package app.ui.screens

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ui.core.ui.theme.UiTheme

internal object ThemeButtons {
  @Composable
  internal fun getButtonColors(): ButtonColors {
    val theme = UiTheme.colors
    val buttColors = ButtonDefaults.buttonColors()
    // Keyed on theme, so the copy is rebuilt only when the theme colors change; the defaults read
    // on later compositions are ignored until then.
    return remember(theme) {
      buttColors.copy(
        containerColor = theme.accents.brand.strong,
        contentColor = Color.White,
      )
    }
  }
}
