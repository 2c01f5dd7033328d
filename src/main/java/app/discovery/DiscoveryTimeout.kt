/*
 * Ends a space discovery scan ten seconds after being started by setting the view model's scanning
 * flag to false.
 */
package app.discovery

import com.ui.unifi.play.discovery.presentation.SpaceDiscoveryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DiscoveryTimeout(private val viewModel: SpaceDiscoveryViewModel) {

    suspend fun run() {
        delay(10000L)

        viewModel.scanning.update { false }
    }
}
