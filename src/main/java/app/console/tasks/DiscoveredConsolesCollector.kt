package app.console.tasks

import app.keys.formatMacAddress
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import lan.IdentityEntry
import kotlinx.coroutines.flow.FlowCollector
import model.DeviceKind
import model.ModelLookup
import landing.ConsoleUiState

class DiscoveredConsolesCollector(
    private val viewModel: ConsoleSharedViewModel,
    private val type: Int,
) : FlowCollector<List<*>?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<*>?) {
        when (type) {
            0 -> {
                // Type 0 skips an empty list while the state is still null, so it stays null until
                // real data arrives.
                if (value != null && (viewModel.systemStatusState.value != null || value.isNotEmpty())) {
                    viewModel.systemStatusState.emit(value as List<Nothing>)
                }
            }
            else -> collectNewConsoles(value as List<IdentityEntry>)
        }
    }

    // Adds unknown discovered consoles; stops at the first device that is not a console or has no MAC
    suspend fun collectNewConsoles(list: List<IdentityEntry>) {
        for (discovered in list) {
            val model = ModelLookup.findByCode(discovered.model.orEmpty())
            // Returning rather than continuing also drops every later device in the same list.
            if (model.type != DeviceKind.CONSOLE) return
            val mac = discovered.mac
            if (mac.isNullOrEmpty()) return

            // State is read again on each pass, so consoles added earlier from this list count as
            // known.
            val current = viewModel.uiState.value
            val newConsole = ConsoleUiState(
                discovered.mac.orEmpty().formatMacAddress(false),
                model,
                DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
                discovered.name.orEmpty(),
                null,
                null,
                AccessType.DIRECT_ACCESS,
                false,
                emptyList(),
                null,
                null,
            )
            // Compares stored ids with the formatted MAC; a console that is already known also
            // ends the loop.
            if (current.any { it.id == newConsole.id }) return
            viewModel.uiState.emit(current.plus(newConsole))
        }
    }
}
