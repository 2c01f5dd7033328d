package app.console.tasks

import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

/**
 * Takes the space name fetched for the connected console as the console's name; a missing one
 * keeps the name it has.
 */
class SpaceNameHandler(
    private val viewModel: ConsoleSharedViewModel,
) {

    operator fun invoke(spaceName: SpaceNameData?) {
        if (spaceName != null && spaceName.id == viewModel.selectedConsoleId) {
            viewModel.consoleName = spaceName.spaceName
        }
    }
}
