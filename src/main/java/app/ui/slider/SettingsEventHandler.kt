/*
 * Routes one-argument callbacks through a single function object whose six untyped slots are read
 * differently according to kind. For kind 0 it turns a drag delta into a value inside a float
 * range and reports it through the latest change callback. For kind 1 it reacts to a device menu
 * item by running a stored action at once or by asking for confirmation in a dialog first. For any
 * other kind it dispatches standalone-device UI events to toasts, navigation, the alarm overlay or
 * the force-update state. The slots a branch reads are cast without checks, so contents that don't
 * match the kind fail when invoke runs.
 */
package app.ui.slider

import alarm.overlay.AlarmOverlayData
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.util.lerp
import androidx.navigation.NavHostController
import app.audio3.DialogDismissAction
import app.device.menu.DeviceMenuItem
import app.device.menu.Forget
import app.device.menu.Locate
import app.device.menu.Restart
import app.device.menu.Update2
import app.dialog.DialogHostState
import app.equalizer.ui.MainUiDependency
import app.flow.NavigateToConnectWifi
import app.console.tasks.NavigateToHomeScreen
import app.console.tasks.NewActiveAlarm
import app.console.tasks.NewForceUpdateState
import app.flow.PopToStandaloneDeviceSetup
import app.console.tasks.ShowToast
import app.console.tasks.StandaloneDeviceEvent
import app.overlay.OverlayState
import app.util.AppLogger
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.unifi.play.MessageShower
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.navigation.Screen
import kotlin.jvm.internal.Ref

/**
 * Shared handler; [kind] selects the behaviour:
 * 0 = slider drag, 1 = device settings item click, otherwise main UI events.
 */
class SettingsEventHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Used for the main UI event case. It stores the force-update state in the first slot, the
     * message shower second, the view third, the nav controller fourth, the navigation callback
     * fifth and the overlay state sixth. It fixes kind to 2, which falls into the else branch of
     * invoke.
     */
    constructor(
        showMessage: MessageShower,
        view: View?,
        navController: NavHostController,
        navigation: NavigationCallback,
        dependency: MainUiDependency,
        overlayState: OverlayState,
        forceUpdateState: MutableState<*>,
    ) : this(forceUpdateState, showMessage, view, navController, navigation, overlayState, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val delta = arg as Float
                val rawOffset = first as MutableState<Float>
                val pressOffset = second as MutableState<Float>
                val minPx = third as Ref.FloatRef
                val maxPx = fourth as Ref.FloatRef
                // The callback is read through State on each drag, so whichever lambda is current
                // at that moment receives the value.
                val onValueChangeState = fifth as State<(Float) -> Unit>
                val valueRange = sixth as ClosedFloatingPointRange<Float>
                // Adds the drag delta and any pending press offset to the stored raw offset, then
                // clears the press offset so it is applied only once. The raw offset itself is not
                // clamped and can run past either end of the track.
                rawOffset.value = rawOffset.value + delta + pressOffset.value
                pressOffset.value = 0f
                val offsetInTrack = rawOffset.value.coerceIn(minPx.element, maxPx.element)
                val start = minPx.element
                val range = maxPx.element - start
                // The zero-width guard avoids dividing by zero when both ends coincide. For
                // example, raw 40 plus delta 10 plus press 5 gives 55; a track of 20..120 then
                // gives (55 - 20) / 100 = 0.35, and a value range of 0..10 reports 3.5.
                val fraction = (if (range == 0f) 0f else (offsetInTrack - start) / range).coerceIn(0f, 1f)
                onValueChangeState.value.invoke(lerp(valueRange.start, valueRange.endInclusive, fraction))
            }

            1 -> {
                val item = arg as DeviceMenuItem
                val dialogHostState = second as DialogHostState
                val context = third as Context
                val logger = AppLogger.Forest
                logger.debug("DeviceSettingsContent: OnItemClicked=$item")
                // Locate and Update2 run the first and fourth slot actions directly. Restart and
                // Forget first open a confirmation dialog whose confirm action wraps the fifth or
                // sixth slot, passing 0 or 1 respectively. Forget uses the ALERT button type and
                // picks its message by whether the item is connected. Any other item type is only
                // logged as a warning.
                when (item) {
                    is Locate -> (first as () -> Unit).invoke()
                    is Restart -> dialogHostState.showDialog(
                        context.getString(2131886411, item.name),
                        context.getString(2131886410, item.name),
                        `UiButtonPrimary$Type`.DEFAULT,
                        context.getString(2131886424),
                        DialogDismissAction(dialogHostState, fifth as () -> Unit, 0),
                        context.getString(2131886186),
                    )

                    is Update2 -> (fourth as () -> Unit).invoke()
                    is Forget -> dialogHostState.showDialog(
                        context.getString(2131886409, item.name),
                        context.getString(if (item.isConnected) 2131886408 else 2131886407, item.name),
                        `UiButtonPrimary$Type`.ALERT,
                        context.getString(2131886418),
                        DialogDismissAction(dialogHostState, sixth as () -> Unit, 1),
                        context.getString(2131886186),
                    )

                    else -> logger.warn("DeviceSettingsContent: doesn't handle this $item")
                }
            }

            else -> {
                // The view slot is force-unwrapped only when a ShowToast arrives, so a null view
                // throws there and in no other case.
                val uiEvent = arg as StandaloneDeviceEvent
                val showMessage = second as MessageShower
                val navController = fourth as NavHostController
                val navigation = fifth as NavigationCallback
                val overlayState = sixth as OverlayState
                val forceUpdateState = first as MutableState<Any?>
                val logger = AppLogger.Forest
                logger.debug(
                    "MainUiEvent: uiEvent= $uiEvent"
                )
                // PopToStandaloneDeviceSetup pops back to the standalone setup screen but keeps
                // that screen on the stack. NavigateToHomeScreen hands the console id and name to
                // the navigation callback. NewForceUpdateState writes its flag into the shared
                // state. Unknown events are logged at debug level.
                when (uiEvent) {
                    is ShowToast -> showMessage.invoke(
                        (third as View?)!!,
                        uiEvent.titleResId,
                        uiEvent.title,
                        uiEvent.iconRes,
                        uiEvent.style
                    )

                    is PopToStandaloneDeviceSetup -> navController.popBackStack(
                        Screen.SelectSetupStandaloneDevice.route, inclusive = false
                    )

                    is NavigateToHomeScreen -> navigation.invoke(
                        uiEvent.consoleId, uiEvent.consoleName
                    )

                    is NewActiveAlarm -> {
                        val currentData = overlayState.currentData
                        val activeAlarm = uiEvent.activeAlarm
                        if (activeAlarm != null) {
                            val overlayData = AlarmOverlayData(
                                activeAlarm.alarmId,
                                activeAlarm.deviceId,
                                activeAlarm.alarmName
                            )
                            // The current overlay data must be saved as previous before it is
                            // replaced, so this order has to stay. A null alarm clears the current
                            // data but leaves previousData untouched.
                            overlayState.previousData = currentData.value
                            currentData.value = overlayData
                        } else {
                            currentData.value = null
                        }
                    }

                    is NavigateToConnectWifi -> navController.navigate(Screen.ShowConnectWifi.route)
                    is NewForceUpdateState -> forceUpdateState.value = uiEvent.forceUpdate
                    else -> logger.debug(
                        "MainUiEvent: doesn't handle $uiEvent now."
                    )
                }
            }
        }
    }

}
