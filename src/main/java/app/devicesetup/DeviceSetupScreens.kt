/*
 * Builds the standalone device setup screen in Compose. SetupScreen collects the selected device
 * list from MainActivityViewModel and hands it to DeviceList, which lays out a top bar and the
 * scaffold content and routes selection changes back to the main view model by device id.
 * SetupScreen also reports the device count to the setup view model, registers a Bluetooth
 * permission observer on the lifecycle, and maps setup events to navigation callbacks.
 * DeviceSetupContent and ActionButton are separate pieces: a scrollable card of devices and a
 * full-width Next button.
 */
package app.devicesetup

import app.setup.ui.SheetShow
import app.setup.ui.StandaloneSearchEvent
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData as Device
import app.ui.button.UiButtonPrimary
import app.ui.compose.observeLifecycle
import app.keys.observeFlow
import kotlinx.coroutines.flow.Flow
import app.ui.scaffold.WindowInsetHandlingScaffold
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import com.ui.unifi.play.R
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import ui.component.list.UiContentCard
import app.audio3.DeviceItemCard
import app.ui.columns.UiColumnWithDividers
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun DeviceSetupContent(
    modifier: Modifier,
    devices: List<Device>,
    selectable: Boolean,
    onDeviceRemove: (Device, Boolean) -> Unit,
    onSelectionChanged: (Boolean) -> Unit,
    onDeviceSelect: (Device, Boolean) -> Unit
) {
    // Selected devices kept across recompositions; isButtonVisible derives from it, so readers
    // recompose only when emptiness flips, not on every change to the set.
    val selectedDevices = remember { mutableStateOf(emptySet<Device>()) }
    val isButtonVisible by remember {
        derivedStateOf { selectedDevices.value.isNotEmpty() }
    }

    // Reports whether any device is currently selected.
    LaunchedEffect(isButtonVisible) {
        // Runs on first composition with false, since the set starts empty, and again each time
        // the key changes.
        onSelectionChanged(isButtonVisible)
    }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        UiContentCard(
            content = {
                UiColumnWithDividers {
                    for (device in devices) {
                        // Each row's checked state comes from device.isSelected; a toggle passes
                        // the device and the new flag to onDeviceSelect.
                        DeviceItemCard(device, false, true, device.isSelected) { selected -> onDeviceSelect(device, selected) }
                    }
                }
            }
        )
    }
}

@Composable
fun SetupScreen(
    setupViewModel: SelectSetupStandaloneDeviceViewModel,
    mainViewModel: MainActivityViewModel,
    onSetupEvent: () -> Unit,
    onDeviceAction: () -> Unit,
    onNavigateUp: () -> Unit,
    onAskPermissionClicked: () -> Unit
) {
    // Collected only while the lifecycle is at least STARTED, so the list stops updating in the
    // background.
    val availableDiscoveredDevices = mainViewModel.selectedDeviceList.collectAsStateWithLifecycle()
    // Remove and select both update the main view model with a one-element id list and the new
    // flag; the top bar's back action goes to onNavigateUp.
    DeviceList(
        devices = availableDiscoveredDevices.value,
        onDeviceClick = onDeviceAction,
        onDeviceToggle = onNavigateUp,
        onDeviceRemove = { device, selected -> mainViewModel.updateDeviceItems(listOf(device.id), selected) },
        onDeviceSelect = { device, selected -> mainViewModel.updateDeviceItems(listOf(device.id), selected) }
    )
    val deviceCount = availableDiscoveredDevices.value.size
    // Keyed on the size, so the view model hears on first composition and on each change such as 2
    // to 3, but not when one device is swapped for another.
    LaunchedEffect(deviceCount) {
        setupViewModel.onDeviceCountChanged(deviceCount)
    }
    val context = LocalContext.current
    // The observer gets the view model, the Android context and the live device state.
    observeLifecycle(null, BluetoothPermissionObserver(setupViewModel, context, availableDiscoveredDevices))
    // Remembered per pair of callbacks, so one handler is reused until either changes; events
    // other than the two matched are ignored.
    val onEvent = remember(onSetupEvent, onAskPermissionClicked) {
        // A search minute with nothing found ends the screen; a Bluetooth speaker needing location
        // asks for it.
        { event: Any? ->
            when (event) {
                StandaloneSearchEvent -> onSetupEvent()
                SheetShow -> onAskPermissionClicked()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    observeFlow(setupViewModel.events as Flow<Any?>, null, onEvent)
}

@Composable
fun DeviceList(
    devices: List<Device>,
    selectable: Boolean = false,
    onDeviceClick: () -> Unit,
    onDeviceToggle: () -> Unit,
    onDeviceRemove: (Device, Boolean) -> Unit,
    onDeviceSelect: (Device, Boolean) -> Unit,
) {
    // Seeded once from selectable; remember has no key, so later changes to the parameter are not
    // picked up.
    val selectedIds = remember { mutableStateOf(selectable) }
    WindowInsetHandlingScaffold(
        topBar = { TopAppBarContent(onDeviceToggle)() },
        content = {
            Column {
                with(SetupScaffoldContent) { Content(devices, onDeviceRemove, onDeviceSelect, onDeviceClick, selectedIds) }
            }
        }
    )
}

@Composable
fun ActionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val onClickCallback = remember(onClick) { onClick }
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClickCallback,
            enabled = enabled,
            text = stringResource(R.string.next)
        )
        // Adds bottom space equal to the navigation bar inset, plus the 8 dp column spacing, so
        // the button sits above the system bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}
