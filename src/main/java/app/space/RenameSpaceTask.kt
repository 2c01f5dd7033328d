package app.space

import com.ui.unifi.play.space.presentation.RenameSpaceViewModel
import com.ui.unifi.play.ucore.data.SpaceNameData
import kotlinx.coroutines.flow.first

/**
 * Renames the space the rename screen was opened for (MultiCaseCallback kind 17, the screen's
 * save). A standalone space keeps its name only on the phone; a console's space is renamed on the
 * console first, and the cached name follows when the console accepts it.
 */
class RenameSpaceTask(
    private val viewModel: RenameSpaceViewModel,
    private val newName: String,
) {
    suspend operator fun invoke() {
        val repository = viewModel.spaceRepository
        // The space is found by the name the screen was opened with; an unknown name renames nothing.
        val space = repository.getSpaceByNameFlow(viewModel.spaceNameFlow.value.name).first() ?: return
        if (repository.isStandaloneMode(space.id)) {
            repository.updateLocalSpaceName(SpaceNameData(space.id, newName, space.ssid))
        } else {
            repository.updateRemoteSpaceName(space.id, newName)
        }
    }
}
