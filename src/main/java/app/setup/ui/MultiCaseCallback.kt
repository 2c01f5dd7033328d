/*
 * Implements one shared single-argument callback in which caseIndex chooses the branch and fixes
 * what the argument and the two captured values are cast to. Many branches pass the argument, or a
 * field of a captured value, to a captured function, launch a coroutine on a captured view model's
 * scope, or update captured Compose state. Others register a listener and return a
 * ListenerDisposable, fill a lazy list, hand a continuation to a DAO helper, post group membership
 * to the server and parse the reply, or compute a Boolean. If caseIndex does not match the values
 * supplied, the call fails at a cast.
 */
package app.setup.ui

import app.alarm.settings.ComposeSlotLambda
import app.alarm.settings.DeviceBinaryFunction
import app.alarm.settings.ListIndexFunction
import alarm.select.AlarmDurationUiState
import alarm.select.AlarmRepeatUiState
import alarm.select.AlarmSoundUiState
import alarm.select.AlarmUiState
import app.audio.ActionDispatcher
import app.audio4.ItemList
import app.autofill.AutofillHelper
import app.devicelist.DeviceListRow
import app.devices.ui.CheckForUpdatesContinuation
import app.devices.ui.DevicesAreUpdatable
import app.devices.ui.DevicesAreUpdatableEvent
import app.devices.ui.UpToDate
import app.devices3.RenameDeviceSaveAction
import app.dialogs.DismissedState
import app.consent.ui.DispatchFunction
import app.equalizer.ui.BiFunctionAdapter
import app.format.ExceptionFormatter
import app.torvetor.NavigationCallbacks
import app.home.HomeSelectionTask
import app.home.SetWifiPasswordTask
import admin.AdminLockApplied
import admin.LockInfo
import admin.LockSource
import logging.AppLogger
import app.main.MainSelectionTask
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.navigation.NavigateUpAction
import app.notifications.NotificationItem
import app.space.RenameSpaceTask
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.ui.compose.LifecycleObserverAdapter
import app.ui.compose.ListenerDisposable
import app.ui.home.ConfirmAction
import app.ui.home.ConfirmUpdateDevices
import app.ui.notification.NotificationData
import app.ui.screens.LambdaDispatcher
import app.ui.screens.LambdaDispatcher2
import app.ui.settings.IndexedKey
import app.util.formatMacAddress
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.connect.ConnectSybViewModel
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.database.ConsoleDataDao_Impl
import com.ui.unifi.play.model.database.DeviceDao_Impl
import com.ui.unifi.play.space.presentation.RenameSpaceViewModel
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.NotificationDevice
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** Shared callback whose behaviour is selected by [caseIndex] over the two captured values. */
class MultiCaseCallback(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : (Any?) -> Any? {
    /**
     * The return value depends on the branch: Unit for effect-only branches, a ListenerDisposable
     * for registration branches, the helper's result for DAO branches, the parsed response or null
     * for network branches, and a Boolean for branch 25.
     */
    override fun invoke(p1: Any?): Any? {
        val b = capturedFirst
        val c = capturedSecond
        return when (caseIndex) {
            0 -> {
                val p1 = p1 as DialogContent
                val b = b as NavEventHandler
                val c = c as ActionDispatcher
                // A LinkTextResources value goes to the navigation handler and an AdoptionProgress
                // value to the action dispatcher, each with its value; any other DialogContent
                // throws NoWhenBranchMatchedException.
                if (p1 is LinkTextResources) {
                    b(p1.value)
                } else if (p1 is AdoptionProgress) {
                    c(p1.value)
                } else throw NoWhenBranchMatchedException()
                Unit
            }

            1 -> {
                val p1 = p1 as Boolean
                val b = b as (AudioSourceSelectAction) -> Any?
                val c = c as AudioSourceSelectAction
                b(c)
                Unit
            }

            2 -> {
                val p1 = p1 as Set<*>
                val b = b as HomeViewModel
                val c = c as MutableState<Set<String>?>
                // The selection is handed to a coroutine, and the state is reset to null straight
                // away without waiting for the task to finish.
                b.viewModelScope.launch(block = HomeSelectionTask(p1, b, null))
                c.value = null
                Unit
            }

            3 -> {
                val p1 = p1 as ConfirmAction
                val b = b as app.ui.settings.ActionDispatcher
                val c = c as MutableState<Any?>
                // Dismiss only invokes the dispatcher; ConfirmUpdateDevices stores a copy of its
                // device list in the state rather than the list itself.
                when (p1) {
                    ConfirmAction.Dismiss -> {
                        b()
                    }

                    is ConfirmUpdateDevices -> {
                        c.value =
                            AutofillHelper.copyOf(p1.devices)
                    }
                }
                Unit
            }

            4 -> {
                val p1 = p1 as DisposableEffectScope
                val b = b as ConsoleSharedViewModel
                val c = c as LandingNameSpaceViewModel
                // The landing view model joins the shared view model's listener list; the returned
                // ListenerDisposable is built from the same pair of objects.
                b.listeners.add(c)
                ListenerDisposable(3, b, c)
            }

            5 -> {
                val p1 = p1 as ControlButtonUpdate
                val b = b as NavigationAction
                val c = c as Function0<Unit>
                // ButtonBlock and SheetShow are compared by equality; any other update throws
                // NoWhenBranchMatchedException.
                if (p1 == ButtonBlock) {
                    b()
                } else if (p1 == SheetShow) {
                    c()
                } else throw NoWhenBranchMatchedException()
                Unit
            }

            6 -> {
                val p1 = p1 as String
                val b = b as (String, String) -> Unit
                val c = c as StateDeviceItemData
                // The item's id goes in as the first string and the entered text as the second.
                b(c.id, p1)
                Unit
            }

            7 -> {
                val p1 = p1 as LazyListScope
                val b = b as List<*>
                val c = c as Modifier
                // Keys and content types are derived per index from b through IndexedKey and
                // ListIndexFunction; count is b.size at the moment this block runs.
                val dispatchFunction = DispatchFunction(1)
                p1.items(
                    count = b.size,
                    key = IndexedKey(14, dispatchFunction, b),
                    contentType = ListIndexFunction(b, 8),
                    itemContent = composableLambdaInstance(-632812321, true, DeviceListRow(4, b, c))
                            as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }

            8 -> {
                val p1 = p1 as String
                val b = b as WifiPasswordInputViewModel
                val c = c as Function0<Unit>
                // The password is saved asynchronously while c runs at once, so c cannot see the
                // outcome.
                b.viewModelScope.launch(block = SetWifiPasswordTask(b, p1, null))
                c()
                Unit
            }

            9 -> {
                val p1 = p1 as Set<*>
                val b = b as MainActivityViewModel
                val c = c as MutableState<Any?>
                b.viewModelScope.launch(block = MainSelectionTask(b, p1, null))
                // Unlike branches 2 and 22, the state is set to DismissedState instead of null.
                c.value = DismissedState
                Unit
            }

            10 -> {
                // In branches 10 to 13, p1 is the caller's continuation and b is the DAO; whatever
                // the helper returns is passed back unchanged.
                val c = c as String
                ConsoleDataDao_Impl.loadFullConsole(
                    b as ConsoleDataDao_Impl,
                    c,
                    p1 as Continuation<Any?>
                )
            }

            11 -> {
                val c = c as List<*>
                ConsoleDataDao_Impl.loadConsoles(
                    b as ConsoleDataDao_Impl,
                    c,
                    p1 as Continuation<Any?>
                )
            }

            12 -> {
                val c = c as NotificationDevice
                DeviceDao_Impl.saveDevice(
                    b as DeviceDao_Impl,
                    c,
                    p1 as Continuation<Any?>
                )
            }

            13 -> {
                val c = c as List<NotificationDevice>
                DeviceDao_Impl.deleteDevices(
                    b as DeviceDao_Impl,
                    c,
                    p1 as Continuation<Any?>
                )
            }

            14 -> {
                val p1 = p1 as DisposableEffectScope
                val b = b as LifecycleOwner
                val c = c as ConnectSybViewModel
                // The observer is added to the owner's lifecycle, and the returned
                // ListenerDisposable is built from that same owner and observer.
                val observer = LifecycleObserverAdapter(c, 3)
                b.lifecycle.addObserver(observer)
                ListenerDisposable(4, b, observer)
            }

            15 -> {
                val p1 = p1 as LazyListScope
                val b = b as ItemList<*>
                val c = c as NavigationCallbacks
                // This works like branch 7 but over an ItemList, with row content built from b and
                // the navigation callbacks.
                val deviceBinaryFunction = DeviceBinaryFunction(22)
                p1.items(
                    count = b.size,
                    key = IndexedKey(15, deviceBinaryFunction, b),
                    contentType = ListIndexFunction(b, 9),
                    itemContent = composableLambdaInstance(-1091073711, true, ComposeSlotLambda(b, c, b, 4))
                            as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }

            16 -> {
                val p1 = p1 as NotificationData
                val b = b as ItemList<*>
                val c = c as (NotificationItem) -> Any?
                val action = b.firstOrNull { (it as NotificationItem).id == p1.id } as NotificationItem?
                if (action != null) {
                    c(action)
                }
                Unit
            }

            17 -> {
                val p1 = p1 as String
                val c = c as NavigateUpAction
                val b = b as RenameSpaceViewModel
                // The rename runs on the view model's scope while navigation up happens
                // immediately.
                b.scope.launch(block = RenameSpaceTask(b, p1, null))
                c()
                Unit
            }

            18 -> {
                val p1 = p1 as Int
                val b = b as AnnotatedString
                val c = c as NavigationCallbacks
                // Only annotations tagged "email" that cover the tapped offset are found, for
                // example offset 12 matches one spanning 10 to 20; only the first match's item is
                // passed on.
                val range = b.getStringAnnotations("email", p1, p1).firstOrNull()
                if (range != null) c(range.item)
                Unit
            }

            19 -> {
                val p1 = p1 as Connection.DataClient
                val b = b as String
                val c = c as Array<String>
                val jSONObject = JSONObject()
                val jSONArray = JSONArray()
                // Device ids are appended in array order to build the body {"devices":[...]}.
                for (add in c) {
                    jSONArray.put(add)
                }
                jSONObject.put("devices", jSONArray)
                // The group id is put into the path as given, for example group g1 posts to
                // api/v1/groups/g1/devices.
                val bArr =
                    p1.fetch(
                        "api/v1/groups/$b/devices",
                        RequestMethod.POST,
                        jSONObject.toString(),
                        null
                    ).blockingGet()
                val str2 = String(bArr, Charsets.UTF_8)
                val companion2 = AppLogger
                companion2.log("addDevicesToGroup result: $str2")
                val parserHelper3 = ParserHelper
                // Only parsing is guarded: a failure is logged through ExceptionFormatter and
                // gives null.
                val responseData = try {
                    val type =
                        Types.newParameterizedType(
                            ResponseData::class.java,
                            String::class.java
                        )
                    parserHelper3.moshi.adapter<ResponseData<String>>(type, Util.NO_ANNOTATIONS, null).fromJson(str2)
                } catch (e2: Exception) {
                    companion2.error(ExceptionFormatter.describe(e2, StringBuilder("safeParse(): e.message = ")))
                    e2.printStackTrace()
                    null
                }
                responseData
            }

            20 -> {
                val p1 = p1 as Connection.DataClient
                val b = b as String
                val c = c as List<String>
                val companion2 = AppLogger
                companion2.log("groupDevice")
                val jSONObject = JSONObject()
                // Sends the list with PUT to the same path branch 19 POSTs to; JSONArray(c) keeps
                // the list's order.
                jSONObject.put("devices", JSONArray(c))
                val bArr =
                    p1.fetch("api/v1/groups/$b/devices", RequestMethod.PUT, jSONObject.toString(), null)
                        .blockingGet()
                val str2 = String(bArr, Charsets.UTF_8)
                companion2.log("groupDevice result: $str2")
                val parserHelper3 = ParserHelper
                val responseData = try {
                    val type =
                        Types.newParameterizedType(
                            ResponseData::class.java,
                            String::class.java
                        )
                    parserHelper3.moshi.adapter<ResponseData<String>>(type, Util.NO_ANNOTATIONS, null).fromJson(str2)
                } catch (e2: Exception) {
                    companion2.error(ExceptionFormatter.describe(e2, StringBuilder("safeParse(): e.message = ")))
                    e2.printStackTrace()
                    null
                }
                responseData
            }

            21 -> {
                val p1 = p1 as String
                val c = c as NavigateUpAction
                val b = b as RenameDeviceViewModel
                // The save is launched on the view model's scope, and navigation up follows
                // without waiting for it.
                b.scope.launch(block = RenameDeviceSaveAction(b, p1, null))
                c()
                Unit
            }

            22 -> {
                val p1 = p1 as Set<*>
                val b = b as CheckForUpdatesViewModel
                val c = c as MutableState<Set<String>?>
                b.viewModelScope.launch(block = CheckForUpdatesContinuation(b, p1, null))
                c.value = null
                Unit
            }

            23 -> {
                val p1 = p1 as DevicesAreUpdatableEvent
                val b = b as LambdaDispatcher
                val c = c as (Any?) -> Any?
                if (p1 == UpToDate) {
                    b()
                } else if (p1 is DevicesAreUpdatable) {
                    c(p1.devices)
                } else throw NoWhenBranchMatchedException()
                Unit
            }

            24 -> {
                val p1 = p1 as LockInfo
                val b = b as app.alarm.settings.ActionDispatcher
                val c = c as MutableState<LockInfo>
                // A LockSource is stored in the state as it is; an AdminLockApplied instead raises
                // a five-second toast snackbar.
                if (p1 is LockSource) {
                    c.value = p1
                } else if (p1 is AdminLockApplied) {
                    val i2 = p1.unlockCount
                    val i3 = p1.lockCount
                    // The message is chosen from the counts: lockCount 2 with unlockCount 0 picks
                    // the second id, and both zero falls back to the same id as both positive.
                    val message = if (i3 > 0 && i2 > 0) {
                        2131886131
                    } else if (i3 > 0) {
                        2131886130
                    } else if (i2 > 0) {
                        2131886134
                    } else 2131886131
                    b(
                        SnackbarParams(
                            actionDispatcher = null,
                            messageResId = message,
                            style = SnackbarStyle.TOAST,
                            durationMillis = 5000,
                            count = 3
                        )
                    )
                } else throw NoWhenBranchMatchedException()
                Unit
            }

            25 -> {
                val b = b as List<AmpDevice>
                val mutableSetOf = mutableSetOf<String>()
                // Matches each group device against b by its MAC formatted with
                // formatMacAddress(mac, false), and keeps the space of each match; devices without
                // a match or without a space are skipped.
                for (device in (p1 as Group).devices) {
                    val area =
                        b.find { it.id == formatMacAddress(device.mac, false) }?.info?.space
                    if (area != null) {
                        mutableSetOf.add(area)
                    }
                }
                // Gives true only if some collected space equals the fixed literal; an empty set
                // gives false straight away.
                if (mutableSetOf.isEmpty()) {
                    false
                } else {
                    for (option in mutableSetOf) {
                        if (option == "UniFi Play") {
                            return true
                        }
                    }
                    false
                }
            }

            26 -> {
                val p1 = p1 as Boolean
                val b = b as LambdaDispatcher2
                val c = c as AlarmDurationUiState
                // Only the duration entry's id is dispatched.
                b(c.id)
                Unit
            }

            27 -> {
                val p1 = p1 as Boolean
                val b = b as BiFunctionAdapter
                val c = c as AlarmRepeatUiState
                // Passes the repeat entry's day together with the new checked state.
                b(c.dayOfWeek, p1)
                Unit
            }

            28 -> {
                val p1 = p1 as Boolean
                val b = b as LambdaDispatcher2
                val c = c as AlarmSoundUiState
                b(c.name)
                Unit
            }

            else -> {
                // Dispatches a new AlarmUiState that copies every field of c except enabled, which
                // takes the toggle's value.
                val enabled = p1 as Boolean
                val b = b as LambdaDispatcher2
                val c = c as AlarmUiState
                b(
                    AlarmUiState(
                        c.id,
                        c.createTimestampSeconds,
                        c.lastModifyTimestampSeconds,
                        c.name,
                        enabled,
                        c.hour,
                        c.minute,
                        c.device,
                        c.sound,
                        c.repeat,
                        c.duration,
                        c.volume
                    )
                )
                Unit
            }
        }
    }
}
