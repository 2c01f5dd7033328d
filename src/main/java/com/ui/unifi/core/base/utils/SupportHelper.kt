/*
 * Contract for per-device support pins: whether a pin can be made, reading the stored pin, and
 * creating a new pin from device and app details.
 */
package com.ui.unifi.core.base.utils

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.security.NoSuchAlgorithmException

import org.json.JSONException

interface SupportHelper {
    fun isPinSupported(deviceId: String): Boolean

    fun getPin(deviceId: String): Maybe<PinData>

    @Throws(NoSuchAlgorithmException::class, JSONException::class)
    fun generateNewPin(
        deviceId: String,
        model: String,
        fwVersion: String,
        appVersion: String,
    ): Single<PinData>
}
