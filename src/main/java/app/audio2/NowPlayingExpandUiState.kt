/*
 * Holds one streamer's state for an expanded now-playing view: its stream, group-play flag,
 * nullable volume collections and a string-keyed map.
 */
package app.audio2

import app.volume.DeviceVolumeCollection
import app.volume.GroupVolumeInfo

data class NowPlayingExpandUiState(
    val streamerId: String,
    val streamerName: String,
    val isGroupPlay: Boolean,
    val audioStream: AudioStream,
    val groupVolume: GroupVolumeInfo?,
    val deviceVolumes: DeviceVolumeCollection?,
    val deviceWaveModeTypes: Map<String, Any>
)
