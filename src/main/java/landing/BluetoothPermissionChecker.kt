package landing

import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import events.BluetoothPermissionChanged
import kotlinx.coroutines.flow.update

/**
 * granted=false면 Bluetooth 권한 보유 여부를 BluetoothPermissionChanged로 방출하고,
 * true면 Bluetooth 권한을 요청한 뒤 hasError 상태를 true로 설정.
 */
class BluetoothPermissionChecker(
    private val granted: Boolean,
    private val viewModel: SearchingDeviceViewModel
) {
    suspend fun check() {
        // Inverted flag: false only reports the current permission, true requests it again.
        if (!granted) {
            val has = viewModel.onboardingRepository.hasPermission(PermissionType.BLUETOOTH)
            viewModel.eventFlow.emit(BluetoothPermissionChanged(has))
        } else {
            viewModel.onboardingRepository.requestPermission(PermissionType.BLUETOOTH)
            // hasError becomes true after requestPermission returns, whatever the result.
            viewModel.hasError.update { true }
        }
    }
}
