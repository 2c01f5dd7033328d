/*
 * Turns screen events into actions: DialogEventHandler finishes group creation once a name is
 * validated. The extension functions map alarm-settings, permission and Wi-Fi events to dialogs on
 * an AlarmDialogController, to permission requests or to system settings. Each one dispatches on
 * the event's subtype with when, and the alarm-settings helpers ignore any subtype they do not
 * name.
 */
package app.group.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.alarm.settings.AlarmSettingsEvent
import app.alarm.settings.ScheduledDevice
import app.alarm.settings.ShowDeviceNameDialog
import app.alarm.settings.ShowPersonalSettingsTooltip
import app.alarm.settings.ShowTooltip
import app.equalizer.ui.DeferredAction
import app.player.ui.AlarmDialogController
import app.player.ui.DialogState
import app.ui.screens.LambdaDispatcher2
import com.ui.unifi.play.device.presentation.WifiInputViewModel
import com.ui.unifi.play.viewmodel.data.PermissionType
import app.broadcast.GroupState
import app.nav.graph.NavigationAction
import app.devices3.WifiEvent
import app.devices3.ConfirmChangeDevicesAp
import app.devices3.PromptJoinWifi

/**
 * Repeats the steps of the form's onNameValidated lambda, but reads the selection through
 * getDeviceModels().
 */
internal fun DialogEventHandler(
	validatedName: String,
	controller: SoftwareKeyboardController?,
	deviceMultiSelectState: GroupState,
	state: CreateGroupUiState,
	onCreate: (String, List<String>) -> Unit
) {

	controller?.hide()

	// Only selected devices that are not part of a group yet
	val notAssigned = deviceMultiSelectState.getDeviceModels().filter { deviceModel ->
		val device = state.devices.find { it.id == deviceModel }
		// For a selection [x, y] where x has a groupId and y is unknown to state.devices, only y
		// is kept.
		device?.groupId == null
	}

	onCreate(validatedName, notAssigned)
}

/**
 * Only ShowTooltip and ShowDeviceNameDialog produce a dialog; every other AlarmSettingsEvent does
 * nothing.
 */
private fun AlarmSettingsEvent.showDialog(
	context: Context,
	dialogHostState: AlarmDialogController,
	onDismissRequest: () -> Unit,
	closeDialog: () -> Unit
) {
	when (this) {
		is ShowTooltip -> DialogState(
			title = context.getString(R.string.what_is_default_ringtone),
			body = context.getString(R.string.default_ringtone_body),
			primaryText = context.getString(ui.R.string.Close),
			primaryAction = dialogHostState::closeTooltipDialog,
			cancel = dialogHostState::closeTooltipDialog
		).also {
			// The caller's dismissal runs before the tooltip is shown; the tooltip's own buttons
			// close it through closeTooltipDialog, not closeDialog.
			onDismissRequest()
			dialogHostState.show(it)
		}

		is ShowDeviceNameDialog -> {
			// The device name is set in bold between two string fragments, so for a device named
			// Kitchen the body is one line with only Kitchen in bold.
			val text = buildAnnotatedString {
				append(context.getString(R.string.default_device_name_1))
				withStyle(
					style = SpanStyle(fontWeight = FontWeight.Bold)
				) { append(deviceName) }
				append(context.getString(R.string.default_device_name_2))
			}

			DialogState(
				title = context.getString(R.string.default_device_name_title),
				body = text,
				primaryText = context.getString(ui.R.string.Close),
				primaryAction = closeDialog,
				cancel = closeDialog
			).also {
				// onDismissRequest runs only when the event is also a ScheduledDevice; otherwise
				// the dialog is shown without it.
				if (this is ScheduledDevice) {
					onDismissRequest()
				}
				dialogHostState.show(it)
			}
		}

		else -> Unit
	}
}

/**
 * Mirrors showDialog but handles ShowPersonalSettingsTooltip, whose buttons use closeDialog; here
 * closeDialog comes before onDismissRequest in the signature, the reverse of showDialog.
 */
private fun AlarmSettingsEvent.showPersonalSettingsTooltip(
	context: Context,
	closeDialog: () -> Unit,
	onDismissRequest: () -> Unit,
	dialogHostState: AlarmDialogController
) {
	when (this) {
		is ShowPersonalSettingsTooltip -> DialogState(
			title = context.getString(R.string.personal_setting_snack_title),
			body = context.getString(R.string.personal_setting_snack_body),
			primaryText = context.getString(ui.R.string.Close),
			primaryAction = closeDialog,
			cancel = closeDialog
		).also {
			onDismissRequest()
			dialogHostState.show(it)
		}

		is ShowDeviceNameDialog -> {
			val text = buildAnnotatedString {
				append(context.getString(R.string.default_device_name_1))
				withStyle(
					style = SpanStyle(fontWeight = FontWeight.Bold)
				) { append(deviceName) }
				append(context.getString(R.string.default_device_name_2))
			}

			DialogState(
				title = context.getString(R.string.default_device_name_title),
				body = text,
				primaryText = context.getString(ui.R.string.Close),
				primaryAction = closeDialog,
				cancel = closeDialog
			).also {
				if (this is ScheduledDevice) {
					onDismissRequest()
				}
				dialogHostState.show(it)
			}
		}

		else -> Unit
	}
}

/**
 * With rationale set, the network and Bluetooth cases show an explaining dialog instead of
 * requesting; without it they request the permission straight away.
 */
private fun PermissionUiEvent.showDialog(
	dialogHostState: AlarmDialogController,
	context: Context,
	requestPermission: LambdaDispatcher2,
	onRepeatScan: () -> Unit
) {
	AppLogger.debug("PermissionUiEvent: uiEvent= $this")
	when (this) {
		is NetworkPermission -> {
			if (rationale) {
				dialogHostState.showPermissionDialog(context, PermissionType.NETWORK)
			} else {
				requestPermission(PermissionType.NETWORK)
			}
		}

		is BluetoothPermission -> {
			if (rationale) {
				dialogHostState.showPermissionDialog(context, PermissionType.BLUETOOTH)
			} else {
				requestPermission(PermissionType.BLUETOOTH)
			}
		}

		is EnableBluetooth -> dialogHostState.showPermissionDialog(context, PermissionType.ENABLE_BLUETOOTH)
		is RepeatScan -> onRepeatScan()
	}
}

private fun WifiEvent.showWifiJoinDialog(
	context: Context,
	resultLauncher: NavigationAction,
	alarmDialogController: AlarmDialogController,
	viewModel: WifiInputViewModel
) {
	// The continue button runs a DeferredAction built from the controller, the view model and this
	// event; Cancel is passed only as tertiary text, with no action of its own here.
	when (this) {
		is ConfirmChangeDevicesAp -> alarmDialogController.showButtonDialog(
			title = context.getString(R.string.change_wifi),
			body = context.getString(R.string.change_wifi_message),
			primaryAction = DeferredAction(
				alarmDialogController,
				viewModel,
				this,
				11
			),
			primaryText = context.getString(R.string.continue_word),
			tertiaryText = context.getString(ui.R.string.Cancel)
		)

		is PromptJoinWifi -> {
			// resultLauncher runs before the context check, so it fires even when no settings
			// screen can be opened.
			resultLauncher()

			// A context that is not itself an Activity, including a wrapper around one, logs a
			// warning and returns.
			val activity = context as? Activity
			if (activity == null) {
				AppLogger.warn("Invalid context: not an activity")
				return
			}

			// Settings.Panel exists only from API 29 (Q) on, where the connectivity panel is
			// shown; older versions open the full Wi-Fi settings screen.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				activity.startActivity(
					Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
				)
			} else {
				activity.startActivity(
					Intent(Settings.ACTION_WIFI_SETTINGS)
				)
			}

		}
	}
}
