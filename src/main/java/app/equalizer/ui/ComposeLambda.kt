/*
 * Stores the arguments of one composable call so that call can be run again later. An instance is
 * a function of a Composer and an Int. Invoking it casts the four stored arguments back to the
 * types the chosen composable takes, then calls that composable with the Composer. The caseId
 * fixes which composable runs, and it is set through one of three constructors that differ in
 * which slot each parameter lands in. All fields are read-only, so every invocation repeats the
 * same call with the same arguments.
 */
package app.equalizer.ui

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import admin.AdminLockComposables
import app.alarm.settings.ActionDispatcher
import app.alarm.ui.TimePickerComposables
import app.audio2.NowPlayingScreens
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import app.audio3.AudioSourceSection
import app.audio3.DeviceNameItem
import app.audio3.DeviceStateSections
import app.audio3.DialogActionHandler
import app.audio4.DeviceList
import app.audio4.ItemList
import app.connect.ui.ConnectContent
import app.connect.ui.ConnectSybUiState
import app.consent.ui.ConsoleScreen
import app.console.screen.ConsoleListItemState
import app.console.screen.ConsoleListState
import landing.ConsoleUiState
import app.console.screen.drawConsoleInfo
import app.count.DeviceScreens
import app.device.DispatchingReference
import app.device.flow.ActionHandler
import app.devicesetup.WifiScreens
import app.group.ui.CreateGroupScreen
import app.group.ui.CreateGroupUiState
import app.torvetor.NavigationCallbacks
import app.home.actions.SelectWifiUiState
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.nav.graph.ScreenCallbacks
import app.nav.graph.StandaloneSetupAction
import app.navigation.NavigateUpAction
import app.player.ui.ActionFunction
import app.quiet.jobs.DispatchLambda
import app.quiet.jobs.QuietSettingsScreen
import app.quiet.jobs.QuietsScreens
import app.quiet.jobs.QuietsUiState
import app.setup.ui.PasswordInputScreen
import app.ui.home.HomeScreens
import app.ui.screens.LambdaDispatcher2
import app.ui.screens.PresetSelection
import app.ui.settings.ActionDispatcher as SettingsActionDispatcher
import app.ui.settings2.BottomSheetComponents
import app.ui.slider.SettingsEventHandler
import app.volume.Device as Device2
import app.volume.GroupVolumeInfo
import app.volume.GroupVolumeRow
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import kotlinx.coroutines.flow.SharedFlow

/**
 * Restart lambda that calls a composable again with its captured arguments;
 * [caseId] selects which composable is called.
 */
class ComposeLambda private constructor(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val changedBits: Int,
) : (Composer, Int) -> Unit {

    /**
     * Stores parameters in the order written: modifier goes to firstArg, the no-argument function
     * to thirdArg and the other function to fourthArg. Cases 12 and 20 read them back in that
     * order. When the first argument fits Modifier? and the third and fourth are functions, this
     * constructor is more specific than the next one, so Kotlin picks it.
     */
    constructor(
        modifier: Modifier?,
        secondArg: Any?,
        thirdArg: Function0<*>?,
        fourthArg: Function<*>?,
        changedBits: Int,
        caseId: Int,
    ) : this(caseId, modifier, secondArg, thirdArg, fourthArg, changedBits)

    /**
     * The third positional parameter is stored as fourthArg and the fourth as thirdArg. Most
     * branches of invoke pass firstArg, secondArg, fourthArg, thirdArg, so arguments come back in
     * the order the caller gave them. Example: ComposeLambda(source, mode, onClick, onDisabled,
     * bits, 7) stores onClick in fourthArg, and case 7 passes it third to AudioSourceSection.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        fourthArg: Any?,
        thirdArg: Any?,
        changedBits: Int,
        caseId: Int,
    ) : this(caseId, firstArg, secondArg, thirdArg, fourthArg, changedBits)

    /**
     * Fixes caseId at 19 and stores adminLockDevices in firstArg, initialLockedDeviceIds in
     * secondArg, onOpen in thirdArg and goBack in fourthArg. Case 19 reverses both swaps, so
     * AdminLockTabs gets them in this constructor's order.
     */
    constructor(
        initialLockedDeviceIds: DeviceList?,
        adminLockDevices: ItemList?,
        goBack: NavigateUpAction?,
        onOpen: LambdaDispatcher2?,
        changedBits: Int,
    ) : this(19, adminLockDevices, initialLockedDeviceIds, onOpen, goBack, changedBits)

    /**
     * The changed parameter is not read; each branch passes updateChangedFlags(changedBits or 1)
     * instead. Setting bit 0 is Compose's force flag, so the body re-executes rather than being
     * skipped. Example: changedBits 6 becomes 7 before updateChangedFlags adjusts it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Values 0 through 20 each select their own composable; any other caseId, negative ones
        // included, reaches the else branch and draws GroupVolumeRow.
        when (caseId) {
            0 -> {
                // A non-null cast throws if the stored value is null or not an ItemList, and then
                // nothing is drawn.
                val presets = firstArg as ItemList
                val selectedPreset = secondArg as SelectedPreset?
                val dispatcher = fourthArg as ActionDispatcher?
                val onDismissDialog = thirdArg as () -> Unit
                EqPresetUi.EqPresetDialog(
                    presets, selectedPreset, dispatcher, onDismissDialog,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // Same slot layout as case 0, but the selection must be a PresetSelection and the
            // callbacks a ScreenCallbacks.
            1 -> {
                val presets = firstArg as ItemList
                val selectedPreset = secondArg as PresetSelection?
                val callbacks = fourthArg as ScreenCallbacks?
                val onDismissDialog = thirdArg as () -> Unit
                PresetPicker.PresetSheet(
                    presets, selectedPreset, callbacks, onDismissDialog,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            2 -> {
                // Every cast here is nullable except the dismiss callback, so only a missing
                // onDismissDialog makes this branch throw.
                val bandSettings = firstArg as Device2?
                val primaryDevice = secondArg as DispatchingReference?
                val onSubmitClick = fourthArg as DispatchingReference?
                val onDismissDialog = thirdArg as () -> Unit
                BottomSheetComponents.ShowBottomSheet(
                    bandSettings, primaryDevice, onSubmitClick, onDismissDialog,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            3 -> {
                val state = firstArg as CreateGroupUiState
                // Casts to Function1<*, *> or Function2<*, *, *> check only the function's arity
                // at runtime; parameter types are erased.
                val onDeviceClick = secondArg as Function1<*, *>?
                val onCreateClick = fourthArg as Function2<*, *, *>?
                val onDismiss = thirdArg as (() -> Unit)?
                CreateGroupScreen.CreateGroupForm(
                    state, onDeviceClick, onCreateClick, onDismiss,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            4 -> {
                // NowPlayingPager takes modifier first; uiState comes from secondArg and must not
                // be null.
                val uiState = secondArg as NowPlayingsUiState
                val modifier = firstArg as Modifier?
                val onCreateClick = fourthArg as Function1<*, *>?
                val onDismiss = thirdArg as Function2<*, *, *>?
                NowPlayingScreens.NowPlayingPager(
                    modifier, uiState, onCreateClick, onDismiss,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            5 -> {
                val modifier = firstArg as Modifier?
                val nowPlayingUiState = secondArg as NowPlayingUiState
                val onCreateClick = fourthArg as Function1<*, *>?
                val onToggle = thirdArg as Function2<*, *, *>?
                NowPlayingScreens.NowPlayingItem(
                    modifier, nowPlayingUiState, onCreateClick, onToggle,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            6 -> {
                val modifier = firstArg as Modifier?
                val listState = secondArg as ConsoleListState
                val itemState = fourthArg as ConsoleListItemState?
                val console = thirdArg as ConsoleUiState
                drawConsoleInfo(
                    modifier, listState, itemState, console,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // All four casts are non-null, so every slot must be filled, and onAudioSourceClick
            // must take exactly one argument.
            7 -> {
                val selectedAudioSource = firstArg as AudioSource
                val groupBroadcastingMode = secondArg as StreamBroadcastingMode
                val onAudioSourceClick = fourthArg as Function1<*, *>
                val onStreamingDisabledClick = thirdArg as () -> Unit
                AudioSourceSection(
                    selectedAudioSource, groupBroadcastingMode, onAudioSourceClick, onStreamingDisabledClick,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // Every cast is nullable, so this branch also runs with four null slots; the element
            // type of primary is not checked.
            8 -> {
                val stateType = firstArg as DeviceStateType?
                val primary = secondArg as List<*>?
                val tertiary = fourthArg as SettingsEventHandler?
                val dispatcher = thirdArg as DialogActionHandler?
                DeviceStateSections.DeviceStateColumn(
                    stateType, primary, tertiary, dispatcher,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // onNameValidChange must be a non-null two-argument function, while invalidateUi may
            // be null.
            9 -> {
                val modifier = firstArg as Modifier?
                val data = secondArg as StateDeviceItemData
                val invalidateUi = fourthArg as Function1<*, *>?
                val onNameValidChange = thirdArg as Function2<*, *, *>
                DeviceNameItem.deviceNameRow(
                    modifier, data, invalidateUi, onNameValidChange,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // Only eventFlow is required. Tooltips gets navigator from fourthArg before scope from
            // thirdArg, and the import alias tells apart the two classes named ActionDispatcher.
            10 -> {
                val eventFlow = firstArg as SharedFlow<*>
                val destination = secondArg as NavigateUpAction?
                val scope = thirdArg as ActionDispatcher?
                val navigator = fourthArg as SettingsActionDispatcher?
                QuietSettingsScreen.Tooltips(
                    eventFlow, destination, navigator, scope,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // navController and onBack share the type NavigationAction. A swapped pair still
            // passes the casts; only the slot each was stored in fixes its role.
            11 -> {
                val quietsUiState = firstArg as QuietsUiState
                val navController = secondArg as NavigationAction?
                val onBack = fourthArg as NavigationAction?
                val emitNav = thirdArg as NavEventHandler?
                QuietsScreens.QuietsContent(
                    quietsUiState, navController, onBack, emitNav,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // Passes thirdArg before fourthArg, the first constructor's layout. device must be an
            // ArrayList or null, so a list of another class fails the cast.
            12 -> {
                val modifier = firstArg as Modifier?
                val device = secondArg as ArrayList<*>?
                val onDismissDialog = thirdArg as () -> Unit
                val onPowerOn = fourthArg as DispatchLambda?
                DeviceScreens.DevicePagerScreen(
                    modifier, device, onDismissDialog, onPowerOn,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            13 -> {
                // Every slot is nullable here, the view model included.
                val viewModel = firstArg as WirelessSetupPasswordInputViewModel?
                val onButtonClick = secondArg as NavigationAction?
                val callbacks = fourthArg as StandaloneSetupAction?
                val onNavigate = thirdArg as SetupNavigator?
                PasswordInputScreen(
                    viewModel, onButtonClick, callbacks, onNavigate,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            14 -> {
                val homeViewModel = firstArg as MainActivityViewModel?
                val networkManager = secondArg as NetworkManager?
                val navController = fourthArg as NavigationAction?
                val goBack = thirdArg as (() -> Unit)?
                HomeScreens.HomeContent(
                    homeViewModel, networkManager, navController, goBack,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            15 -> {
                val consoleSharedViewModel = firstArg as ConsoleSharedViewModel
                val onNavigateToDeviceSetup = secondArg as NavigationAction?
                val goBack = fourthArg as NavigationAction?
                val onNavigateToHome = thirdArg as ActionHandler?
                ConsoleScreen.ConsoleContent(
                    consoleSharedViewModel, onNavigateToDeviceSetup, goBack, onNavigateToHome,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            16 -> {
                // Cases 16 and 17 use the same callback slots and differ only in the first
                // argument: a SelectWiFiViewModel here, a non-null SelectWifiUiState there.
                val viewModel = firstArg as SelectWiFiViewModel
                val onDismiss = secondArg as NavigateUpAction?
                val goBack = fourthArg as NavigationAction?
                val onRequestWifiPermission = thirdArg as PulsingCircleUpdate?
                WifiScreens.WifiScreen(
                    viewModel, onDismiss, goBack, onRequestWifiPermission,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            17 -> {
                val state = firstArg as SelectWifiUiState
                val onDismiss = secondArg as NavigateUpAction?
                val goBack = fourthArg as NavigationAction?
                val onRequestWifiPermission = thirdArg as PulsingCircleUpdate?
                WifiScreens.WifiScreenContent(
                    state, onDismiss, goBack, onRequestWifiPermission,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // ConnectContent receives onNextClick from fourthArg before onConnectTriggered from
            // thirdArg.
            18 -> {
                val state = firstArg as ConnectSybUiState
                val onBackFromSettings = secondArg as NavigationAction?
                val onConnectTriggered = thirdArg as NavigationCallbacks?
                val onNextClick = fourthArg as ActionFunction?
                ConnectContent(
                    state, onBackFromSettings, onNextClick, onConnectTriggered,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            19 -> {
                // Reading secondArg first undoes the dedicated constructor's swap; both lists are
                // non-null casts.
                val initialLockedDeviceIds = secondArg as DeviceList
                val adminLockDevices = firstArg as ItemList
                val goBack = fourthArg as NavigateUpAction?
                val onOpen = thirdArg as LambdaDispatcher2?
                AdminLockComposables.AdminLockTabs(
                    initialLockedDeviceIds, adminLockDevices, goBack, onOpen,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            // Uses the first constructor's layout: onCancel from thirdArg, then the one-argument
            // onConfirm from fourthArg. Only modifier and state may be null.
            20 -> {
                val modifier = firstArg as Modifier?
                val state = secondArg as TimePickerState?
                val onCancel = thirdArg as () -> Unit
                val onConfirm = fourthArg as Function1<*, *>
                TimePickerComposables.TimePickerDialog(
                    modifier, state, onCancel, onConfirm,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
            else -> {
                // For this branch fourthArg holds a boxed Int or null rather than a callback; it
                // is passed third, with the optional no-argument function last.
                val groupVolume = firstArg as GroupVolumeInfo
                val state = secondArg as DispatchingReference?
                val dispatcher = fourthArg as Int?
                val scope = thirdArg as (() -> Unit)?
                GroupVolumeRow(
                    groupVolume, state, dispatcher, scope,
                    composer, updateChangedFlags(changedBits or 1)
                )
            }
        }
    }
}
