package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal suspend fun MainActivityViewModel.startDiscovery() {
    // Packets pass through throttle(1000), then go to the kind-0 path.
    consoleRepository.getDiscoveryLanPacketFlow()
        .throttle(1000)
        .collect(DiscoveryCollector(this, 0))
}
