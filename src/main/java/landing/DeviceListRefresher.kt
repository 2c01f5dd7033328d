/*
 * Runs the coordinator's state observer through withContext so that it executes under the Q_2.c
 * context.
 */
package landing

import app.compat.StateObserverLauncher
import app.continuation.Q_2
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import kotlinx.coroutines.withContext

/**
 * observerHolder의 관찰 작업을 Q_2.c 컨텍스트에서 실행.
 */
class DeviceListRefresher(
    private val viewModel: SearchingDeviceViewModel
) {
    suspend fun refresh() {
        val observer = viewModel.coordinator.observerHolder
        // The StateObserverLauncher is passed as the block, so refresh suspends until that
        // observation block finishes.
        withContext(Q_2.c, StateObserverLauncher(observer))
    }
}
