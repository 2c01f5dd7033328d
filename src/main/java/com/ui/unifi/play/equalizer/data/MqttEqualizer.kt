/*
 * Maps the MQTT equalizer payload types into the app's equalizer model, with one extension
 * function per type. The body mapper calls the profile, preset and table mappers for its nested
 * values.
 */
package com.ui.unifi.play.equalizer.data

import com.ui.unifi.play.ucore.data.AudioProfile

/**
 * A null enabled becomes true, and an unrecognised active profile name falls back to MUSIC;
 * activePreset is passed through unchanged.
 */
fun MqttEqualizerBody.toEqualizer(): Equalizer = Equalizer(
    enabled = this.enabled ?: true,
    profiles = this.profiles.map { it.toEqualizerProfile() },
    activeProfile = AudioProfile.getAudioProfile(this.activeProfile) ?: AudioProfile.MUSIC,
    activeTable = this.activeTable.toPresetTable(),
    customPresets = this.customPresets.map { it.toEqualizerPreset() },
    activePreset = this.activePreset
)

fun MqttEqualizerPreset.toEqualizerPreset(): EqualizerPreset = EqualizerPreset(
    timestamp = this.timestamp,
    name = this.name,
    table = this.table.toPresetTable()
)

/**
 * Unrecognised profile names also map to MUSIC.
 */
fun MqttEqualizerProfile.toEqualizerProfile(): EqualizerProfile = EqualizerProfile(
    type = AudioProfile.getAudioProfile(this.name) ?: AudioProfile.MUSIC,
    bass = this.bass,
    treble = this.treble
)

fun MqttPresetTable.toPresetTable(): PresetTable = PresetTable(
    _32 = this._32,
    _64 = this._64,
    _125 = this._125,
    _250 = this._250,
    _500 = this._500,
    _1k = this._1k,
    _2k = this._2k,
    _4k = this._4k,
    _8k = this._8k,
    _16k = this._16k
)
