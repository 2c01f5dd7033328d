/*
 * Builds the admin lock screen: a checklist of devices whose checked set is the set to be locked,
 * an apply button, and a bottom-sheet confirmation. AdminLockScreen collects the view model's UI
 * state and its event flow, and hands the state to AdminLockTabs. AdminLockTabs keeps the
 * on-screen selection, seeded from the initially locked ids, and renders it through ContentColumn,
 * which draws one ItemRow per device. Apply launches ApplyDeviceLockChanges with the flag false; a
 * LockSource event stores itself and shows BottomSheet, whose confirm launches it again with true
 * and the sheet's own ids. An AdminLockApplied event shows a toast picked from its lock and unlock
 * counts.
 */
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.adminlock2.AdminLockDevice
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.ui.dialog.UiDialog
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.launch
import ui.component.toolbar.BackAction
import app.audio4.DeviceList
import app.audio4.ItemList
import app.checkbox.UiCheckbox
import app.factory.CommonIconContent
import content.description.TintedResIcon
import app.navigation.NavigateUpAction
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.devices.SectionHeader
import app.ui.screens.AppScaffold
import app.ui.screens.withDpLineHeight
import app.ui.sheet.Anchor
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import ui.component.list.UiContentCard
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults

/**
 * One device line: picture, name with an optional lock icon, optional group name, and a checkbox
 * showing `selected`.
 */
@Composable
fun ItemRow(device: AdminLockDeviceUiState, selected: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    // The whole row, at least 56dp tall, is the tap target; with `enabled` false it ignores taps,
    // and callers here keep the default true.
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
        // The picture resource is picked from `device.model`; with no content description,
        // accessibility services skip it.
        Image(
            painter = painterResource(com.bumptech.glide.d.devicePicture(device.model)),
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
                    style = AppTheme.typography.body.large.withDpLineHeight(24.dp),
                    color = AppTheme.colors.text.primary,
                )
                // The icon reflects the device's current lock state, not the selection, so icon
                // and checkbox can disagree until changes are applied.
                if (device.locked) {
                    CommonIconContent(
                        icon = TintedResIcon(R.drawable.ic_lock, null, null),
                        tint = AppTheme.colors.accents.danger.base,
                    )
                }
            }
            // The second line is drawn only when the device has a group name.
            device.groupName?.let {
                Text(
                    it,
                    style = AppTheme.typography.body.small.withDpLineHeight(20.dp),
                    color = AppTheme.colors.text.secondary,
                )
            }
        }
        // The checkbox only mirrors the selection; the whole row handles the click.
        UiCheckbox(
            checked = selected,
            onCheckedChange = null,
        )
    }
}

/**
 * Header plus a scrolling device list that takes the height the parent gives through `modifier`;
 * it holds no state and reports taps through its two callbacks.
 */
@Composable
fun ContentColumn(
    modifier: Modifier,
    devices: ItemList<AdminLockDeviceUiState>,
    deviceIds: DeviceList,
    onAction: (String, Boolean) -> Unit,
    title: String,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Tapping the header title calls `onDismiss`, and the caller decides what that does;
        // `title` is shown as the subtitle.
        SectionHeader(
            title = stringResource(R.string.devices),
            height = 32.dp,
            titleStyle = AppTheme.typography.body.small.withDpLineHeight(20.dp)
                .copy(color = AppTheme.colors.text.secondary),
            subtitle = title,
            subtitleStyle = AppTheme.typography.body.small.withDpLineHeight(20.dp),
            onTitleClick = onDismiss,
        )
        UiContentCard(
            modifier = Modifier.weight(1f),
        ) {
            // LockedDevicesListContent / ScreenCallbacks kind 15: one row a device; a tap flips
            // the device's membership in the selection.
            LazyColumn {
                // Rows are keyed by deviceId, so a row keeps its state when the list reorders; two
                // devices with the same id would break the key rule of LazyColumn.
                items(devices, key = { it.deviceId }) { device ->
                    val selected = device.deviceId in deviceIds
                    ItemRow(device, selected) { onAction(device.deviceId, !selected) }
                }
            }
        }
    }
}

/**
 * Entry point: wires the view model's state, its one-shot events and the confirmation sheet to
 * AdminLockTabs.
 */
@Composable
fun AdminLockScreen(
    model: AdminLockViewModel = hiltViewModel(),
    navigateUp: NavigateUpAction,
    dispatcher: (SnackbarParams) -> Unit,
) {
    // Non-null only between a LockSource event and the sheet being dismissed; while it is set, the
    // sheet is shown.
    var lockSource by remember { mutableStateOf<LockSource?>(null) }
    // Collection is lifecycle-aware, so state updates stop while the screen is not at least
    // started.
    val state by (model.uiState as kotlinx.coroutines.flow.StateFlow<AdminLockScreenUiState>).collectAsStateWithLifecycle()
    AdminLockTabs(
        initialLockedDeviceIds = state.initialLockedDeviceIds,
        adminLockDevices = state.adminLockDevices,
        navigateUp = navigateUp,
        // LambdaDispatcher2 kind 23: widen the chosen ids to whole groups, asking first when that
        // changes the choice.
        onAction = { ids -> model.viewModelScope.launch(block = ApplyDeviceLockChanges(model, ids, false)) },
    )
    // Keyed on the dispatcher, so the handler is rebuilt only when the dispatcher changes.
    // ShowToast events do not show a toast here; they store their source and so open the
    // confirmation sheet.
    // MultiCaseCallback kind 24: a LockSource opens the confirmation; the applied counts show a
    // toast whose message says what changed.
    val components = remember<(LockInfo) -> Unit>(dispatcher) {
        { ev ->
            when (ev) {
                is LockSource -> lockSource = ev
                is AdminLockApplied -> {
                    // Example: lockCount 2 and unlockCount 1 takes the first branch; 2 and 0 the
                    // second; 0 and 3 the third; 0 and 0 falls through to the same resource as the
                    // first branch.
                    val message = if (ev.lockCount > 0 && ev.unlockCount > 0) 2131886131
                        else if (ev.lockCount > 0) 2131886130
                        else if (ev.unlockCount > 0) 2131886134
                        else 2131886131
                    // The toast stays for 5000 ms.
                    dispatcher(SnackbarParams(messageRes = message, style = SnackbarStyle.TOAST, durationMillis = 5000))
                }
            }
        }
    }
    // Restarts when the model or the handler changes, cancelling the old collection; since the
    // handler is rebuilt only for a new dispatcher, that is when event collection restarts.
    LaunchedEffect(model, components) {
        (model.eventFlow as kotlinx.coroutines.flow.Flow<LockInfo>).collect { components(it) }
    }
    lockSource?.let {
        // The ids sent on confirm come from the stored LockSource, not from the current on-screen
        // selection.
        BottomSheet(
            lockSource = it,
            // Confirmed: apply the widened selection.
            onAction = { model.viewModelScope.launch(block = ApplyDeviceLockChanges(model, it.locks() as Set<String>, true)) },
            onDismiss = { lockSource = null },
        )
    }
}

/**
 * Owns the editable selection and derives from it the select-all state and whether there is
 * anything to apply.
 */
@Composable
fun AdminLockTabs(
    initialLockedDeviceIds: DeviceList,
    adminLockDevices: ItemList<AdminLockDeviceUiState>,
    navigateUp: NavigateUpAction,
    onAction: (Set<String>) -> Unit,
) {
    // Selection starts from the devices that are locked when the screen opens; a new initial list
    // from the view model replaces any selection made on screen.
    val selection = remember(initialLockedDeviceIds) { mutableStateOf(initialLockedDeviceIds) }
    // Ids of every device currently listed; selected ids without a listed device are ignored.
    val allDeviceIds = remember(adminLockDevices) { adminLockDevices.map { it.deviceId }.toSet() }
    // True only when at least one device is listed and every listed id is selected; extra unlisted
    // ids do not matter. Example: listed {a, b}, selection {a, b, x} gives true; an empty list
    // always gives false.
    val isAllSelected = remember(adminLockDevices, selection) {
        derivedStateOf { allDeviceIds.isNotEmpty() && selection.value.containsAll(allDeviceIds) }
    }
    // DeferredAction kind 13: apply is offered only while the selection differs from the locked
    // devices.
    val changed = remember(adminLockDevices, selection) {
        // Example: listed a and b with only a locked, selection {a, b, x}: the intersection {a, b}
        // differs from {a}, so apply is enabled; selection {a} alone gives equal sets and disables
        // it.
        derivedStateOf {
            (selection.value intersect allDeviceIds) != adminLockDevices.filter { it.locked }.map { it.deviceId }.toSet()
        }
    }
    AppScaffold(
        topBar = {
            UiToolbar(navigation = BackAction.Instance, onNavigationClicked = navigateUp)
        },
    ) {
        // LockScaffoldContent: title, the device list filling the height left, the apply button.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Screen title, inset 16dp further than the column so it lines up with the list
            // content.
            Text(
                stringResource(2131886129),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.heading.medium.withDpLineHeight(20.dp),
            )
            // The header subtitle switches between two labels by `isAllSelected`, and tapping the
            // header title toggles between all listed ids and none.
            ContentColumn(
                modifier = Modifier.weight(1f),
                devices = adminLockDevices,
                deviceIds = selection.value,
                // DeviceSelectionUpdater kind 1: add or remove the device id.
                onAction = { id, checked ->
                    selection.value = (if (checked) selection.value + id else selection.value - id).toImmutableSet()
                },
                title = stringResource(if (isAllSelected.value) 2131886543 else 2131886544),
                // DeferredAction kind 14: select all, or clear when all are selected.
                onDismiss = {
                    selection.value = (if (isAllSelected.value) emptySet() else allDeviceIds).toImmutableSet()
                },
            )
            // The set sent is the same one `changed` compares, so an enabled press always sends
            // ids that differ from the currently locked ones.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                // DeferredAction kind 15: the selection, without ids no longer listed.
                onClick = { onAction(selection.value intersect allDeviceIds) },
                enabled = changed.value,
                text = stringResource(2131886196),
            )
        }
    }
}

// ---- Bottom sheet ----
@Composable
fun BottomSheet(lockSource: LockSource, onAction: () -> Unit, onDismiss: () -> Unit) {
    UiDialog(
        anchorPoint = Anchor.BOTTOM,
        onDismissRequest = onDismiss,
    ) {
        ConfirmContent(
            lockSource = lockSource,
            onAction = onAction,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Confirmation body: a title and a description chosen by the LockSource subtype, then confirm and
 * cancel buttons.
 */
@Composable
fun ConfirmContent(lockSource: LockSource, onAction: () -> Unit, onDismiss: () -> Unit) {
    Column {
        val modifier = Modifier.fillMaxWidth()
        // Each of the three known subtypes has its own title; any other LockSource falls back to
        // the lock-and-unlock title.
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

            else -> R.string.action_unlock_devices_lock_unlock
        }
        UiToolbar(
            modifier = modifier,
            title = stringResource(version),
            height = UiToolbarDefaults.ContainerSize.dp,
        )
        // The description follows the same subtype rule as the title, with the same fallback.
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

            else -> R.string.action_unlock_devices_lock_unlock_description
        }
        val typography = UiTheme.typography
        val colors = UiTheme.colors
        Text(
            stringResource(text),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = typography.body.large.withDpLineHeight(24.dp),
            color = colors.text.secondary,
        )
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 8.dp,
            ),
        ) {
            // Confirm runs the action first and then closes the sheet; the action reads its ids
            // from the captured source, so clearing the source afterwards does not change what is
            // applied.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onAction()
                    onDismiss()
                },
                text = stringResource(2131886196),
            )
            // Cancel only closes the sheet; no change is applied.
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismiss,
                text = stringResource(2131886212),
            )
        }
    }
}
