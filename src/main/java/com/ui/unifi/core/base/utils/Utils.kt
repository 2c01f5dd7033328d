/*
 * Reads the device's user-set name from global settings, which may be null, and wraps a string as
 * an OkHttp request body typed application/json.
 */
package com.ui.unifi.core.base.utils

import android.content.Context
import android.provider.Settings

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

val Context.deviceName: String?
    get() =
        Settings.Global.getString(
            contentResolver,
            Settings.Global.DEVICE_NAME,
        )

fun String.toJsonRequestBody(): RequestBody = this.toRequestBody("application/json".toMediaTypeOrNull())
