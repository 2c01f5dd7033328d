/*
 * Draws a single tinted resource icon at 24 dp height through CommonIconContent. Its invoke
 * receives the composer and change flags untyped, and it skips rendering when the flag check
 * allows it.
 */
package app.equalizer.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import content.description.TintedResIcon
import app.factory.CommonIconContent
import util.ModifierMaterializer

internal class RowIconContent : ModifierMaterializer {
  override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?) {
    val composer = composerArg as Composer
    val flags = (flagsArg as Number).toInt()
    // Skip when nothing changed and the composer allows skipping
    if ((flags and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      CommonIconContent(TintedResIcon(2131231211, null, 6), Modifier.height(height = 24.dp), null, null, composer, 48, 6)
    }
  }

  public companion object {
    /**
     * One shared instance serves every caller, since the class holds no state.
     */
    public val `INSTANCE`: RowIconContent = RowIconContent()
  }
}
