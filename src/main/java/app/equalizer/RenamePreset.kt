/*
 * An equalizer action renaming a preset found by name; the new name may be null.
 */
package app.equalizer

data class RenamePreset(val presetName: String, val newPresetName: String?) : EqualizerAction {
    override fun toString(): String = "Rename(presetName=$presetName, newPresetName=$newPresetName)"
}
