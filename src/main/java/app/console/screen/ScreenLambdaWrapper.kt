/*
 * Re-runs one of eight composable screens or sections when Compose restarts a recompose scope. The
 * six captured arguments and the original change flags are stored at construction. The invoke
 * method then picks the target by the integer variant and casts each stored argument back to that
 * target's parameter type. The arguments' runtime types must match the chosen variant, because
 * nothing is checked until invoke runs. As a Function2<Composer, Int, Unit>, an instance can be
 * handed to Compose wherever a restart lambda taking the composer and a flags integer is expected.
 */
package app.console.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actions.ActionDispatcher
import app.audio.AudioDispatcher
import app.console.model.CardModel
import app.console.model.DeviceStateSectionsState
import app.devices.selection.ContentColumn
import app.devices.ui.DeviceCard
import app.devicestate.DeviceStateSection
import app.torvetor.ButtonSurface
import app.nav.graph.ConsoleAction
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.nav.graph.SetupFlowAction
import app.navigation.NavigateUpAction
import app.quiet.ui.Screen
import app.torvetor.NavigationCallbacks
import app.setup.standalone.SetupScreen
import app.setup.ui.WifiSetupScaffold
import app.setup.ui.WirelessSetupSelectWifiScreen
import app.setup.ui.WirelessSetupSelectWifiUiState
import app.audio4.DeviceList
import app.audio4.ItemList
import app.util.lazy.Callback
import com.ui.unifi.play.AppNavigation
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel

// Recomposition callback that re-invokes one of several composables, chosen by variant, with its captured arguments.
class ScreenLambdaWrapper(
    val lambda: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val changedFlags: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Casts are unchecked, so a variant paired with wrongly typed arguments fails with
     * ClassCastException only here. Casts to List<*> or to function types check just the outer
     * type, not elements or parameter types, since generics are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value Compose passes in is not used. Every branch instead forwards the flags
        // captured at construction with the low bit set, which Compose treats as a forced call so
        // the target recomposes rather than skips. For example, stored flags 0b0110 become 0b0111
        // before updateChangedFlags adjusts them.
        when (variant) {
            // Variant 0 takes two view models, the shared console one in lambda and the
            // console-selection one in arg5.
            0 -> SelectConsoleScreen(
                lambda as ConsoleSharedViewModel,
                arg1 as AppNavigation,
                arg2 as DeviceStateSectionsState,
                arg3 as ConsoleAction,
                arg4 as CardModel,
                arg5 as SelectConsoleViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Variant 1 expects a section type, a list and four no-argument callbacks, passed in
            // the order stored.
            1 -> DeviceStateSection(
                lambda as DeviceStateType,
                arg1 as List<*>,
                arg2 as () -> Unit,
                arg3 as () -> Unit,
                arg4 as () -> Unit,
                arg5 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Variant 2 forwards arg4 and arg5 as two separate ActionDispatcher parameters, so
            // swapping them at construction changes which parameter each reaches.
            2 -> Screen(
                lambda as QuietViewModel,
                arg1 as String,
                arg2 as () -> Unit,
                arg3 as NavigateUpAction,
                arg4 as ActionDispatcher,
                arg5 as ActionDispatcher,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> WirelessSetupSelectWifiScreen(
                lambda as WirelessSetupSelectWifiViewModel,
                arg1 as NavigationAction,
                arg2 as NavigateUpAction,
                arg3 as NavEventHandler,
                arg4 as NavigationAction,
                arg5 as AudioDispatcher,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Variant 4 takes a UI state rather than a view model, unlike variant 3 above it.
            4 -> WifiSetupScaffold(
                lambda as WirelessSetupSelectWifiUiState,
                arg1 as NavigateUpAction,
                arg2 as NavigationAction,
                arg3 as NavigationCallbacks,
                arg4 as ButtonSurface,
                arg5 as NavigationAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            5 -> SetupScreen(
                lambda as SelectSetupStandaloneDeviceViewModel,
                arg1 as MainActivityViewModel,
                arg2 as NavigationAction,
                arg3 as SetupFlowAction,
                arg4 as NavigationAction,
                arg5 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Variant 6 renders a DeviceCard. Any other value not matched above, including
            // negative numbers or anything above 6, reaches the final ContentColumn branch instead
            // of failing.
            6 -> DeviceCard(
                lambda as Modifier,
                arg1 as String,
                arg2 as String,
                arg3 as DeviceList,
                arg4 as a8.j_2,
                arg5 as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> ContentColumn(
                lambda as Modifier,
                arg1 as ItemList,
                arg2 as DeviceList,
                arg3 as Function2<Any?, Any?, Unit>,
                arg4 as String,
                arg5 as Callback,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
