/*
 * Routes single-argument callbacks to many different targets. Each instance wraps a bound
 * receiver, and the kind fixed at construction decides in invoke how p0 is cast and which receiver
 * method or state update runs. Most branches return Unit. Kinds 2 and 7 return whatever the
 * suspending call they forward to returns, and kind 21 returns whether a touch event was handled.
 * Shared state flows are changed with compare-and-set retry loops, and longer work is passed to
 * H_2.B as a coroutine object built around the receiver. Kind 10 routes MQTT service bundles to a
 * client's callbacks and tokens, and kind 21 holds the drag logic of a circular quiet-hours dial.
 */
package app.alarm.settings

import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.audio2.AudioControl
import app.client.ClickAction
import app.device2.MqttMessageSaveCoroutine
import app.devices.actions.AmpPersistSuspend
import app.devices.actions.DeviceStateRefreshSuspend
import app.devices.actions.NextActionSuspend
import app.equalizer.EqualizerOption
import app.equalizer.Gain
import app.groups.GroupSyncAction
import app.keys.BigKey
import app.quiet.jobs.EmitListNotice
import app.quiet.jobs.QuietsLoadJob
import app.quiet.presentation.Quiet
import app.quiet.ui.QuietHoursDial
import app.ui.SnackbarParams
import collections.ImmutableLists
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.group.presentation.CreateGroupViewModel
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import java.time.DayOfWeek
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import logging.DebugLogger
import mqtt.AckMode
import mqtt.CallbackStatus
import mqtt.ClientToken
import mqtt.ConnectResult
import mqtt.MqttServiceClient
import mqtt.ParcelMessage
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import overview.OverviewViewModel
import tasks.TaskHolder
import app.continuation.H_2
import app.continuation.Q_2

/** Bound function references; [kind] selects which target is invoked. */
class ActionDispatcher(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        val kind: Int) :
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), ClickAction {

    /**
     * The branch depends only on kind, so the caller must pass p0 of the type that branch casts
     * to, or a ClassCastException is thrown. Kinds 0 to 28 are matched explicitly, and every other
     * kind value falls into the last branch.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast is to a non-null String, so a null p0 throws here before the state is
                // touched.
                val value = p0 as String
                val receiver = receiver

                (receiver as WifiSelectUiState).length.value = value

                return Unit
            }

            1 -> {
                val value = p0 as String
                val receiver = receiver

                (receiver as WifiSelectUiState).create.value = value

                return Unit
            }

            2 -> {
                // p0 is the caller's continuation, so this branch is only correct when invoked
                // from a suspending context.
                val continuation = p0 as Continuation<*>

                val overviewViewModel = receiver as OverviewViewModel

                // The result of load is returned unchanged, so a suspended or completed result
                // reaches the caller as is.
                return OverviewViewModel.load(overviewViewModel, continuation)
            }

            3 -> {
                val mode = p0 as StreamBroadcastingMode
                val createGroupViewModel = receiver as CreateGroupViewModel
                var stateFlow: MutableStateFlow<StreamBroadcastingMode>
                var oldValue: StreamBroadcastingMode
                // This retry loop re-reads the flow and retries until compareAndSet succeeds, so a
                // value written concurrently between the read and the set is never silently
                // overwritten.
                do {
                    stateFlow = createGroupViewModel.uiState
                    oldValue = stateFlow.value
                } while (!stateFlow.compareAndSet(oldValue, mode))
                return Unit
            }

            // Three kinds share one path, so a snackbar shows the same way whichever of them built
            // the reference.
            4, 5, 6 -> {
                val params = p0 as SnackbarParams
                val receiver = receiver as View

                BigKey.showSnackbar(receiver, params)

                return Unit
            }

            7 -> {
                val continuation = p0 as Continuation<*>
                // The continuation goes straight to the held task, and its return value passes
                // back as the result of invoke.
                return (receiver as TaskHolder).task.run(continuation)
            }

            8 -> {
                // A null id is replaced by an empty string, so the route becomes
                // "quiet_select_device?deviceId=" with an empty argument rather than a literal
                // "null".
                val deviceId = p0 as String?

                (receiver as NavController).navigate(
                        "quiet_select_device?deviceId={deviceId}".replace("{deviceId}", deviceId ?: ""))

                return Unit
            }

            9 -> {
                val number = p0 as Number
                val receiver = receiver

                // toInt truncates toward zero, so a value of 2.9 navigates with quietWindDown=2.
                val windDown = number.toInt()
                (receiver as NavController).navigate(
                        "quiet_select_wind_down?quietWindDown={quietWindDown}".replace("{quietWindDown}",
                                windDown.toString()))

                return Unit
            }

            10 -> {
                val bundle = p0 as Bundle
                val client = receiver as MqttServiceClient

                // The whole bundle is logged before any filtering, including bundles meant for
                // other clients.
                DebugLogger.log(bundle.toString())
                val clientHandle = bundle.getString(".clientHandle")
                // Bundles whose handle is missing or differs from this client's handle are
                // ignored, and invoke still returns Unit.
                if (clientHandle != null && clientHandle == client.clientHandle) {
                    val callbackAction = bundle.getString(".callbackAction")
                    if ("connect" == callbackAction) {
                        // A connect bundle requires a pending connect token and throws if there is
                        // none. The session-present flag is stored on the token before it
                        // completes.
                        val token = client.connectToken!!
                        token.connectResult = ConnectResult(bundle.getBoolean("sessionPresent"))
                        client.takeToken(bundle)
                        client.completeAction(token, bundle)
                    } else if ("connectExtended" == callbackAction) {
                        // If the flag is absent, reconnect defaults to false. The server URI may
                        // be null.
                        val reconnect = bundle.getBoolean(".reconnect", false)
                        val serverUri = bundle.getString(".serverURI")

                        // Only callbacks that implement MqttCallbackExtended are told about the
                        // completed connection. Plain callbacks are skipped.
                        for (callback in client.callbacks) {
                            if (callback is MqttCallbackExtended) {
                                callback.connectComplete(reconnect, serverUri)
                            }
                        }
                    } else if ("messageArrived" == callbackAction) {
                        // These lookups sit outside the try block, so a missing messageId or
                        // parcel throws out of invoke instead of being logged.
                        val messageId = bundle.getString("messageId")!!
                        val destinationName = bundle.getString("destinationName")
                        val parcelable = bundle.getParcelable<Parcelable>(".PARCEL")!!
                        val message = parcelable as ParcelMessage
                        try {
                            // In AUTO_ACK mode every callback gets the message first, and the
                            // message id is then saved through MqttMessageSaveCoroutine with the
                            // service database and client handle.
                            if (client.messageAck == AckMode.AUTO_ACK) {
                                for (callback in client.callbacks) {
                                    callback.messageArrived(destinationName, message)
                                }
                                val service = client.mqttService!!
                                val handle = client.clientHandle!!
                                val database = service.f()
                                val ref = Ref.BooleanRef()
                                H_2.B(H_2.b(Q_2.c), null, null,
                                        MqttMessageSaveCoroutine(ref, database, handle, messageId, null), 3)
                            } else {
                                // In any other ack mode the id is attached to the message itself
                                // before the callbacks see it.
                                message.messageId = messageId
                                for (callback in client.callbacks) {
                                    callback.messageArrived(destinationName, message)
                                }
                            }
                        } catch (e: Exception) {
                            // An exception from a callback or the save step is logged and not
                            // rethrown, so the remaining callbacks for that bundle are not
                            // reached.
                            DebugLogger.log(e.toString())
                            client.mqttService!!
                        }
                    } else if ("subscribe" == callbackAction) {
                        client.completeAction(client.takeToken(bundle), bundle)
                    } else if ("unsubscribe" == callbackAction) {
                        client.completeAction(client.takeToken(bundle), bundle)
                    } else if ("send" == callbackAction) {
                        // The token is read from the client's token table by the numeric
                        // .activityToken under the client's lock. A missing key throws on the !!
                        // before the lookup.
                        val token = synchronized(client) {
                            val activityToken = bundle.getString(".activityToken")
                            val tokens = client.tokens
                            tokens.get(activityToken!!.toInt()) as IMqttToken?
                        }
                        client.completeAction(token, bundle)
                    } else if ("messageDelivered" == callbackAction) {
                        // deliveryComplete fires only when a token exists, the status is OK and
                        // the token is a delivery token. Otherwise nothing is reported.
                        val token = client.takeToken(bundle)
                        val status = bundle.getSerializable(".callbackStatus") as CallbackStatus?
                        if (token != null && status == CallbackStatus.OK && token is IMqttDeliveryToken) {
                            for (callback in client.callbacks) {
                                callback.deliveryComplete(token)
                            }
                        }
                    } else if ("onConnectionLost" == callbackAction) {
                        // The exception may be null, and it is passed to every callback as is.
                        val exception = bundle.getSerializable(".exception") as Exception?
                        for (callback in client.callbacks) {
                            callback.connectionLost(exception)
                        }
                    } else if ("disconnect" == callbackAction) {
                        // The handle is cleared first, so any later bundle carrying the old handle
                        // fails the match check and is ignored.
                        client.clientHandle = null
                        val token = client.takeToken(bundle)
                        if (token != null) {
                            (token as ClientToken).complete()
                        }
                        // Callbacks learn of the disconnect through connectionLost with a null
                        // cause.
                        for (callback in client.callbacks) {
                            callback.connectionLost(null)
                        }
                    } else if ("trace" != callbackAction) {
                        client.mqttService!!
                    }
                }

                // Unit is returned for every bundle, whether or not it was handled.
                return Unit
            }

            11 -> {
                // Kinds 11 to 14 forward their argument directly to the matching
                // DeviceDetailViewModel handler with no extra state changes.
                val option = p0 as EqualizerOption
                val receiver = receiver as DeviceDetailViewModel

                receiver.onEqualizerOptionSelected(option)

                return Unit
            }

            12 -> {
                val source = p0 as AudioSource
                val receiver = receiver as DeviceDetailViewModel

                receiver.onAudioSourceSelected(source)

                return Unit
            }

            13 -> {
                val value = p0 as Boolean

                val receiver = receiver as DeviceDetailViewModel
                receiver.onToggleChange(value)

                return Unit
            }

            14 -> {
                val profile = p0 as EqualizerProfile
                val receiver = receiver as DeviceDetailViewModel

                receiver.onEqualizerProfileSelected(profile)

                return Unit
            }

            15 -> {
                val updated = p0 as Gain
                val receiver = receiver as DeviceDetailViewModel

                // A new gain list is built in which the entry with the same band is replaced. For
                // bands [60, 250, 1000] and an update for band 250, only the middle element
                // changes. If no band matches, the list is copied unchanged.
                val iterable = receiver.uiState.value.gains
                // The capacity is the source size when it is a Collection, and 10 otherwise. This
                // only affects preallocation.
                val destination = ArrayList<Gain>(if (iterable is Collection<*>) iterable.size else 10)
                for (gain in iterable) {
                    destination.add(if (gain.band == updated.band) updated else gain)
                }

                // The gains are built from the read uiState but written through mutableUiState's
                // retry loop. Only the gains field of the latest state is replaced.
                val gains = ImmutableLists.copyOf(destination)
                var stateFlow: MutableStateFlow<DeviceDetailUiState>
                var oldValue: DeviceDetailUiState
                do {
                    stateFlow = receiver.mutableUiState
                    oldValue = stateFlow.value
                } while (!stateFlow.compareAndSet(oldValue, oldValue.copy(gains = gains)))

                // This runs after the flow already holds the new gains.
                receiver.applyEqualizer(false)

                return Unit
            }

            16 -> {
                val enabled = p0 as Boolean

                val receiver = receiver as DeviceDetailViewModel

                // The refresh coroutine is handed off, and the local amp copy is then updated
                // immediately without waiting for it.
                H_2.B(
                        receiver.viewModelScope,
                        null,
                        null,
                        DeviceStateRefreshSuspend(receiver, enabled, null),
                        3)

                val ampDevice = receiver.ampDevice
                // Only ledEnabled changes inside info. The rest of ampDevice is copied as is
                // before updateDeviceState runs.
                receiver.ampDevice = ampDevice.copy(info = ampDevice.info.copy(ledEnabled = enabled))

                receiver.updateDeviceState()

                return Unit
            }

            17 -> {
                val enabled = p0 as Boolean

                val receiver = receiver as DeviceDetailViewModel

                // This branch follows the same order as kind 16, with AmpPersistSuspend handed off
                // and autoStandbyEnabled changed locally.
                H_2.B(
                        receiver.viewModelScope,
                        null,
                        null,
                        AmpPersistSuspend(receiver, enabled, null),
                        3)

                val ampDevice = receiver.ampDevice
                receiver.ampDevice = ampDevice.copy(info = ampDevice.info.copy(autoStandbyEnabled = enabled))

                receiver.updateDeviceState()

                return Unit
            }

            18 -> {
                val control = p0 as AudioControl
                val receiver = receiver as DeviceDetailViewModel

                val audioStream = receiver.uiState.value.audioStream
                // With no active audio stream, the control is dropped silently and nothing is
                // handed off.
                if (audioStream != null) {
                    H_2.B(receiver.viewModelScope, null, null,
                            NextActionSuspend(receiver, audioStream, control, null), 3)
                }

                return Unit
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val days = p0 as List<DayOfWeek>
                val receiver = receiver as QuietViewModel
                // The days of every existing quiet period are merged into one set. Duplicates
                // across periods collapse.
                val iterable = receiver.quiets.value
                val list = ArrayList<DayOfWeek>()
                for (quiet in iterable) {
                    list.addAll(quiet.days)
                }
                val conflict = list.toSet()

                // Days already taken by another quiet period
                if (days.any { conflict.contains(it) }) {
                    // On any overlap the notice job is handed off and the edited quiet is left
                    // unchanged. For example, existing periods on MONDAY and TUESDAY reject a
                    // choice of [MONDAY, FRIDAY]. An empty choice never conflicts.
                    H_2.B(receiver.viewModelScope, null, null,
                            EmitListNotice(receiver, days, null), 3)
                    return Unit
                }

                var stateFlow: MutableStateFlow<Quiet>
                var oldValue: Quiet
                do {
                    // When there is no conflict, only the days field of the edited quiet is
                    // replaced, with the same compare-and-set retry.
                    stateFlow = receiver.editedQuiet
                    oldValue = stateFlow.value
                } while (!stateFlow.compareAndSet(oldValue, oldValue.copy(days = days)))

                return Unit
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val days = p0 as List<DayOfWeek>
                val receiver = receiver as QuietViewModel
                // The chosen days are passed to QuietsLoadJob without any conflict check here.
                H_2.B(receiver.viewModelScope, null, null,
                        QuietsLoadJob(receiver, days, null), 3)

                return Unit
            }

            21 -> {
                val event = p0 as MotionEvent
                val receiver = receiver as QuietHoursDial

                // The touch position is taken in view coordinates. The three drag flags and both
                // angles are mutable state held by the dial.
                val position = Offset(event.x, event.y)
                val action = event.action
                val isDraggingRange = receiver.isDraggingRange
                val isDraggingEnd = receiver.isDraggingEnd
                val isDraggingStart = receiver.isDraggingStart
                val endAngle = receiver.endAngle
                val startAngle = receiver.startAngle
                val handled: Boolean

                // Android action codes are used here: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is
                // ACTION_MOVE. On down, all drag flags are reset so only one mode can be chosen by
                // this touch.
                if (action == 0) {
                    isDraggingStart.value = false
                    isDraggingEnd.value = false
                    isDraggingRange.value = false
                    val touchAngle = QuietHoursDial.angleOf(receiver.center(), position)
                    // The hit test is a distance of at most half the handle radius from a handle
                    // centre. The handle at endAngle is tested first, so if both handles overlap
                    // the touch, it wins.
                    val endHandleDistance = abs(QuietHoursDial.distance(position,
                            receiver.handleOffset(endAngle.floatValue)))
                    val handleRadius = receiver.handleRadius
                    // A hit on the endAngle handle sets isDraggingStart and moves endAngle to the
                    // touch. The move branch follows the same pairing.
                    if (endHandleDistance <= handleRadius.floatValue / 2f) {
                        isDraggingStart.value = true
                        endAngle.floatValue = touchAngle
                    } else if (abs(QuietHoursDial.distance(position,
                                    receiver.handleOffset(startAngle.floatValue))) <= handleRadius.floatValue / 2f) {
                        // A hit on the startAngle handle sets isDraggingEnd and moves startAngle
                        // to the touch.
                        isDraggingEnd.value = true
                        startAngle.floatValue = touchAngle
                    } else {
                        // The ring band spans arcRadius plus or minus half the handle radius. With
                        // arcRadius 100 and handleRadius 20, distances from 90 to 110 count.
                        val distanceFromCenter = QuietHoursDial.distance(position,
                                receiver.center())
                        val pointerAngle = QuietHoursDial.angleOf(receiver.center(),
                                position)
                        val arcRadius = receiver.arcRadius
                        // Touch on the arc ring between the two handles drags the whole range
                        if (distanceFromCenter >= arcRadius.floatValue - handleRadius.floatValue / 2f &&
                                distanceFromCenter <= handleRadius.floatValue / 2f + arcRadius.floatValue) {
                            // When endAngle is greater than startAngle, the arc wraps through 0.
                            // With end 300 and start 60, pointer angles of 330 or 30 start a range
                            // drag, but 100 does not.
                            if (endAngle.floatValue > startAngle.floatValue) {
                                if (endAngle.floatValue <= pointerAngle && pointerAngle <= 360f ||
                                        0f <= pointerAngle && pointerAngle <= startAngle.floatValue) {
                                    isDraggingRange.value = true
                                    // The handle angles are stored relative to the touch angle, so
                                    // a move can add them to the new pointer angle and keep the
                                    // arc length fixed.
                                    receiver.endOffset = endAngle.floatValue - touchAngle
                                    receiver.startOffset = startAngle.floatValue - touchAngle
                                }
                            } else {
                                // Otherwise the arc does not wrap, and the pointer must lie
                                // between endAngle and startAngle inclusive.
                                val endAngle2 = endAngle.floatValue
                                if (pointerAngle <= startAngle.floatValue && endAngle2 <= pointerAngle) {
                                    isDraggingRange.value = true
                                    receiver.endOffset = endAngle.floatValue - touchAngle
                                    receiver.startOffset = startAngle.floatValue - touchAngle
                                }
                            }
                        }
                    }
                    // A down event always counts as handled, even when it hit neither a handle nor
                    // the arc.
                    handled = true

                } else if (action != 1) {
                    if (action != 2) {
                        // Events other than down, up and move, such as cancel, are reported as not
                        // handled, and the drag flags stay as they were.
                        handled = false
                    } else {
                        val rotation = receiver.rotation
                        val rotationOffset = receiver.rotationOffset

                        if (isDraggingStart.value) {
                            val angle = QuietHoursDial.angleOf(receiver.center(), position)
                            // The sweep is measured from the pointer forward to startAngle. With
                            // start 20 and angle 10 it is 10, and with angle 30 it is 20 + 360 -
                            // 30 = 350.
                            val sweepAngle = (if (startAngle.floatValue > angle) startAngle.floatValue
                                    else startAngle.floatValue + 360f) - angle
                            endAngle.floatValue = angle

                            // Keep the range between 15° and 330°
                            val adjustedAngle = if (sweepAngle < 15f) (angle + 15f).mod(360f)
                                    else if (!(sweepAngle > 330f)) startAngle.floatValue
                                    else (angle + 330f).mod(360f)
                            // For a sweep of 10, start becomes 10 + 15 = 25. For a sweep of 350,
                            // it becomes (30 + 330) mod 360 = 0. Sweeps from 15 to 330 leave start
                            // unchanged.
                            startAngle.floatValue = adjustedAngle

                            // Rotation follows endAngle snapped to 3.75 steps. For example, 100 /
                            // 3.75 = 26.67 rounds to 27, giving 101.25, which is added to the
                            // stored rotation offset.
                            val snapped = (endAngle.floatValue / 3.75f).roundToInt() * 3.75f
                            rotation.floatValue = rotationOffset.floatValue + snapped

                        } else if (isDraggingEnd.value) {
                            val angle = QuietHoursDial.angleOf(receiver.center(), position)
                            // The sweep is measured from endAngle forward to the pointer. With end
                            // 100 and angle 105 it is 5, so end is pushed back to 105 - 15 = 90.
                            val sweepAngle = if (angle > endAngle.floatValue) (angle - endAngle.floatValue)
                                    else (angle + 360f - endAngle.floatValue)
                            val adjustedAngle = if (sweepAngle < 15f) (angle - 15f).mod(360f)
                                    else if (!(sweepAngle > 330f)) endAngle.floatValue
                                    else (angle - 330f).mod(360f)
                            endAngle.floatValue = adjustedAngle
                            // startAngle follows the pointer directly, while endAngle is only
                            // moved when the sweep leaves the 15 to 330 band.
                            startAngle.floatValue = angle

                            val snapped = (endAngle.floatValue / 3.75f).roundToInt() * 3.75f
                            rotation.floatValue = rotationOffset.floatValue + snapped
                        } else if (isDraggingRange.value) {
                            val angle = QuietHoursDial.angleOf(receiver.center(), position)
                            // Both handles shift by the same pointer angle. With offsets of +40
                            // and -20 and a pointer at 350, end becomes 30 and start becomes 330.
                            endAngle.floatValue = (receiver.endOffset + angle).mod(360f)
                            startAngle.floatValue = (angle + receiver.startOffset).mod(360f)
                            rotation.floatValue = endAngle.floatValue
                            // The offset keeps the part of rotation lost by snapping. For rotation
                            // 100 the snapped value is 101.25, so the offset is -1.25, and a later
                            // snapped handle drag adds it back.
                            rotationOffset.floatValue = rotation.floatValue -
                                    (rotation.floatValue / 3.75f).roundToInt() * 3.75f
                        }
                        // A move is handled even when no drag mode is active.
                        handled = true
                    }

                } else {
                    // On release every drag mode ends, so later moves change nothing until the
                    // next down event picks a mode.
                    isDraggingStart.value = false
                    isDraggingEnd.value = false
                    isDraggingRange.value = false
                    // Snap both handles to 1.25° steps on release
                    endAngle.floatValue = (endAngle.floatValue / 1.25f).roundToInt() * 1.25f
                    // For example, 100.6 / 1.25 = 80.48 rounds to 80, giving 100.0. The hours and
                    // minutes passed on are derived from these snapped angles, not the raw drag
                    // angles.
                    startAngle.floatValue = (startAngle.floatValue / 1.25f).roundToInt() * 1.25f
                    // The endAngle pair is reported first and the startAngle pair second.
                    receiver.onRangeChanged.invoke(QuietHoursDial.hoursOf(endAngle.floatValue),
                            QuietHoursDial.minutesOf(endAngle.floatValue),
                            QuietHoursDial.hoursOf(startAngle.floatValue),
                            QuietHoursDial.minutesOf(startAngle.floatValue))
                    handled = true
                }
                // The touch result is a Boolean, unlike the Unit returned by the other branches.
                return handled
            }

            22 -> {
                // Kinds 22 to 27 forward each registration form change to its own
                // RegisterViewModel handler.
                val value = p0 as String

                (receiver as RegisterViewModel).onNameChange(value)

                return Unit
            }

            23 -> {
                val value = p0 as String

                (receiver as RegisterViewModel).onEmailChange(value)

                return Unit
            }

            24 -> {
                val value = p0 as String

                (receiver as RegisterViewModel).onPasswordChange(value)

                return Unit
            }

            25 -> {
                val value = p0 as Boolean

                val receiver = receiver as RegisterViewModel

                receiver.onTermsAcceptedChange(value)

                return Unit
            }

            26 -> {
                val value = p0 as Boolean

                val receiver = receiver as RegisterViewModel

                receiver.onNewsletterChange(value)

                return Unit
            }

            27 -> {
                val value = p0 as String

                (receiver as RegisterViewModel).onConfirmPasswordChange(value)

                return Unit
            }

            28 -> {
                val groupId = p0 as String
                val receiver = receiver as AllGroupsViewModel

                // Before the update, any pending group is dropped and the group is marked
                // collapsed in expandedGroups.
                receiver.pendingGroup = null
                receiver.expandedGroups.put(groupId, false)

                // updateGroup is called with the id, a null second argument and true.
                receiver.updateGroup(groupId, null, true)

                return Unit
            }

            else -> {
                // Every kind not matched above reaches this branch, so the argument must be a
                // Boolean and the receiver a TorveTorViewModel.
                val value = p0 as Boolean

                val receiver = receiver as TorveTorViewModel

                // The Boolean is handed to GroupSyncAction, and nothing else changes
                // synchronously.
                H_2.B(
                        receiver.viewModelScope,
                        null,
                        null,
                        GroupSyncAction(receiver, value, null),
                        3)

                return Unit
            }
        }
    }
}
