/*
 * Draws a top bar as a two-argument composable function. It receives the composer and change
 * flags, then either skips the group or draws a full-width toolbar with a back action wired to the
 * stored preset.
 */
package app.device.flow

import app.navigation.NavigateUpAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function2
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

// Top bar content: a full-width toolbar with a back action.
class PresetLabel(val preset: NavigateUpAction) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skip when nothing changed and the composer allows skipping
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            // Example: flags of 2 give 2 and 0xb = 2, so the group is skipped while the composer
            // is skipping. Flags of 3 give 3, so the toolbar is drawn again.
            composer.skipToGroupEnd()
        } else {
            // The title is resolved from a string resource through the composer on every draw.
            UiToolbar(
                Modifier.fillMaxWidth(),
                stringResource(2131886535, composer, 0),
                BackAction.BACK,
                preset,
                null,
                0L,
                0L,
                0L,
                0f,
                null,
                0f,
                composer,
                6,
                0,
                2032
            )
        }
    }
}
