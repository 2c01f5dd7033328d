/*
 * Composable body that draws a 32 dp caret-down icon tinted with the tertiary colour of
 * neutralPalette12, made clickable through a DismissCallback built from the owner action with
 * argument 1. The Compose runtime calls invoke with the composer and the change flags.
 */
package app.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.palette.ColorPalettes
import app.ui.home.AudioSourceSelectAction
import ui.icons.IconSet

class IconButton(private val owner: AudioSourceSelectAction)
  : Function2<Composer, Int, Unit> {

  override fun invoke(p1: Composer, p2: Int) {
    // The earlier output is kept only when the flags mark the inputs unchanged and the composer is
    // skipping.
    if (((p2 and 0xb) != 2 || !p1.skipping)) {
      val defaultModifier = Modifier.size(32.dp)
      val clickableModifier = defaultModifier.clickable(
        onClick = remember(owner) {
          // Remembered per owner, so recompositions reuse one callback until owner changes.
          DismissCallback(owner, 1)
        }
      )
      val defaultModifierColorFilter = ColorPalettes.neutralPalette12.tertiary
      Icon(
        painter = painterResource(IconSet.caretDownTertiary.resId),
        contentDescription = null,
        modifier = clickableModifier,
        tint = defaultModifierColorFilter
      )
    } else {
      p1.skipToGroupEnd()
    }
  }
}
