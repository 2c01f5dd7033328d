/*
 * Packs one of many UI callbacks into a single no-argument function: three untyped slots (target,
 * subject, extra) hold the captured values and kind picks which branch of invoke runs. Each branch
 * casts the slots to the types it expects and then calls into view models, dialog hosts,
 * navigation or Compose state. A caller must fill the slots with objects matching the kind, or the
 * casts throw ClassCastException when the function runs. Kinds 0 through 16 have their own
 * branches, and any other value falls to the alarm-duration branch. Most branches return Unit;
 * kind 13 returns a Boolean instead.
 */
package app.equalizer.ui

import actions.ActionItem
import actions.ValueAction
import adminlock.AdminLockDevice
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.device.presentation.WifiInputViewModel
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import common.ConfirmCallback
import common.DialogConfirmAction
import dialog.DialogHostState
import groupedit.EditGroupDeviceState
import icons.UiIcons
import java.time.DayOfWeek
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import landing.NameSpaceUiState
import landing.SaveNameSpaceTask
import selection.DeviceMultiSelectState
import slider.EmitValueTask
import wifi.WifiDialog
import wifi.WifiPasswordDialog

/**
 * What each slot means depends on kind; the class itself never checks the slots until invoke runs.
 */
class DeferredAction(
    val target: Any?,
    val subject: Any?,
    val extra: Any?,
    val kind: Int,
) : Function0<Any> {

    /**
     * Argument order is swapped on purpose: onNextClick goes to subject and onCloseClick goes to
     * extra, which is where branch 10 reads them, and kind is fixed at 10.
     */
    constructor(
        state: SelectedSetupUiState,
        onCloseClick: Function0<Unit>,
        onNextClick: Function0<Unit>,
    ) : this(state, onNextClick, onCloseClick, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (this.kind) {
            // Kind 0 applies the preset first and only then dismisses the dialog, matching the
            // remembered row click in DividedRowsContent.
            0 -> {
                val onPresetClick = this.target as (PresetItem) -> Unit
                val preset = this.subject as PresetItem
                val onDismissDialog = this.extra as () -> Unit
                onPresetClick(preset)
                onDismissDialog()
            }

            // An id with no matching device also passes the filter, since find returns null.
            // Example: group g1, a ungrouped, b in g1, c in g2, selection {a,b,c} gives {a,b}.
            1 -> {
                val deviceMultiSelectState = this.target as DeviceMultiSelectState
                val state = this.extra as State<EditGroupDeviceState>
                // Keep only devices that are ungrouped or already in this group
                val selected = deviceMultiSelectState.selectedIds
                    .filter { id ->
                        val groupId = state.value.devices.find { it.id == id }?.groupId
                        groupId == null || groupId == state.value.groupId
                    }.toSet()
                (this.subject as EditGroupDeviceViewModel).updateSelection(selected)
            }

            // Kind 2 shows a warning dialog that has no dismiss button; confirming is routed
            // through DialogConfirmAction kind 7, together with the host state and the callback.
            2 -> {
                val context = this.target as Context
                val dialogHostState = this.subject as DialogHostState
                val confirmCallback = this.extra as ConfirmCallback
                val title = context.getString(2131887263)
                val message = context.getString(2131887048)
                val confirmText = context.getString(2131886183)
                val icon = UiIcons.warning
                dialogHostState.showDialog(
                    title = title,
                    message = message,
                    dismissText = null,
                    confirmText = confirmText,
                    onConfirm = DialogConfirmAction(7, dialogHostState, confirmCallback),
                    icon = icon,
                )
            }

            // The wind-down is written into the quiet state before navigating up, so the value is
            // already in place when the previous screen shows again.
            3 -> {
                val quietViewModel = this.target as QuietViewModel
                val viewModel = this.subject as QuietSelectWindDownViewModel
                val navController = this.extra as NavController
                val windDown = viewModel.selectedWindDown
                quietViewModel.state.update { it.copy(windDown = windDown) }
                navController.navigateUp()
            }

            // Kind 4 only launches the coroutine and returns at once; it does not wait for the
            // emit to finish.
            4 -> {
                val scope = this.target as CoroutineScope
                val setValueFlow = this.subject as B9.l0_2
                val valueState = this.extra as MutableIntState
                scope.launch(block = EmitValueTask(setValueFlow, valueState, null))
            }

            // The cast to ValueAction throws for any other ActionItem. The dialog is cleared only
            // after onAction returns.
            5 -> {
                val onAction = this.target as (Any?) -> Unit
                val action = this.subject as ActionItem
                val dialogHostState = this.extra as DialogHostState
                onAction((action as ValueAction).value)
                dialogHostState.setDialog(null)
            }

            // Kind 6 toggles the day. Example: with [MON, WED], tapping WED gives [MON], and
            // tapping FRI gives [MON, WED, FRI]. Added days go at the end unsorted, and remove
            // drops only the first match.
            6 -> {
                val onQuietDayChange = this.target as (ImmutableList<DayOfWeek>) -> Unit
                val repeat = this.subject as ImmutableList<DayOfWeek>
                val day = this.extra as DayOfWeek
                val days = repeat.toMutableList()
                if (repeat.contains(day)) {
                    days.remove(day)
                } else {
                    days.add(day)
                }
                onQuietDayChange(days.toImmutableList())
            }

            // A null password is sent as an empty string, so onNextClick always gets two non-null
            // strings.
            7 -> {
                val onNextClick = this.target as (String, String) -> Unit
                val ssid = this.subject as String
                val passwordState = this.extra as MutableState<String?>
                val password = passwordState.value
                onNextClick(ssid, password ?: "")
            }

            // Both values are read when the click happens, not when this object is built.
            8 -> {
                val onNextClick = this.target as (String, String) -> Unit
                val ssidState = this.subject as MutableState<String>
                val passwordState = this.extra as MutableState<String>
                onNextClick(ssidState.value, passwordState.value)
            }

            // An empty name does nothing. For a non-empty name, spaceId is read from uiState
            // straight after execute returns.
            9 -> {
                val onNameSubmit = this.subject as (String, String) -> Unit
                val state = this.extra as State<NameSpaceUiState>
                if (state.value.name.length > 0) {
                    val viewModel = this.target as LandingNameSpaceViewModel
                    viewModel.execute(SaveNameSpaceTask(viewModel, null))
                    onNameSubmit(viewModel.uiState.value.spaceId, state.value.name)
                }
            }

            // The close path is taken only when isAllFailed is true; otherwise the flow goes on to
            // the next step.
            10 -> {
                val state = this.target as SelectedSetupUiState
                val onCloseClick = this.extra as () -> Unit
                val onNextClick = this.subject as () -> Unit
                if (state.isAllFailed()) {
                    onCloseClick()
                } else {
                    onNextClick()
                }
            }

            // The dialog is cleared before submitting. The cast to WifiPasswordDialog throws if
            // the host held any other WifiDialog.
            11 -> {
                val dialogHostState = this.target as DialogHostState
                val dialog = this.extra as WifiDialog
                dialogHostState.setDialog(null)
                val passwordDialog = dialog as WifiPasswordDialog
                val password = passwordDialog.password
                (this.subject as WifiInputViewModel).submit(passwordDialog.ssid, password, true)
            }

            // The ids are added to dismissedDeviceIds first, then the dialog is closed through the
            // host held in the State.
            12 -> {
                val devices = this.subject as List<Device>
                val ids = devices.map { it.id }
                (this.target as MainActivityViewModel).dismissedDeviceIds.addAll(ids)
                (this.extra as State<DialogHostState>).value.setDialog(null)
            }

            // Returns true when the selection, trimmed to known ids, differs from the locked set.
            // Example: locked {a}, all {a,b}, selected {a,x} gives {a}, so false; selected {a,b}
            // gives true.
            13 -> {
                val adminLockDevices = this.target as ImmutableList<AdminLockDevice>
                val allDeviceIds = this.subject as Set<String>
                val selectedState = this.extra as MutableState<ImmutableSet<String>>
                val lockedIds = adminLockDevices
                    .filter { it.isAdminLocked }
                    .map { it.id }
                    .toSet()
                // Whether the current selection differs from the admin-locked devices
                return (selectedState.value intersect allDeviceIds) != lockedIds
            }

            // Acts as a select-all toggle: when everything is already selected it clears the
            // selection, otherwise it selects every id.
            14 -> {
                val allDeviceIds = this.target as Set<String>
                val isAllSelectedState = this.subject as State<Boolean>
                (this.extra as MutableState<ImmutableSet<String>>).value =
                    (if (isAllSelectedState.value) emptySet() else allDeviceIds).toImmutableSet()
            }

            // Intersecting with allDeviceIds drops selected ids that are no longer in the device
            // set before confirming.
            15 -> {
                val onConfirm = this.target as (Set<String>) -> Unit
                val allDeviceIds = this.subject as Set<String>
                onConfirm((this.extra as MutableState<ImmutableSet<String>>).value intersect allDeviceIds)
            }

            // DayOfWeek sorts in enum order, Monday first. Example: [FRI, MON] is stored as [MON,
            // FRI].
            16 -> {
                val alarmViewModel = this.target as AlarmViewModel
                val viewModel = this.subject as AlarmSelectRepeatViewModel
                val navController = this.extra as NavController
                val repeat = viewModel.selectedDays.sorted()
                alarmViewModel.state.update { it.copy(repeat = repeat) }
                navController.navigateUp()
            }

            else -> {
                // Reached for kind 17 and for any other value not handled above.
                val alarmViewModel = this.target as AlarmViewModel
                val viewModel = this.subject as AlarmSelectDurationViewModel
                val navController = this.extra as NavController
                val duration = viewModel.selectedDuration
                alarmViewModel.state.update { it.copy(duration = duration) }
                navController.navigateUp()
            }
        }
        return Unit
    }
}
