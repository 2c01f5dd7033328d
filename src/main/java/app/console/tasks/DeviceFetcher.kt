/*
 * Fetches and caches devices through the repository from the device repository provider, and
 * returns that call's result.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

class DeviceFetcher(
    private val viewModel: ConsoleSharedViewModel
) {

    suspend operator fun invoke() = viewModel.deviceRepositoryProvider.get().getAndCacheDevices()
}
