/*
 * Immutable row model for one group. Only id, title, totalDevices and volumes are required. The
 * defaults are a blue color, empty model and connection-type sets, and no volume change in
 * progress.
 */
package app.groups

import androidx.compose.ui.graphics.Color
import com.ui.unifi.play.ucore.data.ConnectType
import kotlinx.collections.immutable.ImmutableSet
import model.DeviceModel
import kotlinx.collections.immutable.persistentSetOf
import app.volume.GroupVolumes

data class GroupUiState(
    val id: String,
    val title: String,
    val color: Color = Color.Blue,
    val totalDevices: Int,
    val deviceModels: ImmutableSet<DeviceModel> = persistentSetOf(),
    val deviceConnectionTypes: ImmutableSet<ConnectType> = persistentSetOf(),
    val volumes: GroupVolumes,
    val isVolumeChanging: Boolean = false
)
