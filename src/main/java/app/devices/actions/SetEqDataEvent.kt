/*
 * Bundles an equalizer profile with an immutable gain list and an isFinished flag.
 */
package app.devices.actions

import com.ui.unifi.play.equalizer.data.EqualizerProfile

internal data class SetEqDataEvent(
    val profile: EqualizerProfile,
    val gains: kotlinx.collections.immutable.ImmutableList<app.equalizer.Gain>,
    val isFinished: Boolean,
)
