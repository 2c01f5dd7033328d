package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.flow.combine

class ScanStarter(
    private val viewModel: MainActivityViewModel,
) {

    suspend operator fun invoke() {
        viewModel.bleRepository.startScan(true)
        val repository = viewModel.discoveryRepository
        // Emits on a change to either flow; invoke stays suspended until both flows complete.
        // Devices whose setup has begun (the adopting ids) are left out while they still advertise.
        combine(repository.discoveredDeviceFlow, viewModel.deviceRepositoryProvider.get().getAdoptingDeviceIds()) { first, second ->
            first.filter { device -> second.none { it.id == device.id } }
        }.collect(DiscoveryCollector(viewModel, 1))
    }

}
