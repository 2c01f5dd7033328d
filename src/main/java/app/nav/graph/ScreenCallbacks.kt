/*
 * Packs many unrelated callbacks into one function object, choosing the behavior by caseIndex and
 * casting the three stored values and the single argument to whatever that case needs. The cases
 * cover preset actions, slider drawing and tapping, lazy list item builders, navigation after
 * console selection, permission and delete dialogs, listener registration, device requests that
 * parse their reply, and alarm sound and time confirmation. Each instance fixes one case for life,
 * so the stored values must match that case's casts, or invoke throws ClassCastException. Most
 * cases return Unit, while cases 9, 12, 13 and 14 return a value.
 */
package app.nav.graph

import app.device.flow.ActionHandler
import app.alarm.Alarm
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SliderState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.squareup.moshi.Types
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.navigation.getRoutingPath
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.ucore.data.ControlDeviceResponse
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.utility.Utils
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.PermissionType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import consoleevent.ConsoleSelectedEvent
import app.console.screen.ConsoleListItem
import landing.ConsoleUiState
import ui.divider.UiDividerHorizontal
import com.ui.core.ui.theme.UiTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import app.console.screen.ConsoleListState
import app.player.ui.AlarmDialogController
import app.player.ui.FindDeviceItemData
import app.ui.screens.LambdaDispatcher2
import effect.ScreenDisposable
import app.quiet.jobs.DispatchLambda
import app.device.menu.DeleteGroup
import app.consent.ui.DispatchFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.alarm.settings.ComposeSlotLambda
import app.alarm.settings.ListIndexFunction
import listkey.ItemKeyFunction
import logging.AppLogger
import org.json.JSONArray
import app.equalizer.CreatePreset
import app.equalizer.RenamePreset
import app.equalizer.UpdatePreset
import app.equalizer.ui.PresetItem
import quiet.Quiet
import slider.SliderDragAction
import app.ui.slider.SliderDraggableState
import uievent.BluetoothPermissionRequired
import uievent.EnableBluetoothRequired
import uievent.NetworkPermissionRequired

/**
 * The field names don't match their contents in every case. Case 2 reads a SliderState from
 * viewModel and colour states from context and navController, and case 12 reads an action type
 * string from navController.
 */
class ScreenCallbacks(
    val viewModel: Any?,
    val navController: Any?,
    val context: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Fixes caseIndex to 11, the permission dialog branch, which casts viewModel to
     * AlarmDialogController, navController to NavHostController and context to Context.
     */
    constructor(
        navController: NavHostController,
        viewModel: AlarmDialogController,
        context: Context
    ) : this(
        viewModel = viewModel,
        navController = navController,
        context = context,
        caseIndex = 11
    )

    // Takes the second and third values in swapped order
    constructor(
        viewModel: Any?,
        context: Any?,
        navController: Any?,
        caseIndex: Int,
        swapped: Boolean
    ) : this(
        viewModel = viewModel,
        navController = navController,
        context = context,
        caseIndex = caseIndex
    )

    override fun invoke(p1: Any?): Any? {
        // No check is made on caseIndex, so any value outside 0 to 16, negatives included, falls
        // through to the time picker branch.
        return when (caseIndex) {

            // --- Creates a preset with the entered name, then navigates up ---
            0 -> {
                val presetName = p1 as String
                val vm = viewModel as DeviceDetailViewModel
                val nc = navController as NavHostController
                // The State is read at call time, so the gains sent are the latest ones, not those
                // captured when the callback was built.
                val uiState = context as State<*>
                val currentState = uiState.value as DeviceDetailUiState
                vm.handleAction(CreatePreset(presetName, currentState.gains))
                nc.navigateUp()
                Unit
            }

            // --- Renames a preset, then navigates up ---
            1 -> {
                val newName = p1 as String
                val vm = viewModel as DeviceDetailViewModel
                // Here context holds the preset's current name, not a Context, and it is passed as
                // the old name.
                val oldName = context as String
                val nc = navController as NavHostController
                vm.handleAction(RenamePreset(oldName, newName))
                nc.navigateUp()
                Unit
            }

            // --- Slider track: inactive over the whole width, active up to the current value ---
            2 -> {
                val drawScope = p1 as DrawScope
                val sliderState = viewModel as SliderState
                val inactiveTrackColor = context as State<*>
                val activeTrackColor = navController as State<*>

                val sliderHeight = drawScope.size.height
                val sliderRange = sliderState.valueRange
                val min = sliderRange.start
                val max = sliderRange.endInclusive
                val actual = sliderState.value
                val safeActual = actual.coerceIn(min, max)
                val range = max - min
                // A zero-width range would divide by zero, so it maps to fraction 0 and only the
                // inactive track shows.
                val fraction = if (range == 0f) 0f else (safeActual - min) / range
                // Clamping again is a cheap guard. For range 0 to 10 and value 5, the fraction is
                // 0.5.
                val clampedFraction = fraction.coerceIn(0f, 1f)
                val inactiveColor = inactiveTrackColor.value as Color
                val activeColor = activeTrackColor.value as Color

                val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
                val leftOffset = Offset(0f, drawScope.center.y)
                val rightOffset = Offset(drawScope.size.width, drawScope.center.y)
                // In RTL the track runs from the right edge to the left edge.
                val startOffset = if (isRtl) rightOffset else leftOffset
                val endOffset = if (isRtl) leftOffset else rightOffset
                // trackWidth is negative in RTL. Worked example with width 200 and fraction 0.5:
                // LTR gives a fill from x 0 to 100, and RTL gives start 200 and fill end 200 + 0.5
                // × -200 = 100, so the fill grows leftward from the right edge.
                val trackWidth = endOffset.x - startOffset.x
                val fillEndOffset = Offset(startOffset.x + clampedFraction * trackWidth, drawScope.center.y)

                // The inactive line is drawn first across the full width, so the active line
                // painted afterwards covers its start. Butt caps keep both lines ending exactly at
                // their offsets, and the stroke width equals the draw height.
                drawScope.drawLine(
                    color = inactiveColor,
                    start = startOffset,
                    end = endOffset,
                    cap = StrokeCap.Butt,
                    strokeWidth = sliderHeight
                )
                drawScope.drawLine(
                    color = activeColor,
                    start = Offset(startOffset.x + 0f * trackWidth, drawScope.center.y),
                    end = fillEndOffset,
                    cap = StrokeCap.Butt,
                    strokeWidth = sliderHeight
                )
                Unit
            }

            // --- Slider tap: launches the drag handling in the given scope ---
            3 -> {
                val draggableState = navController as SliderDraggableState
                val valueState = context as State<*>
                val coroutineScope = viewModel as CoroutineScope
                // Launching returns at once, and the drag handling runs in the caller's scope, so
                // it is cancelled together with that scope.
                coroutineScope.launch(block = SliderDragAction(draggableState, valueState, null))
                Unit
            }

            // --- LazyColumn items for the console list ---
            4 -> {
                val lazyScope = p1 as LazyListScope
                val devices = viewModel as List<ConsoleUiState>
                val consoleListState = navController as ConsoleListState
                val onConsoleClick = context as (ConsoleUiState) -> Unit
                // The list must be non-empty, because last() throws NoSuchElementException on an
                // empty list.
                val sectionInfo = devices.last()

                // With no key, items are keyed by position; every item has the null content type.
                lazyScope.items(
                    count = devices.size,
                    key = null,
                    contentType = { null }
                ) { idx ->
                    val item = devices[idx]
                    // Every row gets the same ConsoleListState and click callback, so a click
                    // reports the tapped ConsoleUiState.
                    ConsoleListItem(consoleListState, item, onConsoleClick)
                    // Every item gets a divider except one equal to the last item.
                    if (item != sectionInfo) {
                        UiDividerHorizontal(
                            modifier = Modifier.fillMaxWidth(),
                            color = UiTheme.colors.divider,
                            startPadding = consoleListState.dividerStartIndent.dp,
                        )
                    }
                }
                Unit
            }

            // --- After a console is selected, continues to the next screen or to the space landing screen ---
            5 -> {
                // Any event other than ConsoleSelectedEvent is ignored, and the branch returns
                // Unit.
                val event = p1
                val consoleVm = viewModel as ConsoleSharedViewModel
                val nc = navController as NavHostController
                val nextRoute = context as NavigationCallback
                if (event is ConsoleSelectedEvent) {
                    AppLogger.d("PopUpConsoleSelectionToNext: spaceName=${consoleVm.consoleName}")
                    // True only when consoleName is non-null and non-empty. A null name counts as
                    // missing.
                    val hasSpace = consoleVm.consoleName?.isNotEmpty() == true
                    if (hasSpace) {
                        // Both arguments are passed as null, and the callback decides the next
                        // route.
                        nextRoute.invoke(null, null)
                    } else {
                        // A null selected console id is replaced with the empty string rather than
                        // skipping navigation.
                        val spaceId = consoleVm.selectedConsoleId ?: ""
                        // popUpTo with inclusive true removes the console selection route itself
                        // from the back stack, so back from the landing screen does not return to
                        // it.
                        nc.navigate(
                            getRoutingPath(Screen.LandingNameSpace(spaceId)),
                            NavOptions.Builder()
                                .setPopUpTo("selectConsole?initialStatus={initialStatus}", true)
                                .build()
                        )
                    }
                }
                Unit
            }

            // --- Saves the chosen preset with the current gains and closes the dialog ---
            6 -> {
                val presetItem = p1 as PresetItem
                val uiState = context as State<*>
                val gainState = navController as MutableState<Boolean>
                val presetVm = viewModel as DeviceDetailViewModel
                val currentState = uiState.value as DeviceDetailUiState
                presetVm.handleAction(UpdatePreset(presetItem, currentState.gains))
                // Setting the flag to false closes the dialog after the update action is queued.
                gainState.value = false
                Unit
            }

            // --- Forwards an index only while it lies inside the item's text ---
            7 -> {
                // context is cast to a callback only inside the check, so positions past the label
                // never touch it.
                val position = p1 as Int
                val rows = viewModel as Context
                val device = navController as FindDeviceItemData
                // actionRes (the label the text starts with) must be non-null here or !! throws. For a
                // label of length 7, only positions 0 to 6 are forwarded.
                if (position < rows.getString(device.actionRes!!).length) {
                    val onClick = context as (Int) -> Any?
                    onClick.invoke(position)
                }
                Unit
            }

            // --- Delete-group confirm dialog ---
            8 -> {
                val event = p1
                val dialog = viewModel as AlarmDialogController
                val app = navController as Context
                // Events other than DeleteGroup are ignored. The group name is formatted into the
                // title string.
                if (event is DeleteGroup) {
                    val groupVm = context as TorveTorViewModel
                    // Cancel gets no action, and the delete button runs DispatchLambda built from
                    // the dialog and the group view model.
                    dialog.showButtonDialog(
                        app.getString(R.string.delete_group_confirmation_title, event.groupName),
                        app.getString(R.string.delete_group_confirmation_message),
                        `UiButtonPrimary$Type`.ALERT,
                        app.getString(R.string.all_context_delete),
                        DispatchLambda(3, dialog, groupVm),
                        app.getString(R.string.all_dialog_cancel)
                    )
                }
                Unit
            }

            // --- DisposableEffect listener registration ---
            9 -> {
                val consoleVm = viewModel as ConsoleSharedViewModel
                val deviceVm = navController as AllDeviceViewModel
                val groupVm = context as AllGroupsViewModel
                val listeners = consoleVm.listeners
                // Both view models are appended each time this runs, so the list can hold
                // duplicates if the branch runs twice without cleanup.
                listeners.add(deviceVm)
                listeners.add(groupVm)
                // Returns a ScreenDisposable built from the same three view models, for the caller
                // to use as its dispose result.
                ScreenDisposable(consoleVm, deviceVm, groupVm)
            }

            // --- LazyColumn items with keys ---
            10 -> {
                val lazyScope = p1 as LazyListScope
                val wrappers = viewModel as List<*>
                val selectActionHandler = navController as ActionHandler
                val rowModifier = context as Modifier

                val unwrappedList = DispatchFunction(0)
                // Keys and content types come from ItemKeyFunction and ListIndexFunction over the
                // same wrappers list, so both stay aligned with the row index.
                lazyScope.items(
                    count = wrappers.size,
                    key = ItemKeyFunction(13, unwrappedList, wrappers),
                    contentType = ListIndexFunction(wrappers, 7)
                ) { idx ->
                    ComposeSlotLambda(wrappers, selectActionHandler, rowModifier, 3)
                        .invoke(this, idx, currentComposer, 0)
                }
                Unit
            }

            // --- Shows the permission dialog for a UI event unless the device search screen is open ---
            11 -> {
                val uiEvent = p1
                val nc = navController as NavHostController
                val dialog = viewModel as AlarmDialogController
                val app = context as Context
                val currentRoute = nc.currentBackStackEntry?.destination?.route
                // While the device search screen is on top, permission events are dropped rather
                // than queued.
                if (currentRoute != Screen.SearchingDevice.route) {
                    // Only these three event types open a dialog, and each maps to one
                    // PermissionType. Other events do nothing.
                    if (uiEvent is NetworkPermissionRequired)
                        dialog.showPermissionDialog(app, PermissionType.NETWORK)
                    else if (uiEvent is BluetoothPermissionRequired)
                        dialog.showPermissionDialog(app, PermissionType.BLUETOOTH)
                    else if (uiEvent is EnableBluetoothRequired)
                        dialog.showPermissionDialog(app, PermissionType.ENABLE_BLUETOOTH)
                }
                Unit
            }

            // --- Alarm request through the standalone device repository ---
            12 -> {
                val params = p1 as Map<*, *>
                val deviceId = context as JSONArray
                val actionType = navController as String
                // Returns whatever the repository call returns. The Alarm comes from viewModel and
                // the device ids come from context as a JSONArray.
                StandaloneDeviceRepository.setAlarm2(viewModel as Alarm, actionType, deviceId, params)
            }

            // --- Quiet request through the standalone device repository ---
            13 -> {
                val params = p1 as Map<*, *>
                val deviceId = context as JSONArray
                val actionType = navController as String
                // Same shape as case 12 but for a Quiet request. Its repository result is the
                // branch's return value.
                StandaloneDeviceRepository.setQuiet2(viewModel as Quiet, actionType, deviceId, params)
            }

            // --- Sends a device action and parses the response ---
            14 -> {
                val dev = p1 as Connection.DataClient
                val deviceId = viewModel as String
                val type = navController as ActionType
                // args is a builder that receives an empty LinkedHashMap and fills it, so the JSON
                // body keeps the insertion order of its entries.
                val args = context as (Any?) -> Any?

                val endPoint = "api/v1/devices/$deviceId/actions/${type.typeName}"
                val jsonBody = Utils.getJsonBodyFromArgs(
                    LinkedHashMap<String, Any>().apply { args.invoke(this) }
                )

                // blockingGet blocks the calling thread until the PATCH completes and rethrows a
                // request failure, which the parse try below does not catch.
                val response = dev.fetch(
                    endPoint,
                    RequestMethod.PATCH,
                    jsonBody,
                    null
                ).blockingGet()

                // The whole raw response is logged at debug level before parsing.
                val responseStr = String(response)
                AppLogger.d("controlDevice: apply action $type, args=$args, response:$responseStr")

                var result: ResponseData<ControlDeviceResponse>? = null
                try {
                    // This local type shadows the ActionType above and describes ResponseData of
                    // ControlDeviceResponse for Moshi.
                    val type = Types.newParameterizedType(
                        ResponseData::class.java,
                        ControlDeviceResponse::class.java
                    )
                    val adapter = ParserHelper.moshi.adapter<ResponseData<ControlDeviceResponse>>(type)
                    // fromJson can also yield null, for example for a JSON null body.
                    result = adapter.fromJson(responseStr)
                } catch (e: Exception) {
                    AppLogger.e("safeParse(): e.message = ${e.message}")
                    e.printStackTrace()
                }
                result
            }

            // --- LazyColumn items for selectable devices ---
            15 -> {
                val lazyScope = p1 as LazyListScope
                val devices = viewModel as List<*>
                // Both values are passed uncast to ComposeSlotLambda, which interprets them.
                val selectedDeviceIds = navController
                val onDeviceSelectionChange = context

                val unwrappedList = DispatchFunction(20)
                lazyScope.items(
                    count = devices.size,
                    key = ItemKeyFunction(17, unwrappedList, devices),
                    contentType = ListIndexFunction(devices, 10)
                ) { idx ->
                    ComposeSlotLambda(devices, selectedDeviceIds, onDeviceSelectionChange, 5)
                        .invoke(this, idx, currentComposer, 0)
                }
                Unit
            }

            // --- Sound selection confirmed, saves it and navigates up ---
            16 -> {
                val soundName = p1 as String
                val alarmVm = viewModel as AlarmViewModel
                val soundVm = navController as AlarmSelectSoundViewModel
                val nc = context as NavController
                // The update replaces the uiState value atomically with a copy of the Alarm
                // carrying the new sound. The other fields stay unchanged.
                alarmVm.uiState.update { e -> (e as Alarm).copy(sound = soundName) }
                // Preview playback stops before leaving, so the sound does not keep playing after
                // navigation.
                soundVm.soundRepository.stopPlayback()
                nc.navigateUp()
                Unit
            }

            // --- Time picker confirmed: stores hour and minute, forwards the state and dismisses the picker ---
            else -> {
                val state = p1 as TimePickerState
                val onDismiss = navController as () -> Unit
                val pickerVisible = context as MutableState<Any?>
                // The MutableState receives the picked hour and minute as a Pair. For 7:30 that is
                // Pair(7, 30).
                pickerVisible.value = Pair(state.hour, state.minute)
                (viewModel as ((TimePickerState) -> Any?)?)?.invoke(state)
                onDismiss.invoke()
                Unit
            }
        }
    }
}
