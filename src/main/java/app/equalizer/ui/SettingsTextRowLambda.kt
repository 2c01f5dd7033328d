/*
 * Builds row-scoped content that shows the captured text through SettingsText with 8 dp of bottom
 * padding, unless the composer can skip it.
 */
package app.equalizer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widget.SettingsText
import kotlin.jvm.functions.Function3

class SettingsTextRowLambda(
    private val text: String
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
            // The receiver scope is unused. 48 and 0 are passed as given.
            SettingsText(text, modifier, composer, 48, 0)
        }
    }
}
