/*
 * Renders one of two fixed composable bodies, chosen by the id given at construction, through an
 * invoke that takes the composer and change flags as untyped arguments. Id 0 draws SheetContent,
 * and every other id draws SettingsToggle, unless the group is skipped first.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import app.nav.graph.NavigationLambda
import app.ui.screens.ProvidedValueFactory
import util.ModifierMaterializer

internal class CardContent(val id: Int) : ModifierMaterializer {
  override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?) {
    val composer = composerArg as Composer
    // A flags argument that is not a Number fails this cast and throws.
    val flags = (flagsArg as Number).toInt()
    // Skip when nothing changed and the composer allows skipping
    if ((flags and 0x51) == 16 && composer.skipping) {
      // Flags of 0x10 mask to 16 and skip, while 0x11 masks to 0x11 and renders.
      composer.skipToGroupEnd()
      return
    }
    when (id) {
      0 -> SheetContent(ProvidedValueFactory(id = 0), composer, 6)
      else -> SettingsToggle(null, false, NavigationLambda(id = 8), false, null, composer, 432)
    }
  }

  public companion object {
    /**
     * Shared instances for the two ids, so callers need no new objects.
     */
    public val SheetCard: CardContent = CardContent(0)

    public val ToggleCard: CardContent = CardContent(1)
  }
}
