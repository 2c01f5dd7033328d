package com.ui.unifi.core.storage

/**
 * What the core library keeps between runs: sign-in details, and per console its system response,
 * anonymous device id and support pin.
 */
interface UcoreStorage {
    val ssoEmail: String?
    val ssoPassword: String?
    val ssoUsername: String?
    val ssoId: String?


    fun storeSystemResponse(deviceId: String, response: String)
    fun getSystemResponse(deviceId: String): String?
    fun storeAnonymousDeviceId(deviceId: String, anonymousDeviceId: String)
    fun getAnonymousDeviceId(deviceId: String): String?
    fun storeSupportPin(deviceId: String, pin: String)
    fun getSupportPin(deviceId: String): String?
    fun clear()
}
