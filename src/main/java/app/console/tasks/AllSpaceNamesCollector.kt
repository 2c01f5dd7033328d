/*
 * Collects the repository's all-space-name flow into a DiscoveredConsolesCollector created with
 * type 0, suspending until that flow completes.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

class AllSpaceNamesCollector(
    private val viewModel: ConsoleSharedViewModel,
) {

    suspend fun run() {
        viewModel.consoleRepository.getAllSpaceNameFlow()
            .collect(DiscoveredConsolesCollector(viewModel, type = 0))
    }
}
