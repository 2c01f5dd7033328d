package com.ui.unifi.core.base

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.http.HttpConnection
import com.ui.unifi.core.base.net.cloud.CloudClient
import com.ui.unifi.core.sso.SsoClientImpl
import com.ui.unifi.core.sso.SsoConfig
import com.ui.unifi.core.sso.helper.TrustedDeviceHelperImpl
import com.ui.unifi.core.storage.Storage
import com.ui.unifi.core.storage.UcoreStorageImpl
import io.reactivex.rxjava3.core.Completable

/**
 * Entry point of the console library: the account's sign-in client, the cloud's console list and
 * connections to consoles. A remote connection goes to the first address the cloud lists for the
 * console, signed in with the console's cloud token.
 */
class UniFiCore(
    storage: Storage,
    environment: Environment = Environment.DEFAULT,
) {
    val ucoreStorage = UcoreStorageImpl(storage)

    @get:JvmName("ssoClientValue")
    val ssoClient = SsoClientImpl(
        SsoConfig.fromSettings(),
        ucoreStorage,
        null,
        "play",
        "not_set",
        TrustedDeviceHelperImpl(ucoreStorage, false, null),
    )

    val cloudAccess = CloudClient(environment, ucoreStorage)

    fun getSsoClient(): SsoClientImpl = ssoClient

    /** A LAN connection signed in with the console's cloud [token]. */
    fun getDirectConnection(deviceId: String, host: String, macAddress: String, token: String): Connection? =
        HttpConnection(deviceId, host, macAddress, ucoreStorage, HttpConnection.Credentials.Token(ucoreStorage.ssoId ?: "", token))

    /** A LAN connection signed in with the account's username and password. */
    fun getDirectConnection(
        deviceId: String,
        host: String,
        macAddress: String,
        username: String,
        password: String,
        twoFaAuthCookie: String?,
        rememberMe: Boolean,
    ): Connection? {
        if (username.isEmpty() || password.isEmpty()) return null
        return HttpConnection(
            deviceId,
            host,
            macAddress,
            ucoreStorage,
            HttpConnection.Credentials.Password(username, password, twoFaAuthCookie, rememberMe),
        )
    }

    /** A connection to a console known to the cloud; null when the cloud lists no address for it. */
    fun getRemoteConnection(deviceId: String): Connection? {
        val device = cloudAccess.devices.blockingGet().firstOrNull { it.id == deviceId } ?: return null
        val host = device.addresses.firstOrNull() ?: return null
        return HttpConnection(
            deviceId,
            host,
            device.mac,
            ucoreStorage,
            HttpConnection.Credentials.Token(ucoreStorage.ssoId ?: "", device.ncaToken ?: ""),
        )
    }

    fun signOut(): Completable = ssoClient.signOut()
}
