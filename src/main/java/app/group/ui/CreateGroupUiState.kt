/*
 * Immutable screen state for group creation: a suggested group name, the chosen broadcasting mode
 * and the device rows, each with an empty or default value.
 */
package app.group.ui

import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CreateGroupUiState(
    val nextGroupName: String? = null,
    val broadcastingMode: StreamBroadcastingMode = StreamBroadcastingMode.DEFAULT,
    val devices: ImmutableList<DeviceItemUiState> = persistentListOf()
)
