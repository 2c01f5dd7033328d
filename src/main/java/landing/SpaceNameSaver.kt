/*
 * Persists the typed space name. A standalone console gets a new key and a saved space, and any
 * other console has its remote name updated.
 */
package landing

import app.keys.toStandaloneSpaceKey
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import kotlinx.coroutines.flow.update

/**
 * 입력된 spaceName을 구성(standalone 신규 생성/기존 갱신)한 뒤 영속화.
 */
class SpaceNameSaver(
    private val viewModel: LandingNameSpaceViewModel
) {
    suspend fun save() {
        val currentState = viewModel.uiStateFlow
        val spaceName = currentState.value.spaceName
        // An empty name leaves both the state and the repository untouched.
        if (spaceName.isEmpty()) {
            return
        }
        // Only the exact standalone marker id takes this path. Any other id falls through to a
        // remote rename.
        if (viewModel.consoleId == "standalone_space:") {
            // The key is derived from the name itself and then written back into the UI state as
            // its consoleId.
            val spaceId = toStandaloneSpaceKey(spaceName)
            // 단순 UI 상태 업데이트
            currentState.update {
                it.copy(consoleId = spaceId, spaceName = spaceName)
            }
            // The current SSID is read after the state update and is stored together with the new
            // space.
            val currentSsid = viewModel.networkManager.getCurrentSsid()
            // 모델 상태 변경
            viewModel.consoleRepository.saveSpace(spaceId, spaceName, currentSsid, true)
            return
        }

        // This uses the consoleId held in the UI state, not viewModel.consoleId.
        viewModel.consoleRepository.updateRemoteSpaceName(
            consoleId = currentState.value.consoleId,
            spaceName = currentState.value.spaceName
        )
    }
}
