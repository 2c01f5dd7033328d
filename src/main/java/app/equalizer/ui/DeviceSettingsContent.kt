/*
 * Holds the arguments for one of two composable calls so that the call can be replayed later as a
 * Function2 of composer and flags. Each constructor records a fixed switching value and keeps its
 * arguments in untyped fields. Invoke then uses switching to pick EqualizerBands or
 * DeviceScreenContent, and casts each field back to the type that constructor received.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.audio4.ItemList
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import app.torvetor.NavigationCallbacks
import app.groups.TorveTorState
import home.DeviceScreenContent
import app.ui.home.HomeScreenUiState
import app.ui.settings.ActionDispatcher
import util.ClickAction

internal class DeviceSettingsContent : Function2<Composer, Int, Unit> {
    // 0 restarts the equalizer bands, anything else restarts the device screen
    private val switching: Int

    /**
     * The untyped fields hold different kinds of value depending on the constructor. For example,
     * connected is a HomeScreenUiState or a Modifier, and actionsList is an AllDeviceViewModel or
     * an AudioProfile.
     */
    private val connected: Any?

    private val activeTab: Boolean

    private val actionsList: Any?

    private val genericTvUiState: Any?

    private val up: Function<*>

    private val onHelpClick: Function<*>

    private val onNavigateSettings: Function<*>

    /**
     * This is the base flag value passed to the chosen composable, with bit 1 forced on in invoke.
     */
    private val onNavigateTileSettings: Int

    public constructor(
        connected: HomeScreenUiState,
        activeTab: Boolean,
        actionsList: AllDeviceViewModel,
        genericTvUiState: TorveTorState,
        up: NavigationCallbacks,
        onHelpClick: NavigationCallbacks,
        onNavigateSettings: ActionDispatcher,
        onNavigateTileSettings: Int
    ) {
        // Setting 1 ties these argument types to the DeviceScreenContent branch of invoke.
        switching = 1
        this.connected = connected
        this.activeTab = activeTab
        this.actionsList = actionsList
        this.genericTvUiState = genericTvUiState
        this.up = up
        this.onHelpClick = onHelpClick
        this.onNavigateSettings = onNavigateSettings
        this.onNavigateTileSettings = onNavigateTileSettings
    }

    public constructor(
        connected: Modifier,
        actionsList: AudioProfile,
        genericTvUiState: ItemList,
        activeTab: Boolean,
        up: Function2<*, *, *>,
        onHelpClick: Function0<*>,
        onNavigateSettings: ClickAction,
        onNavigateTileSettings: Int
    ) {
        // Setting 0 ties these argument types to the EqualizerBands branch, and the casts in
        // invoke succeed only because each constructor keeps this pairing.
        switching = 0
        this.connected = connected
        this.actionsList = actionsList
        this.genericTvUiState = genericTvUiState
        this.activeTab = activeTab
        this.up = up
        this.onHelpClick = onHelpClick
        this.onNavigateSettings = onNavigateSettings
        this.onNavigateTileSettings = onNavigateTileSettings
    }

    /**
     * The incoming flags are ignored, and both branches derive flags from the stored value
     * instead. A stored 6 is ORed to 7 before updateChangedFlags adjusts it.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (switching) {
            0 -> EqualizerBands(
                connected as Modifier,
                actionsList as AudioProfile,
                genericTvUiState as ItemList,
                activeTab,
                (up as Function2<Any?, Any?, Unit>),
                (onHelpClick as Function0<Unit>),
                (onNavigateSettings as ClickAction),
                composer,
                updateChangedFlags(onNavigateTileSettings or 1)
            )

            else -> DeviceScreenContent(
                (connected as HomeScreenUiState),
                activeTab,
                (actionsList as AllDeviceViewModel),
                (genericTvUiState as TorveTorState),
                (up as NavigationCallbacks),
                (onHelpClick as NavigationCallbacks),
                (onNavigateSettings as ActionDispatcher),
                composer,
                updateChangedFlags(onNavigateTileSettings or 1)
            )
        }
    }
}
