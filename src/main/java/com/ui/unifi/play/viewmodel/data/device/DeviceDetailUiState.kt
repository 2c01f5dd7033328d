/*
 * Holds everything the device detail screen shows for one amplifier as a single immutable value.
 * The defaults describe an offline device with no loaded data, flat equalizer gains and both
 * brightness levels at 80. A derived flag decides whether the volume slider may appear. Shared
 * lists in the companion give starting equalizer profiles, flat gains and three fixed gain curves.
 */
package com.ui.unifi.play.viewmodel.data.device

import app.alarm.Alarm
import androidx.compose.ui.graphics.Color
import app.audio2.AudioStream
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import app.equalizer.Frequency
import app.equalizer.Gain
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.device.menu.DeviceMenuItem
import app.equalizer.ui.PresetItem
import quiet.Quiet
import app.volume.Device2

/**
 * As a data class, changes are made through copy, and two states are equal only when every field
 * matches.
 */
data class DeviceDetailUiState(
    val device: AmpDevice? = null,
    val deviceId: String = "",
    val status: DeviceStateType = DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
    val updateStartTime: Long? = null,
    // Header Info
    val headerInfo: DeviceHeaderInfoData = DeviceHeaderInfoData(),
    // Alarm (null when no alarm)
    val activeAlarm: Alarm? = null,
    // Quiet Mode
    val activeQuiet: Quiet? = null,
    val isWindingDown: Boolean = false,
    // Audio Stream
    val audioStream: AudioStream? = null,
    // Volume
    val volume: Device2? = null,
    val equalizerEnabled: Boolean = true,
    val audioProfile: AudioProfile = AudioProfile.MUSIC,
    val source: AudioSource = AudioSource.STREAMING,
    val groupName: String? = null,
    val groupBroadcastingMode: StreamBroadcastingMode = StreamBroadcastingMode.DEFAULT,
    val balance: Int = 0,
    val channel: AudioChannel? = null,
    val subAudio: SubAudio? = null,
    val loudness: Boolean = true,
    // Device Info
    val deviceInfo: DeviceInformationUiState? = null,
    val operations: List<DeviceMenuItem> = emptyList(),
    // Equalizer Data
    val profiles: ImmutableList<EqualizerProfile> = INITIAL_PROFILES,
    val activeProfile: EqualizerProfile = EqualizerProfile(),
    val gains: ImmutableList<Gain> = INITIAL_GAINS,
    val activePreset: PresetItem? = null,
    val presets: ImmutableList<PresetItem> = persistentListOf(),
    // Screen and LED settings
    val persistentDashboard: Boolean = false,
    val screenBrightness: Int = 80,
    val ledBrightness: Int = 80,
    val ledColor: Color = Color.White,
    val isGroupSynchronize: Boolean = true,
    val isAddedToAppleHome: Boolean = false,
) {
    // True only when no alarm or quiet mode is active, the device is not winding down, and the
    // status is controllable but not locating; a controllable status with an active alarm gives
    // false.
    val displayVolumeSlider: Boolean
        get() = activeAlarm == null &&
                activeQuiet == null &&
                !isWindingDown &&
                status.isControllable() &&
                !status.isLocating()

    // These lists are built once, when the companion is first used, and are shared by every state
    // instance.
    companion object {
        // One zero-valued profile per AudioProfile entry, in enum declaration order.
        val INITIAL_PROFILES = AudioProfile.entries.map { EqualizerProfile(it, 0, 0) }
            .toImmutableList()
        // Flat curve with 0f gain for every Frequency entry.
        val INITIAL_GAINS =
            Frequency.entries.map { freq -> Gain(frequency = freq, value = 0f) }.toImmutableList()
        // Each value is paired with the Frequency entry at the same index, so Frequency needs at
        // least ten entries or this throws on first use.
        val MUSIC_GAINS = listOf(8f, 7f, 5f, 3f, -4f, -7f, -4f, 4f, 8f, 6f).mapIndexed { i, v ->
            Gain(Frequency.entries[i], v)
        }.toImmutableList()

        // Paired by index like MUSIC_GAINS, so index 5 gets the 9f peak.
        val MOVIE_GAINS = listOf(4f, 7f, 4f, 3f, 5f, 9f, 5f, 3f, 2f, 2f).mapIndexed { i, v ->
            Gain(Frequency.entries[i], v)
        }.toImmutableList()

        // Paired by index like MUSIC_GAINS.
        val NIGHT_GAINS = listOf(-5f, -4f, -3f, -1f, 2f, 5f, 1f, -4f, -6f, -5f).mapIndexed { i, v ->
            Gain(Frequency.entries[i], v)
        }.toImmutableList()
    }
}
