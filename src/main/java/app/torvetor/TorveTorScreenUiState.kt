/*
 * Immutable snapshot of one group's screen. It holds the group id and name, group and per-device
 * volumes, the current stream, per-device items and settings, broadcasting and sync flags, two
 * brightness levels, colour and an integration flag. Star-projected collections need casts when
 * read.
 */
package app.torvetor

import androidx.compose.ui.graphics.Color
import app.audio2.AudioStream
import app.audio4.ItemList
import app.volume.DeviceVolumeCollection
import app.volume.GroupVolumeInfo
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

data class TorveTorScreenUiState(
    val groupId: String,
    val groupName: String?,
    val groupVolume: GroupVolumeInfo?,
    val deviceItems: ItemList<*>,
    val deviceVolumes: DeviceVolumeCollection?,
    val audioStream: AudioStream?,
    val deviceWaveModeTypes: Map<*, *>,
    val managementSettings: List<*>,
    val broadcastingMode: StreamBroadcastingMode,
    val synchronizeDevices: Boolean,
    val persistentDashboard: Boolean,
    val screenBrightness: Int,
    val ledBrightness: Int,
    val groupColor: Color?,
    val isAddedToAppleHome: Boolean
)
