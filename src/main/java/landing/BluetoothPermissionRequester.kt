/*
 * Asks the view model's onboarding repository for the Bluetooth permission and does nothing else.
 */
package landing

import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

/**
 * Bluetooth 권한을 요청.
 */
class BluetoothPermissionRequester(
    private val viewModel: SearchingDeviceViewModel
) {
    /**
     * Suspends until the repository's request call returns. It does not update any state or emit
     * an event.
     */
    suspend fun request() {
        viewModel.onboardingRepository.requestPermission(PermissionType.BLUETOOTH)
    }
}
