package app.group.ui

import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

/**
 * Immutable screen state; every field has a default so it can start empty.
 */
data class CreateGroupUiState(
    val nextGroupName: String? = null,
    val broadcastingMode: StreamBroadcastingMode = StreamBroadcastingMode.DEFAULT,
    val devices: s9.b = t9.h_2.b
)
