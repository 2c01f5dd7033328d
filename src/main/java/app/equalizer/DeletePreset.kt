/*
 * An equalizer action removing the given preset; its toString labels it Delete.
 */
package app.equalizer

import app.equalizer.ui.PresetItem

data class DeletePreset(val preset: PresetItem) : EqualizerAction {
    override fun toString(): String = "Delete(preset=$preset)"
}
