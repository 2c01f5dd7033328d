/*
 * Adapts one composable function object to two unrelated screens by casting its loosely typed
 * constructor slots to concrete types chosen by kind and then forwarding them. With kind 0 the
 * slots carry view models, storage and callbacks for NavigationUtils.NavGraph. Otherwise they
 * carry a device card state, handlers and actions for DeviceCardItem. Callers must fill every slot
 * with the types expected for their kind.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio3.DeviceActions
import app.audio3.DeviceCardComposables
import app.remote.EncryptedStorage
import app.ui.screens.LambdaDispatcher
import app.ui.screens.LambdaDispatcher2
import app.ui.settings.ButtonSurface
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

// Kind 0 renders the navigation host, any other kind renders a device card.
class ScreenContentLambda2(
    val modifier: Modifier,
    val uiState: Any,
    val onClick: Any,
    val onValueChange: Any,
    val onItemSelected: Any,
    val primaryAction: Any,
    val secondaryAction: Any,
    val tertiaryAction: Function<*>,
    val quaternaryAction: Function<*>,
    val buttonSurface: Function<*>,
    val changed: Int,
    val kind: Int,
) : @Composable () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
       // A slot holding the wrong class makes the matching cast throw ClassCastException when
       // invoke runs during composition.
       val n = kind
        when (n) {
            0->{
                val networkManager = primaryAction as NetworkManager
                val playStorage = secondaryAction as EncryptedStorage
                val navigationCallback = tertiaryAction as NavigationCallback
                val dispatcher = quaternaryAction as LambdaDispatcher
                val appState = buttonSurface as LambdaDispatcher2
                val mainViewModel = uiState as MainActivityViewModel
                val consoleViewModel = onValueChange as ConsoleSharedViewModel
                val searchingDeviceViewModel = onItemSelected as SearchingDeviceViewModel
                // Slots are reused by position, not by meaning: uiState holds the main view model,
                // onClick the SSO view model and onValueChange the console view model.
                NavigationUtils.NavGraph(
                        modifier,
                        mainViewModel,
                        onClick as SsoSharedViewModel,
                        consoleViewModel,
                        searchingDeviceViewModel,
                        networkManager,
                        playStorage,
                        navigationCallback,
                        dispatcher,
                        appState,)

            }
            else -> {
               // Here all four action slots become DeviceActions and buttonSurface becomes a
               // ButtonSurface; the lambda casts check only the function arity, not the parameter
               // types.
               DeviceCardComposables.DeviceCardItem(
                modifier,
                uiState as DeviceCardUiState,
                onClick as () -> Unit,
                onValueChange as (Any?, Any?) -> Unit,
                onItemSelected as (Any?) -> Unit,
                primaryAction as DeviceActions,
                secondaryAction as DeviceActions,
                tertiaryAction as DeviceActions,
                quaternaryAction as DeviceActions,
                buttonSurface as ButtonSurface,
            )
            }
        }
    }

   
}
