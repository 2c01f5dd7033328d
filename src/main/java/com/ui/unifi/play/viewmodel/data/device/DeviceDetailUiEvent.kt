/*
 * One-off device detail events that prompt the user: pick a preset to save into, name a preset
 * when renaming or creating it, or report that the next action is refused.
 */
package com.ui.unifi.play.viewmodel.data.device

import app.equalizer.ui.PresetItem

import app.events.DeviceDetailEvent

sealed interface DeviceDetailUiEvent : DeviceDetailEvent {
    data class PromptForSaveTargetPreset(
        val presets: List<PresetItem>,
    ) : DeviceDetailUiEvent

    sealed interface PromptForPresetName : DeviceDetailUiEvent {
        data class Rename(
            val preset: PresetItem,
        ) : PromptForPresetName

        data object Create : PromptForPresetName
    }

    data object NextActionNotAllowed : DeviceDetailUiEvent
}
