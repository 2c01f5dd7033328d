package landing

import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.DeviceModel

/**
 * Describes one console row. It nests other ConsoleUiState entries through availableConsoles, and
 * it keeps its own selection flag and access details.
 */
data class ConsoleUiState(
    val id: String,
    val model: DeviceModel,
    val status: DeviceStateType,
    val name: String?,
    val location: String?,
    val lastConnection: String?,
    val accessType: AccessType?,
    val isSelected: Boolean,
    val availableConsoles: List<ConsoleUiState>,
    val mac: String?,
    val spaceName: String?
)
