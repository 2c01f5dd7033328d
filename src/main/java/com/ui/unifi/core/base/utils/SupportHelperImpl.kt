/*
 * Creates, reports, stores and reads support pins keyed by device id. generateNewPin looks up the
 * device's anonymous id, derives a pin from it, reports a trace carrying the pin and device
 * details, then saves the pin as JSON and emits it. getPin parses that stored JSON back;
 * isPinSupported only checks that an anonymous id exists.
 */
package com.ui.unifi.core.base.utils

import com.ui.unifi.core.base.net.traces.TracesClient
import com.ui.unifi.core.base.net.traces.model.SupportPinPayload
import com.ui.unifi.core.base.net.traces.model.SupportPinTraceBody
import com.ui.unifi.core.base.net.traces.model.TracesBody
import com.ui.unifi.core.base.net.utils.md5
import com.ui.unifi.core.storage.UcoreStorage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

import org.json.JSONException

class SupportHelperImpl constructor(
    private val storage: UcoreStorage,
    private val tracesClient: TracesClient,
) : SupportHelper {
    private val json: StringFormat = Json

    @Throws(JSONException::class)
    private fun getTraceBody(
        pin: String,
        id: String,
        model: String,
        fwVersion: String,
        appVersion: String,
    ): TracesBody =
        TracesBody(
            listOf(
                SupportPinTraceBody
                    .Builder()
                    .setDeviceId(id)
                    .setModel(model)
                    .setFirmwareVersion(fwVersion)
                    .setAppVersion(appVersion)
                    .setPayloadData(SupportPinPayload.Builder().setPin(pin))
                    .build(),
            ),
        )

    // The pin is the first six characters of an MD5 over the anonymous id, time and a random number
    @Throws(NoSuchAlgorithmException::class)
    private fun newPin(
        anonymousId: String,
        now: Long = System.currentTimeMillis(),
        randomInt: Int = SecureRandom().nextInt()
    ): PinData {
        // For example, id "abc", now 1000 and random 7 give "abc10007", and the first six
        // characters of its hash become the pin.
        val pin = anonymousId.plus(now).plus(randomInt).md5().substring(0, 6)
        // Expiry is the creation time plus PIN_EXPIRE_MS, which isExpired then compares against
        // the clock.
        return PinData(pin, PIN_EXPIRE_MS + now)
    }

    private fun storePin(
        deviceId: String,
        pinData: PinData
    ): Completable {
        val pin = json.encodeToString(PinData.serializer(), pinData)
        // The JSON is built at once, but storage is written only when the Completable is
        // subscribed.
        return Completable.fromCallable { storage.storeSupportPin(deviceId, pin) }
    }

    @Throws(NoSuchAlgorithmException::class, JSONException::class)
    override fun generateNewPin(
        deviceId: String,
        model: String,
        fwVersion: String,
        appVersion: String
    ): Single<PinData> {
        // Without an anonymous id no pin can be made, so a failed Single is returned instead of
        // throwing.
        val anonymousId = storage.getAnonymousDeviceId(deviceId) ?: return Single.error(Throwable("Could not access anonymous device id"))
        val pinData = newPin(anonymousId)
        val traceBody = getTraceBody(pinData.pin, anonymousId, model, fwVersion, appVersion)
        // Storing waits for the trace report to complete; a failed report skips storing and the
        // Single errors.
        val reportAndStore = tracesClient.reportTrace(traceBody).andThen(storePin(deviceId, pinData))
        val pinDataSingle = Single.just(pinData)
        return reportAndStore.andThen(pinDataSingle)
    }

    /**
     * Maybe.fromCallable completes empty when storage returns null, so a device with no saved pin
     * yields no value.
     */
    override fun getPin(deviceId: String): Maybe<PinData> =
        Maybe.fromCallable { storage.getSupportPin(deviceId) }.map { json.decodeFromString(PinData.serializer(), it) }

    override fun isPinSupported(deviceId: String): Boolean = storage.getAnonymousDeviceId(deviceId) != null
}
