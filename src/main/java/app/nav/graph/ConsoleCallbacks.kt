/*
 * Adapts a two-argument callback to MainActivityViewModel calls chosen by variant. Variant 0
 * switches space and then emits NavigateToHomeScreen, variant 1 updates one device by id and name,
 * and any other value updates a list of devices with a refresh flag. Arguments are cast without
 * checks, so a null or wrongly typed pair throws.
 */
package app.nav.graph

import app.console.tasks.NavigateToHomeScreen
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class ConsoleCallbacks(
    val mainViewModel: MainActivityViewModel,
    val variant: Int
) : Function2<Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (variant) {
            0 -> {
                val consoleId = p0 as String
                val consoleName = p1 as String
                val viewModel: MainActivityViewModel = mainViewModel
                viewModel.switchSpace(consoleId, consoleName)
                val event = NavigateToHomeScreen(consoleId, consoleName)
                // The event is emitted only after switchSpace has been called.
                viewModel.launchInScope { viewModel.uiEvents.emit(event) }
                return Unit
            }
            1 -> {
                val id = p0 as String
                val name = p1 as String
                val viewModel: MainActivityViewModel = mainViewModel
                viewModel.updateDeviceItems(listOf(id), name = name)
                return Unit
            }
            else -> {
                val list = p0 as List<String>
                val refreshNJoin = p1 as Boolean
                val viewModel: MainActivityViewModel = mainViewModel
                viewModel.updateDeviceItems(list, refreshNJoin)
                return Unit
            }
        }
    }
}
