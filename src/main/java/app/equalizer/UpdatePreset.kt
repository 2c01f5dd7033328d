/*
 * An equalizer action replacing a preset's gains with a new list; its toString labels it Update.
 */
package app.equalizer

import app.audio4.ItemList
import app.equalizer.ui.PresetItem

data class UpdatePreset(val preset: PresetItem, val gains: ItemList<Gain>) : EqualizerAction {
    override fun toString(): String = "Update(preset=$preset, gains=$gains)"
}
