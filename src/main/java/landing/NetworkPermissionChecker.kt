package landing

import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import events.NetworkPermissionChanged
import kotlinx.coroutines.flow.update

/**
 * granted=false면 Network 권한 보유 여부를 NetworkPermissionChanged로 방출하고,
 * true면 Network 권한을 요청한 뒤 isLoading 상태를 true로 설정.
 */
class NetworkPermissionChecker(
    private val granted: Boolean,
    private val viewModel: SearchingDeviceViewModel
) {
    suspend fun check() {
        // Inverted flag: false only reports the current permission, true requests it again.
        if (!granted) {
            val has = viewModel.onboardingRepository.hasPermission(PermissionType.NETWORK)
            viewModel.eventFlow.emit(NetworkPermissionChanged(has))
        } else {
            viewModel.onboardingRepository.requestPermission(PermissionType.NETWORK)
            // isLoading becomes true after requestPermission returns, whatever the result.
            viewModel.isLoading.update { true }
        }
    }
}
