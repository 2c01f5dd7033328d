package admin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alarm.settings.ActionDispatcher
import app.audio4.DeviceList
import app.audio4.ItemList
import app.checkbox.uiCheckbox
import app.events.eventHandler
import app.factory.CommonIconContent
import content.description.TintedResIcon
import app.navigation.NavigateUpAction
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.devices.SectionHeader
import app.ui.screens.AppScaffold
import app.ui.screens.ScreenTopBar
import app.ui.screens.withDpLineHeight
import app.ui.sheet.Anchor
import app.ui.sheet.TitledContent
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import ui.component.list.UiContentCard
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults

@Composable
fun ItemRow(device: AdminLockDeviceUiState, selected: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    // When enabled is false the row ignores taps; the checkbox never takes them either.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ).alpha(1f)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image has no content description, so accessibility services skip it and rely on the
        // name text.
        Image(
            painter = painterResource(com.bumptech.glide.d.u(device.model)),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(end = 8.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    device.deviceName,
                    style = AppTheme.typography.styles.bodyLarge.withDpLineHeight(24.dp),
                    color = AppTheme.colors.onSurface,
                )
                // The lock icon appears only for locked devices and uses the error color.
                if (device.locked) {
                    CommonIconContent(
                        icon = TintedResIcon(
                            iconRes = R.drawable.ic_lock,
                        ),
                        tint = AppTheme.colors.error,
                    )
                }
            }
            // Devices without a group name show a single line of text.
            device.groupName?.let {
                Text(
                    it,
                    style = AppTheme.typography.styles.bodySmall.withDpLineHeight(20.dp),
                    color = AppTheme.colors.onSurfaceVariant,
                )
            }
        }
        // The checkbox only mirrors the selection; the whole row handles the click.
        uiCheckbox(
            checked = selected,
            enabled = false,
        )
    }
}

@Composable
fun ContentColumn(
    modifier: Modifier,
    devices: ItemList,
    deviceIds: DeviceList,
    onAction: LambdaDispatcher2,
    title: String,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        SectionHeader(
            text = stringResource(R.string.devices),
            height = 32.dp,
            textStyle = AppTheme.typography.styles.bodySmall.withDpLineHeight(20.dp)
                .copy(color = AppTheme.colors.onSurfaceVariant),
            actionText = title,
            actionTextStyle = AppTheme.typography.styles.bodySmall.withDpLineHeight(20.dp),
            onActionClick = onDismiss,
        )
        // The weight gives the card all the height left under the header.
        UiContentCard(
            modifier = Modifier.weight(1f),
        ) {
            LockedDevicesListContent(
                devices = devices,
                deviceIds = deviceIds,
                onAction = onAction,
            )
        }
    }
}

@Composable
fun AdminLockScreen(
    model: AdminLockViewModel = hiltViewModel(),
    navigateUp: NavigateUpAction,
    dispatcher: ActionDispatcher,
) {
    // A non-null source means a confirmation is pending; the bottom sheet below is shown only
    // while this is set.
    var lockSource by remember { mutableStateOf<LockSource?>(null) }
    val state by model.uiState.collectAsStateWithLifecycle()
    AdminLockTabs(
        initialLockedDeviceIds = state.initialLockedDeviceIds,
        adminLockDevices = state.adminLockDevices,
        navigateUp = navigateUp,
        onAction = model::dispatch,
    )
    // Keyed on the dispatcher, so the handler is rebuilt only when the dispatcher changes.
    // ShowToast events do not show a toast here; they store their source and so open the
    // confirmation sheet.
    val components = remember<(Ev) -> Unit>(dispatcher) {
        { ev ->
            when (ev) {
                is ShowError -> dispatcher.showError(ev)
                is ShowToast -> lockSource = ev.lockSource
            }
        }
    }
    eventHandler(
        events = model.eventFlow,
        handler = components,
    )
    // Dismissing the sheet clears the source, which removes the sheet from composition.
    lockSource?.let {
        BottomSheet(
            lockSource = it,
            onAction = { model.dispatch(lockSource = it, event = UnlockSource) },
            onDismiss = { lockSource = null },
        )
    }
}

@Composable
fun AdminLockTabs(
    initialLockedDeviceIds: DeviceList,
    adminLockDevices: ItemList,
    navigateUp: NavigateUpAction,
    onAction: LambdaDispatcher2,
) {
    // Selection starts from the devices that are locked when the screen opens
    var unlockedIds by remember(initialLockedDeviceIds) {
        // Keyed on the initial ids, so a new initial list from the view model replaces any
        // selection made on screen.
        mutableStateOf(
            initialLockedDeviceIds,
        )
    }
    // Ids of every device currently listed, used to ignore selected ids whose device is no longer
    // shown.
    val groups = remember(adminLockDevices) { adminLockDevices.map { device -> device.deviceId }.toSet() }
    // Selected ids that still have a listed device. For example, selection {A, B, C} with listed
    // devices A, B, D gives {A, B}.
    val lockedIds by remember(unlockedIds, groups) {
        derivedStateOf { unlockedIds.filter { it in groups }.toSet() }
    }
    // Locked devices that are not selected. In the same example, with A and D locked, this gives
    // {D}.
    val unlockedIds2 by remember(unlockedIds, groups, adminLockDevices) {
        derivedStateOf {
            adminLockDevices
                .filter { it.locked && it.deviceId in groups && it.deviceId !in unlockedIds }
                .map { it.deviceId }
                .toSet()
        }
    }
    // The header text reads "selected/locked-unselected", here "2/1"; tapping it restores the
    // selection to the initial locked ids.
    AppScaffold(
        topBar = { ScreenTopBar(navigateUp = navigateUp) },
    ) { paddingValues ->
        ContentColumn(
            modifier = Modifier.padding(paddingValues),
            devices = adminLockDevices,
            deviceIds = unlockedIds,
            onAction = onAction,
            title = "${lockedIds.size}/${unlockedIds2.size}",
            onDismiss = { unlockedIds = initialLockedDeviceIds },
        )
    }
}

// ---- Bottom sheet ----
@Composable
fun BottomSheet(lockSource: LockSource, onAction: () -> Unit, onDismiss: () -> Unit) {
    TitledContent(
        anchor = Anchor.BOTTOM,
        onDismissRequest = onDismiss,
    ) {
        ConfirmContent(
            lockSource = lockSource,
            onAction = onAction,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun ConfirmContent(lockSource: LockSource, onAction: () -> Unit, onDismiss: () -> Unit) {
    Column {
        val modifier = Modifier.fillMaxWidth()
        // As an expression with no else branch, this when must cover every LockSource kind, so a
        // new kind needs a title here and a description below.
        val version = when (lockSource) {
            is LockZoneDevices -> {
                R.string.action_unlock_devices_lock
            }

            is UnlockZoneDevices -> {
                R.string.action_unlock_devices_unlock
            }

            is LockUnlockZoneDevices -> {
                R.string.action_unlock_devices_lock_unlock
            }
        }
        UiToolbar(
            modifier = modifier,
            title = stringResource(version),
            height = UiToolbarDefaults.Height,
        )
        val text = when (lockSource) {
            is LockZoneDevices -> {
                R.string.action_unlock_devices_lock_description
            }

            is UnlockZoneDevices -> {
                R.string.action_unlock_devices_unlock_description
            }

            is LockUnlockZoneDevices -> {
                R.string.action_unlock_devices_lock_unlock_description
            }
        }
        val typography = UiTheme.typography
        val colors = UiTheme.colors
        Text(
            stringResource(text),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = typography.styles.bodyLarge.withDpLineHeight(24.dp),
            color = colors.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 8.dp,
            ),
        ) {
            // The action is dispatched before the sheet is dismissed, so the confirmed source is
            // sent before it is cleared.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onAction()
                    onDismiss()
                },
                text = stringResource(2131886196),
            )
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismiss,
                text = stringResource(2131886212),
            )
        }
    }
}
