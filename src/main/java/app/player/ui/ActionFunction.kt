/*
 * Runs one zero-argument action chosen by the integer given at construction, casting the stored
 * receiver to the type that index needs. Each case calls one method on the receiver, navigates,
 * atomically updates a state flow, or launches a coroutine in the view model's viewModelScope,
 * which cancels that work when the view model is cleared. A receiver of the wrong type fails with
 * ClassCastException only when invoked, not when built. Unlisted indices, including negatives,
 * fall to the else branch and need an AlarmOverlayViewModel.
 */
package app.player.ui

import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import app.consent.ui.DispatchFunction
import app.nav.graph.NavigationLambda
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayActivity
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel
import com.ui.unifi.play.connect.ConnectSybViewModel
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import app.sso2.VerifyViewModel
import app.setup.ui.FetchWifiListCoroutine
import app.connect.ui.ConnectCoroutine
import app.reportproblem.ui.ReportProblemCoroutine
import app.devices.ui.CheckForUpdatesCoroutine
import alarm.select.EmitAlarmStateCoroutine
import alarm.select.SaveAlarmCoroutine
import app.alarm.select.AlarmUpdateCoroutine
import alarm.overlay.AlarmOverlayActionJob
import app.common.CompletionCallback
import app.util.AppLogger
import kotlinx.coroutines.launch

/** Function reference that runs one of several screen actions, chosen by index, on its receiver. */
class ActionFunction(private val actionIndex: Int, private val receiver: Any) :
    Function0<Unit> {
    override operator fun invoke() {
        when (actionIndex) {
            0, 1, 2, 3, 4, 5, 21, 22 ->  (receiver as AlarmDialogController).setDialogState(null)
            6 -> (receiver as NavController).navigate("quiet-graph", NavigationLambda(25))
            7 -> (receiver as NavController).navigate("create-group-graph")
            8 ->  (receiver as VerifyViewModel).onPrimaryAction()
            9 ->   (receiver as VerifyViewModel).onSecondaryAction()
            10 -> {
                val viewModel = receiver as WirelessSetupSelectWifiViewModel
                viewModel.viewModelScope.launch(block = FetchWifiListCoroutine(viewModel, null))
            }
            11 -> {
                val activity = receiver as MainActivity
                activity.searchingDeviceViewModel.startSearching(activity, activity.searchLauncher)
            }
            12 -> {
                val flow2 = (receiver as MainActivityViewModel).supportInformation
                // Reads the value, then swaps it for null with compareAndSet; if another writer
                // changes it in between, the swap fails and the loop retries, so the flow always
                // ends cleared.
                while (true) {
                    val value = flow2.value
                    if (flow2.compareAndSet(value, null)) break
                }
            }
            13 -> {
                val viewModel = receiver as ConnectSybViewModel
                viewModel.viewModelScope.launch(block = ConnectCoroutine(viewModel, null))
            }
            14 -> {
                val viewModel = receiver as ReportProblemViewModel
                val state = viewModel.mutableState
                // Same retry loop: if the state changes between the read and the swap, the copy is
                // rebuilt from the newer value, so only isSending changes and other fields are
                // kept.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value, value.copy(isSending = true))) break
                }
                val job = viewModel.viewModelScope.launch(block = ReportProblemCoroutine(viewModel, null))
                // isSending was set before the launch, so the state shows sending before the
                // report runs; the job is stored before the callback is attached, and
                // invokeOnCompletion still runs it at once if the job already finished.
                viewModel.sendJob = job
                job.invokeOnCompletion(CompletionCallback(viewModel, 19))
            }
            15 -> {
                val viewModel = receiver as CheckForUpdatesViewModel
                viewModel.viewModelScope.launch(block = CheckForUpdatesCoroutine(viewModel, null))
            }
            16 -> (receiver as DeviceDetailViewModel).reload()
            17 -> {
                val viewModel = receiver as AlarmViewModel
                viewModel.viewModelScope.launch(block = EmitAlarmStateCoroutine(viewModel, null))
            }
            18 -> {
                val viewModel = receiver as AlarmViewModel
                val selectedDeviceId = viewModel.selectedDeviceId.value
                // errorMessage is cleared only in the copy handed to the save coroutine;
                // alarmState itself is not changed here.
                val alarm = viewModel.alarmState.value.copy(errorMessage = null)
                val deviceId = alarm.deviceId
                // A different device turns the save into a new alarm instead of a modification
                val deviceChanged = selectedDeviceId != null && selectedDeviceId.isNotEmpty() &&
                    selectedDeviceId != deviceId
                // Example: an existing alarm on device A with B selected gives deviceChanged true
                // and "add"; with A, null or an empty selection it gives "mod"; with no existing
                // alarm it is always "add".
                val action = if (viewModel.existingAlarm != null && !deviceChanged) "mod" else "add"
                viewModel.viewModelScope.launch(
                    block = SaveAlarmCoroutine(deviceId, viewModel, action, alarm, deviceChanged, null)
                )
            }
            // Reads the current isTestingAlarm and passes its negation, so two calls in a row
            // restore the flag.
            19 -> (receiver as AlarmViewModel).setTestingAlarm(
                !receiver.uiState.value.isTestingAlarm)
            20 -> {
                val viewModel = receiver as AlarmViewModel
                viewModel.viewModelScope.launch(block = AlarmUpdateCoroutine(viewModel, null))
            }
            23 -> (receiver as NavController).navigate("alarm-graph", DispatchFunction(
                    27))
            24 -> (receiver as AlarmOverlayActivity).finish()
            25 -> {
                val viewModel = receiver as AlarmOverlayViewModel
                val uiState = viewModel.uiState
                val deviceId = uiState.value.deviceId
                // Both ids must be present before anything is launched; deviceId is checked first,
                // so when both are null only the device-id error is logged and no job starts.
                if (deviceId == null) {
                    AppLogger.error("Invalid alarm device id")
                } else {
                    val alarmId = uiState.value.alarmId
                    if (alarmId == null) {
                        AppLogger.error("Invalid alarm id")
                    } else {
                        viewModel.viewModelScope.launch(
                            block = AlarmOverlayActionJob(viewModel, deviceId, alarmId, null)
                        )
                    }
                }
            }
            else -> (receiver as AlarmOverlayViewModel).dismiss()
        }
    }
}
