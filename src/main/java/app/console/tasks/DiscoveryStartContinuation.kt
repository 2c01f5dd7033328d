package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.flow.sample

internal suspend fun MainActivityViewModel.startDiscovery() {
    // Packets pass through sample(1000), then go to the kind-0 path.
    consoleRepository.discoveryLanPacketFlow
        .sample(1000)
        .collect(DiscoveryCollector(this, 0))
}
