/*
 * Wraps a preset and an action sink into a no-argument callback: case 0 sends apply, case 1 sends
 * rename with the preset's name and null, and any other case sends delete.
 */
package app.equalizer.ui

import app.equalizer.ApplyPreset
import app.equalizer.DeletePreset
import app.equalizer.EqualizerAction
import app.equalizer.RenamePreset

class PresetActionCallback(
    val onAction: (EqualizerAction) -> Unit,
    val preset: PresetItem,
    val caseId: Int
) : () -> Unit {

    override fun invoke() {
        when (caseId) {
            0 -> onAction(ApplyPreset(preset))
            1 -> onAction(RenamePreset(preset.name, null))
            else -> onAction(DeletePreset(preset))
        }
    }
}
