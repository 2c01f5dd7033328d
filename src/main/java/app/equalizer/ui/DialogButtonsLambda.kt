/*
 * Wraps two stored callbacks in a composable function object; kind picks which of three
 * composables receives them when it is invoked.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composable
import app.devicesetup.ActionsSection
import app.devicesetup.DismissSheet

class DialogButtonsLambda(
    private val composer: () -> Unit,
    private val changed: () -> Unit,
    private val dirty: Int,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Any kind besides 0 or 1 renders ActionsSection.
        when (kind) {
            0 -> PresetDropdown(composer, changed)
            1 -> DismissSheet(composer, changed)
            else -> ActionsSection(composer, changed)
        }
    }
}
