/*
 * An equalizer action creating a preset from a name and a list of gains.
 */
package app.equalizer

import app.audio4.ItemList

data class CreatePreset(val presetName: String, val gains: ItemList<Gain>) : EqualizerAction {
    override fun toString(): String = "Create(presetName=$presetName, gains=$gains)"
}
