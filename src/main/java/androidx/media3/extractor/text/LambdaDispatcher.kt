/*
 * Implements several single-method callback interfaces in one class. The kind value, fixed at
 * construction, selects the branch in the methods that switch on it. apply(Any?) casts its input
 * to the type its kind expects and maps it to a result. accept picks a log tag and create picks a
 * registrar. The other overrides ignore kind and forward to one fixed call, so each instance acts
 * as one specific callback.
 */
package androidx.media3.extractor.text

import notifications.NotificationSingletons

import converters.Converter

import android.text.Editable

import androidx.arch.core.util.Function
import androidx.media3.common.text.Cue
import androidx.work.impl.model.WorkSpec

import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.ui.unifi.core.base.net.mqtt.MqttClient
import com.ui.unifi.core.base.net.webrtc.WebRtcClient
import com.ui.unifi.core.base.net.webrtc.WebRtcManager
import com.ui.unifi.core.sso.SsoClientImpl

import components.DependencyContainer

import devices.DeviceStreams

import encoding.TelemetryEncoding

import telemetry.TelemetryEvent

import java.nio.charset.Charset

import logging.LogTag

import actions.ColorToken
import actions.AudioSourceSelectAction
import actions.ErrorLogger

import org.webrtc.EglThread

import streams.StreamConstants

import transformers.Transformer

/** One callback class for many interfaces; [kind] selects which behaviour runs. */
class LambdaDispatcher(@JvmField val kind: Int) :
    NotificationSingletons,
    Function<Any?, Any?>,
    ColorToken,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    AWSIotMqttMessageDeliveryCallback,
    AudioSourceSelectAction,
    Converter,
    Transformer,
    ErrorLogger,
    EglThread.ReleaseMonitor {

    override fun apply(size: CornerSize): CornerSize = MaskableFrameLayout.a(size)

    /**
     * Each kind casts input to a different type, so an object of another type throws
     * ClassCastException. Kinds without a branch, such as 5, 6 or 7, return
     * StreamConstants.DEFAULT without reading input.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> (input as Cue).toSerializableBundle()
        1 -> CuesWithTimingSubtitle.a(input as CuesWithTiming)
        2 -> WorkSpec.a(input as List<*>)
        3 -> (input as DeviceStreams).allDevicesStream
        4 -> (input as DeviceStreams).lastDeviceStream
        8 -> WebRtcManager.mapClient(input as WebRtcClient)
        9 -> SsoClientImpl.mapError(input as Throwable)
        // Kind 17 encodes the event with the shared TelemetryEncoding encoder and then converts
        // the encoded value to UTF-8 bytes, so the result is a byte array.
        17 -> {
            val request = input as TelemetryEvent
            val encoded = TelemetryEncoding.encoder.encode(request)
            encoded.toByteArray(Charset.forName("UTF-8"))
        }
        else -> StreamConstants.DEFAULT
    }

    override fun a(status: AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus) =
        MqttClient.onDeliveryStatus(status)

    /**
     * The value argument is ignored and only kind matters. Kind 20 logs CONTROL_UPDATE and kind 21
     * logs CLIENT_UPDATE. Any other kind, including the ones apply handles, falls back to
     * DATAGRAM_RECEIVED.
     */
    override fun accept(value: Any?) {
        when (kind) {
            20 -> com.bumptech.glide.e.A(LogTag.CONTROL_UPDATE)
            21 -> com.bumptech.glide.e.A(LogTag.CLIENT_UPDATE)
            else -> com.bumptech.glide.e.A(LogTag.DATAGRAM_RECEIVED)
        }
    }

    override fun countLength(charSequence: Editable?): Int = TextInputLayout.b(charSequence)

    /**
     * Kind 19 builds through TransportRegistrar, and every other kind goes to
     * FirebaseInstallationsRegistrar, so an unexpected kind still produces a registrar result.
     */
    override fun create(input: DependencyContainer): Any? = when (kind) {
        19 -> TransportRegistrar.a(input)
        else -> FirebaseInstallationsRegistrar.a(input)
    }

    override fun onRelease(thread: EglThread): Boolean = EglThread.a(thread)

    /**
     * This ignores kind and fails the cast when value is null or not a List.
     */
    override fun test(value: Any?): Boolean = (value as List<*>).isNotEmpty()
}
