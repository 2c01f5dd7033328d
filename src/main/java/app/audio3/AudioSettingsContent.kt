/*
 * Shows the audio settings screen body by passing the device detail state and all thirteen action
 * callbacks straight to EqualizerSection. It adds no layout or logic of its own.
 */
package app.audio3

import androidx.compose.runtime.Composable
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState

@Composable
fun AudioSettingsContent(
    state: DeviceDetailUiState,
    onDolbyAtmosClick: (Boolean) -> Unit,
    onProfileClick: (AudioProfile) -> Unit,
    onCustomPresetsClick: () -> Unit,
    onResetClick: () -> Unit,
    onSaveClick: () -> Unit,
    onGainChange: (Float) -> Unit,
    onGainChangeFinished: () -> Unit,
    onBalanceChanged: (Float, Boolean) -> Unit,
    onChannelsClick: () -> Unit,
    onSubAudioClick: () -> Unit,
    onLoudnessChanged: (Boolean) -> Unit,
    onLoudnessInfoClick: () -> Unit,
) {
    // Each callback is forwarded by name and unchanged, so an event raised inside the equalizer
    // reaches the caller exactly as it was raised. A new action has to be threaded through both
    // this signature and this call.
    EqualizerSection(
        state = state,
        onDolbyAtmosClick = onDolbyAtmosClick,
        onProfileClick = onProfileClick,
        onCustomPresetsClick = onCustomPresetsClick,
        onResetClick = onResetClick,
        onSaveClick = onSaveClick,
        onGainChange = onGainChange,
        onGainChangeFinished = onGainChangeFinished,
        onBalanceChanged = onBalanceChanged,
        onChannelsClick = onChannelsClick,
        onSubAudioClick = onSubAudioClick,
        onLoudnessChanged = onLoudnessChanged,
        onLoudnessInfoClick = onLoudnessInfoClick
    )
}
