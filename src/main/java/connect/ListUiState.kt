package connect

import app.device.VolumeFlowUiState

/** The Soundtrack screen: the speakers to choose from, and whether a pairing is running. */
data class ListUiState(
    val isLoading: Boolean,
    val devices: VolumeFlowUiState,
)
