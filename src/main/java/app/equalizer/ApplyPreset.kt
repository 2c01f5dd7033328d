/*
 * An equalizer action carrying the preset to apply; its toString labels it Apply.
 */
package app.equalizer

import app.equalizer.ui.PresetItem

data class ApplyPreset(val preset: PresetItem) : EqualizerAction {
    override fun toString(): String = "Apply(preset=$preset)"
}
