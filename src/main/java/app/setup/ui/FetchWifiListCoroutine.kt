/*
 * Reloads the wifi list into the view model state as a suspend function object. It sets the
 * fetching flag, awaits the repository's list fetched with a null argument, then clears the flag
 * and swaps in the converted items in one update. The scope parameter is unused.
 */
package app.setup.ui

import kotlinx.collections.immutable.toImmutableList
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel
import com.ui.unifi.play.viewmodel.data.WifiItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class FetchWifiListCoroutine(
    private val viewModel: WirelessSetupSelectWifiViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Show the loading state while keeping the previous items
        viewModel.mutableState.update { state -> state.copy(fetchingWifi = true) }
        // If getWifi throws, the second update never runs and fetchingWifi stays true.
        val wifiInfos = viewModel.repository.getWifi(null)
        viewModel.mutableState.update { state ->
            state.copy(
                fetchingWifi = false,
                wifiItems = wifiInfos.mapNotNull { info ->
                    info.toUiData()
                }.toImmutableList()
            )
        }
    }
}
