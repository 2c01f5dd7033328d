/*
 * Logs each incoming SpaceNameData and copies its id and space name into a fresh UI state on the
 * view model's flow.
 */
package landing

import logging.AppLogger
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel

/**
 * 수신한 SpaceNameData를 spaceName UI 상태에 반영.
 */
class SpaceNameCollector(
    private val viewModel: LandingNameSpaceViewModel
) {
    suspend fun collect(spaceNameData: SpaceNameData?) {
        AppLogger.logger.log("GetSpaceNameUseCase: spaceNameData=$spaceNameData")
        // A null value is logged but ignored, so the current UI state stays as it is.
        if (spaceNameData == null) return
        // A new state is built, so spaceNames goes back to an empty set.
        viewModel.uiStateFlow.emit(
            SpaceNameUiState(
                consoleId = spaceNameData.id,
                spaceName = spaceNameData.spaceName
            )
        )
    }
}
