/*
 * Supplies row-scoped content that draws a UiToggle from the captured enabled flag, content and
 * checked state, and skips the call when the composer allows it.
 */
package app.equalizer.ui

import a8.j_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import ui.toggle.UiSwitch

class SettingsRowLambda(
    private val enabled: Boolean,
    private val content: j_2,
    private val checked: Boolean,
    private val kind: Int
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Both kind branches run identical code, so kind does not change what is drawn.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The RowScope receiver is unused, and null, 0 and 1 are passed unchanged.
                    UiSwitch.UiToggle(null, enabled, content, checked, composer, 0, 1)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    UiSwitch.UiToggle(null, enabled, content, checked, composer, 0, 1)
                }
            }
        }
    }
}
