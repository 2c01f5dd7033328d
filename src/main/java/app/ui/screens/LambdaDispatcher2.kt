/*
 * Bundles many small screen callbacks into one function object. The integer kind picks a branch,
 * captured is cast to that branch's receiver, such as a view model, state holder or brush, and the
 * invocation argument is cast to its input. Branches keep no state between calls. Most return
 * Unit, while a few hand back a value the caller uses, such as a DisposableCleanup or a group
 * paired with its devices. The secondary constructor keeps only the device-added callback and
 * fixes kind 14.
 */
package app.ui.screens

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.viewModelScope
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.adminlock.presentation.AdminLockViewModel
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel
import com.ui.unifi.play.binme.BinmeResponse
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.database.ConsoleDataDao_Impl
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.Utils
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import admin.ApplyDeviceLockChanges
import alarm.select.AlarmModeUpdate
import alarm.select.AlarmUiState
import app.alarm.settings.ActionDispatcher
import app.flow4.PreparedListener
import app.console.tasks.StandaloneDeviceConnected
import app.console.tasks.StandaloneDeviceEvent
import app.consent.ui.DispatchFunction
import app.equalizer.ui.DeferredAction
import app.groups.SetBroadcastingModeAction
import app.audio2.NowPlayingUiState
import app.audio4.ItemList
import app.keys.formatMacAddress
import landing.BluetoothPermissionRequester
import landing.ConsoleUiState
import landing.PermissionCallback
import landing.SpaceNameUiState
import logging.AppLogger
import app.nav.graph.DialogHostLambda
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.navigation.GroupDevice
import app.quiet.jobs.QuietUiState
import app.reportproblem.ui.PurgeSupportFilesCoroutine
import app.support3.ReportProblemUiState
import app.timer.ElapsedTimer
import app.timer.ElapsedUpdater
import app.ui.VideoPlayerView
import app.ui.compose.DisposableCleanup
import app.util.PermissionRequest
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One-argument callback shared by several screens; [kind] selects the action run on [captured].
 */
@OptIn(ExperimentalFoundationApi::class)
class LambdaDispatcher2(
    private val captured: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    // Standalone device setup variant: only the last callback is kept.
    constructor(
        navigationAction: NavigationAction,
        otherNavigationAction: NavigationAction,
        onDeviceAdded: DialogHostLambda,
    ) : this(onDeviceAdded, 14)

    /**
     * If a kind's casts do not match the objects supplied, the call fails with a cast exception
     * when it is invoked, not at construction. Every kind outside 0 to 28, including negative
     * values, falls to the final alarm-mode branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> run {
                val scope = p1 as GraphicsLayerScope
                val angle = captured as Animatable<*, *>
                // Converts the animatable's current value through Number so any numeric type
                // works; for example, an Int 90 becomes 90f degrees of rotation. The assignment
                // makes this branch return Unit.
                scope.rotationZ = (angle.value as Number).toFloat()
            }
            1 -> run {
                (captured as NameFieldState).validate()
                Unit
            }
            2 -> run {
                val it = p1 as String
                val state = captured as TextFieldState
                // Appends the incoming text after the current contents inside one edit session, so
                // the change is applied as a single update.
                state.edit {
                    append(it)
                }
            }
            3 -> run {
                val it = p1 as String
                val vm = captured as SelectDeviceViewModel
                // The id is stored before refreshState so the refresh reads the new selection;
                // kinds 7 and 27 follow the same store-then-refresh order.
                vm.selectedDeviceId = it
                vm.refreshState()
                Unit
            }
            4 -> run {
                val arg = p1 as ConsoleUiState
                val vm = captured as ConsoleSharedViewModel
                vm.switchConsole(arg.id, arg.name)
                Unit
            }
            5 -> run {
                val it = p1 as Int
                (captured as DeviceDetailViewModel).updateSubAudio(outputVolume = it)
                Unit
            }
            6 -> run {
                val itemList: ItemList = p1 as ItemList
                (captured as ActionDispatcher).invoke(itemList)
                Unit
            }
            7 -> run {
                val it = p1 as Int
                val vm = captured as QuietSelectWindDownViewModel
                vm.windDownMinutes = it
                vm.refreshSelection()
                Unit
            }
            8 -> run {
                val arg = p1 as QuietUiState
                (captured as NavEventHandler).invoke(arg.id)
                Unit
            }
            9 -> run {
                val it = p1 as StreamBroadcastingMode
                val vm = captured as TorveTorViewModel
                // Runs the mode change as a coroutine in the view model's scope, so it is
                // cancelled when that view model is cleared, and the callback returns without
                // waiting.
                vm.viewModelScope.launch(block = SetBroadcastingModeAction(vm, it, null))
                Unit
            }
            10 -> run {
                (captured as HomeViewModel).selectDevice(p1 as NowPlayingUiState)
                Unit
            }
            11 -> run {
                val newSpaceName = p1 as String
                val vm = captured as LandingNameSpaceViewModel
                val consoleId = vm.consoleId
                // The request is logged before the check, so an empty console id still produces a
                // log line even though no state changes.
                AppLogger.logger.debug("updateSpaceName: consoleId=$consoleId, newSpaceName=$newSpaceName")
                // With an empty console id the new name is dropped; otherwise update retries the
                // copy until it applies atomically, keeping concurrent changes to other fields.
                if (consoleId.isNotEmpty()) vm.uiStateFlow.update { currentState: SpaceNameUiState ->
                    currentState.copy(
                        consoleId = consoleId,
                        spaceName = newSpaceName,
                    )
                }
                Unit
            }
            12 -> run {
                (captured as DeferredAction).invoke()
                Unit
            }
            // Ignores p1 and returns the captured view itself.
            13 -> run { (captured as VideoPlayerView) }
            14 -> run {
                val it = p1 as StandaloneDeviceEvent
                val onDeviceAdded = captured as DialogHostLambda
                // Only a StandaloneDeviceConnected event triggers the device-added callback; every
                // other event is logged and ignored.
                if (it is StandaloneDeviceConnected) onDeviceAdded.invoke() else AppLogger.logger.debug("SetupStandaloneDeviceScreen: doesn't handle $it now.")
                Unit
            }
            // Returns the cleanup object for the caller to hold; p1 is unused.
            15 -> run { DisposableCleanup(captured as MainActivityViewModel, 1) }
            16 -> run {
                val timer = captured as ElapsedTimer
                // Starts the updater only when no job exists and some time has elapsed: with job
                // null and 5 seconds elapsed it launches, but with 0 seconds it does nothing. The
                // cleanup object is returned either way.
                if (timer.job == null && (timer.elapsedSeconds.value as Number).toLong() > 0L) {
                    timer.job = timer.launch(block = ElapsedUpdater(timer, null))
                }
                DisposableCleanup(timer, 2)
            }
            17 -> run {
                val permissionType = p1 as PermissionType
                val activity = captured as MainActivity
                when (permissionType) {
                    PermissionType.NETWORK -> {
                        val model = activity.searchingDeviceViewModel
                        // The list is mutable because one more permission is appended when the
                        // Android T check passes.
                        val permissions: MutableList<String> = mutableListOf(
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                        )
                        permissions.apply {
                            if (Utils.isAndroidTOrLater()) {
                                permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
                            }
                        }
                        val request = PermissionRequest(23, false)
                        request.activity = activity
                        // The second PermissionCallback argument differs per branch: 1 here, 2 for
                        // Bluetooth and 0 for location.
                        request.permissions(permissions).request(PermissionCallback(model, 1))
                    }
                    PermissionType.BLUETOOTH -> {
                        val model = activity.searchingDeviceViewModel
                        // When the Android S check passes, the three runtime Bluetooth permissions
                        // are requested; otherwise no dialog is shown, a task is launched instead
                        // and hasError is set to true.
                        if (Utils.isAndroidSOrLater()) {
                            val request = PermissionRequest(23, false)
                            request.activity = activity
                            request.permissions(
                                listOf(
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_ADVERTISE,
                                ),
                            ).request(PermissionCallback(model, 2))
                        } else {
                            model.launchTask(BluetoothPermissionRequester(model, null))
                            model.hasError.update { true }
                        }
                    }
                    PermissionType.LOCATION -> {
                        val model = activity.searchingDeviceViewModel
                        val requestLocationLauncher = activity.locationRequestLauncher
                        val request = PermissionRequest(23, false)
                        request.activity = activity
                        request.permissions(
                            listOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ),
                        ).request(PermissionCallback(model, 0))
                        // Location services are checked right after the request is issued, without
                        // waiting for its result; if they are off, the activity's launcher asks
                        // the user to enable them.
                        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                            SearchingDeviceViewModel.requestLocation(activity, requestLocationLauncher)
                        }
                    }
                    PermissionType.WIFI -> {
                        // Wi-Fi gets no runtime request here and only opens the system settings;
                        // any other permission type does nothing.
                        activity.networkHelper.openWifiSettings(activity)
                    }
                    else -> {}
                }
                Unit
            }
            18 -> run {
                val completion = p1 as Continuation<Unit>
                // Calls the data-access method with the supplied continuation and returns its
                // result unchanged rather than Unit.
                ConsoleDataDao_Impl.runMethod(captured as ConsoleDataDao_Impl, completion)
            }
            19 -> run {
                val th = p1 as Throwable?
                val model = captured as ReportProblemViewModel
                // The preparing flag is cleared unconditionally, whether p1 is null or any
                // throwable.
                model.mutableState.update { currentState: ReportProblemUiState -> currentState.copy(isPreparingSupportInformation = false) }
                // On the JVM, the coroutine cancellation exception is this same class, so a
                // cancelled preparation also launches the support-file purge.
                if (th is CancellationException) {
                    model.viewModelScope.launch(block = PurgeSupportFilesCoroutine(model, null))
                }
                Unit
            }
            20 -> run {
                (captured as Function0<*>).invoke()
                Unit
            }
            21 -> run {
                (captured as SendChannel<BinmeResponse>).trySend(p1 as BinmeResponse)
                Unit
            }
            22 -> run { (captured as DispatchFunction).invoke(p1 as Connection.DataClient) }
            23 -> run {
                val selectedIds = p1 as Set<*>
                val vm = captured as AdminLockViewModel
                // Applies the selected ids, taken as strings, through a coroutine in the view
                // model's scope, with the flag set to false.
                vm.viewModelScope.launch(block = ApplyDeviceLockChanges(vm, selectedIds as Set<String>, false, null))
                Unit
            }
            24 -> run {
                val scope = p1 as DrawScope
                val rainbowBrush = captured as Brush
                // Fills the whole draw area with the brush; a corner radius of half the height
                // makes the ends semicircular, so a 40 px tall area gets a 20 px radius.
                scope.drawRoundRect(
                    rainbowBrush,
                    cornerRadius = CornerRadius(scope.size.height / 2),
                )
            }
            25 -> run {
                val g = p1 as Group
                val ampDevices = captured as List<AmpDevice>
                // Pairs the group with the amp devices whose id equals each member's formatted
                // MAC; unmatched members are skipped, the first match wins, and group member order
                // is kept.
                Pair(
                    g,
                    g.devices.mapNotNull { groupDevice: GroupDevice ->
                        ampDevices.firstOrNull { d -> d.id == groupDevice.mac.formatMacAddress(false) }
                    },
                )
            }
            26 -> run { DisposableCleanup(captured as AlarmViewModel, 3) }
            27 -> run {
                val it = p1 as Int
                val vm = captured as AlarmSelectDurationViewModel
                vm.selectedDuration = it
                vm.refreshSelection()
                Unit
            }
            28 -> run {
                val it = p1 as String
                val vm = captured as AlarmSelectSoundViewModel
                vm.selectedSound = it
                vm.refreshSelection()
                // Inside firstOrNull, it is the sound entry: the selected name is matched against
                // each entry's name to find its raw resource id.
                val sourceId = vm.sounds.firstOrNull { it.name == vm.selectedSound }?.source
                if (sourceId != null) {
                    val appCtx = vm.application.baseContext
                    val player = vm.soundRepository
                    val mediaPlayer = player.mediaPlayer as MediaPlayer
                    player.stop()
                    try {
                        // use closes the descriptor once setDataSource returns, which MediaPlayer
                        // allows because it does not need the caller's descriptor after that call.
                        appCtx.resources.openRawResourceFd(sourceId).use { afd ->
                            mediaPlayer.setDataSource(
                                afd.fileDescriptor,
                                afd.startOffset,
                                afd.length,
                            )
                        }
                        // Preparation is asynchronous, so the call returns before the sound is
                        // ready; looping and the prepared listener are set on the player
                        // afterwards.
                        mediaPlayer.prepareAsync()
                        mediaPlayer.isLooping = true
                        mediaPlayer.setOnPreparedListener(
                            PreparedListener(
                                mediaPlayer,
                                player,
                            ),
                        )
                    } catch (e: Exception) {
                        // Any failure while opening the resource or configuring the player is
                        // logged, and the callback still returns Unit.
                        AppLogger.logger.error("invoke: ${e.message}")
                    }
                } else {
                    // Here it is the selected sound name from p1, logged when no entry has that
                    // name.
                    AppLogger.logger.error("PlayAlarmUseCase: Not found ${it}")
                }
                Unit
            }
            else -> run {
                // Fallback for every remaining kind: the alarm state is handed to an alarm-mode
                // update task on the view model.
                val state = p1 as AlarmUiState
                val vm = captured as AlarmsViewModel
                vm.launchTask(AlarmModeUpdate(vm, state, null))
                Unit
            }
        }
    }
}
