/*
 * Evaluates one small deferred action, chosen by kind, on a single untyped argument. It returns
 * either a computed value or Unit once a side effect has started. Values include resource ids,
 * list sizes, a dash path effect, Moshi list adapters, a system service, a Ticker and a Result.
 * arg must have the type its branch casts to, or invoke throws ClassCastException. Branches that
 * launch coroutines return before the launched work runs.
 */
package app.ui.screens

import android.hardware.SensorManager
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.lifecycle.viewModelScope
import app.nav.graph.NavigationAction
import app.nav.graph.PermissionDialogAction
import app.navigation.NavigateUpAction
import app.audio4.ItemList
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import app.keys.BigKey
import app.ui.CannotFindDeviceHolder
import app.ui.common.CommonHelpers
import app.compliance.ui.ComplianceUiState
import app.devices.actions.AllDeviceUpdateBlock
import app.groups.AllGroupsUnblockDelay
import app.quiet.jobs.EmitNoticeB
import app.support2.SupportBundleBuilder
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.adminlock.PinRepository
import app.devices.QuietRepositoryAccess
import model.DeviceModel
import app.timer.ConnectTypeSwitchMap
import app.timer.SignalStrength
import app.ticker.Ticker
import com.squareup.moshi.Types
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.R
import com.ui.unifi.play.adminlock.data.DevicePinDto
import com.ui.unifi.play.model.repository.ble.BleRepository
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.support.data.SupportFileDataSource
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel
import app.ui.ApplicationModule
import device.sync.DeviceRepository2
import kotlinx.coroutines.launch

/**
 * Runs one of several captured no-argument actions, picked by [kind], on [arg].
 */
class LambdaDispatcher(val arg: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Exhaustive over both enum values, so it needs no else branch and always yields a raw
        // resource id.
        0    -> when (arg as DeviceBackgroundType) {
            DeviceBackgroundType.DEVICE_CARD_BACKGROUND   -> R.raw.device_background
            DeviceBackgroundType.DEVICE_DETAIL_BACKGROUND -> R.raw.device_detail_background
        }
        // True when the list does not equal DeviceDetailUiState.INITIAL_GAINS by equals.
        1    -> arg as ItemList != DeviceDetailUiState.INITIAL_GAINS
        // With exactly one model, UPL_AMP_B gives dark blue and any other model gives red. Two
        // models give purple. An empty set or three or more give red.
        2    -> (arg as Set<DeviceModel>).let { deviceModels ->
            when (deviceModels.size) {
                1 -> when (deviceModels.first()) {
                    DeviceModel.UPL_AMP_B -> R.drawable.dark_blue_gradient
                    else -> R.drawable.red_gradient
                }
                2 -> R.drawable.purple_gradient
                else -> R.drawable.red_gradient
            }
        }
        3    -> { (arg as CardModel).invoke(PermissionType.LOCATION); Unit }
        4    -> (arg as NowPlayingsUiState).items.size
        5    -> com.bumptech.glide.e.N((arg as NowPlayingUiState).audioStream)
        // The launch runs in the view model's scope, so the job is cancelled with that scope. The
        // result is Unit, not the Job.
        6    -> { val model = arg as QuietViewModel; model.viewModelScope.launch(block = EmitNoticeB(model)); Unit }
        7    -> { (arg as SelectConsoleViewModel).loadConsoles(); Unit }
        8    -> (arg as QuietRepositoryAccess).deviceRepositoryProvider.get()
        // A null arg, or no entry in switchMap for the ordinal, yields 0f. A mapped value of 2
        // gives 0.65f, and any value other than 1 to 3 gives 0f.
        9    -> (arg as SignalStrength?)?.let { ConnectTypeSwitchMap.switchMap[it.ordinal] }
                    ?.let { when (it) { 1 -> 0.8f; 2 -> 0.65f; 3 -> 0.45f; else -> 0f } } ?: 0f
        10   -> { (arg as CannotFindDeviceHolder).onCloseClick(); Unit }
        11   -> { (arg as PermissionDialogAction).invoke(); Unit }
        // Divides the circumference 2π·r into 96 segments. For example, r = 48 gives 2π·48/96 ≈
        // 3.142 per segment.
        12   -> { val trackRadius = arg as MutableFloatState; val dashSize = (trackRadius.floatValue * 6.283185307179586 / 96f).toFloat()
                    // Each segment has a dash of one ninth and a gap of eight ninths. With the
                    // 3.142 segment that is about 0.349 on and 2.793 off, starting at phase 0.
                    PathEffect.dashPathEffect(floatArrayOf(dashSize / 9f, dashSize * 8f / 9f), 0f)  }
        13   -> (arg as ComplianceUiState).items.size
        14   -> { (arg as NavigationAction).invoke(); Unit }
        15   -> { (arg as NavigationAction).invoke(); Unit }
        16   -> { val activity = arg as MainActivity; activity.systemSettings.openWifiSettings(activity); Unit }
        17   -> (arg as BleRepository).createTickHandler()
        18   -> { (arg as NavigationAction).invoke(); Unit }
        19   -> { val builder = arg as SupportBundleBuilder
                    // Builds a parameterized List of DeviceEntry type so that Moshi returns an
                    // adapter for the whole list, not for a single entry.
                    val type = Types.newParameterizedType(MutableList::class.java, SupportFileDataSource.DeviceEntry::class.java)
                    builder.moshi.adapter<List<SupportFileDataSource.DeviceEntry>>(type) }
        20   -> (arg as ApplicationModule).context.getSystemService(SensorManager::class.java)
        21   -> Ticker((arg as DeviceRepository2).scope, 30000L)
        // Only success is ever wrapped. An exception thrown by the block propagates out of invoke.
        22   -> { val block = arg as () -> Any?; Result.success(block.invoke()) }
        23   -> { BigKey.showSnackbar(arg as View, SnackbarParams(R.drawable.ic_device_alarm, R.string.alarm_snackbar_success, SnackbarStyle.TOAST)); Unit }
        24   -> { (arg as NavigateUpAction).invoke(); Unit }
        25   -> { val repository = arg as PinRepository
                    val type = Types.newParameterizedType(MutableList::class.java, DevicePinDto::class.java)
                    repository.moshi.adapter<List<DevicePinDto>>(type) }
        // The hue is used at full saturation and value. Color.hsv requires the hue to lie between
        // 0 and 360.
        26   -> { val hue = arg as State<Float>; CommonHelpers.fromColor(Color.hsv(hue.value, 1f, 1f), false) }
        27   -> { val model = arg as AllDeviceViewModel; model.viewModelScope.launch(block = AllDeviceUpdateBlock(model)); Unit }
        28   -> (arg as QuietRepositoryAccess).deviceRepositoryProvider.get()
        else -> { val model = arg as AllGroupsViewModel; model.viewModelScope.launch(block = AllGroupsUnblockDelay(model)); Unit }
    }
}
