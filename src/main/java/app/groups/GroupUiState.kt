package app.groups

import androidx.compose.ui.graphics.Color
import app.audio4.DeviceList
import kotlinx.collections.immutable.persistentSetOf
import app.volume.GroupVolumes

/**
 * UI snapshot of one group; color falls back to blue and isVolumeChanging to false.
 */
data class GroupUiState(
    val id: String,
    val title: String,
    val color: Color = Color.Blue,
    val totalDevices: Int,
    val deviceModels: DeviceList = persistentSetOf(),
    val deviceConnectionTypes: DeviceList = persistentSetOf(),
    val volumes: GroupVolumes,
    val isVolumeChanging: Boolean = false
)
