/*
 * Names a preset and its gains; equality compares both fields.
 */
package app.equalizer.ui

data class PresetItem(val name: String, val gains: kotlinx.collections.immutable.ImmutableList<app.equalizer.Gain>)
