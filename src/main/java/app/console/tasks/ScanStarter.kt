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
        combine(repository.discoveredDevicesFlow, repository.deviceStatesFlow) { first, second ->
            first to second
        }.collect(DeviceListCollector(viewModel, 1))
    }

}
