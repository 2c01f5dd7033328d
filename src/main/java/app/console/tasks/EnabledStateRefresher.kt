/*
 * When enabled, builds a support file from the preference store and replaces the pending console
 * state with support information wrapping it.
 */
package app.console.tasks

import app.support2.SupportFile
import app.support3.SupportInformation
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class EnabledStateRefresher(
    private val viewModel: MainActivityViewModel,
    private val enabled: Boolean,
) {

    suspend fun run() {
        // With enabled false, nothing is built and the pending state keeps its value.
        if (!enabled) return
        val store = viewModel.preferenceStore
        val supportFile: SupportFile = coroutineScope { store.buildSupportFile() }
        viewModel.pendingConsoleState.update { SupportInformation(supportFile) }
    }
}
