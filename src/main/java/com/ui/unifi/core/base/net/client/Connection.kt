package com.ui.unifi.core.base.net.client

import P7.f
import Q9.o_2
import com.ui.unifi.core.base.net.client.http.models.MfaPollResponse
import com.ui.unifi.core.base.net.client.http.models.SystemInfo
import com.ui.unifi.core.base.net.message.ApiResponse
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.UcoreController
import com.ui.unifi.core.base.net.models.user.User
import com.ui.unifi.core.base.utils.HeaderValue
import com.ui.unifi.core.base.utils.Serialization
import java.nio.channels.WritableByteChannel
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import k7.b
import k7.h_2
import k7.l_2
import k7.z_2
import kotlinx.serialization.json.d

interface Connection {

    interface DataClient : WsClient {
        /**
         * Progress reported by download, with bytesDownloaded counted against totalBytes.
         */
        data class DownloadProgress(val totalBytes: Int, val bytesDownloaded: Int)

        fun download(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>, byteChannel: WritableByteChannel): h_2<DownloadProgress>
        fun fetch(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): z_2<ByteArray>
        /**
         * Same request shape as fetch, but the response body is dropped.
         */
        fun fetchIgnoreResult(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): b
        /**
         * Same request as fetch, but yields an ApiResponse instead of raw bytes.
         */
        fun fetchResponse(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): z_2<ApiResponse>
        fun getController(): UcoreController
        fun getMediaStreamController(): MediaStreamController

        /**
         * Opens an [ObservableWebSocket] on [path]
         */
        fun observableWebSocket(path: String, extraBinme: Boolean = false, pingIntervalTime: Long = 30): z_2<ObservableWebSocket> =
                ObservableWebSocket.open(this, path, extraBinme, pingIntervalTime)

        companion object {
            /**
             * Converts the headers and always sets "x-client-platform" to [PLATFORM]
             *
             * @param headers the headers
             * @return prepared headers map
             */
            fun prepareRequestHeaders(headers: Map<String, HeaderValue>?): Map<String, d> =
                    f<String, d>().apply {
                        // Null headers are allowed and give a map holding only the platform
                        // header.
                        headers?.let { putAll(Serialization.convertHeaders(it)) }
                        // Set after the caller's headers, so any caller-supplied x-client-platform
                        // is always overwritten.
                        this["x-client-platform"] = o_2(PLATFORM, true)
                    }.c()
        }

        /**
         * Sends a raw body with an explicit contentType, unlike the JSON string body of fetch.
         */
        fun post(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): z_2<ByteArray>

        /**
         * Post a byte array without reading the result
         */
        fun postIgnoreResult(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): b
    }


    fun getUser(): z_2<User>

    /**
     * Get a list of controllers
     */
    fun getControllers(): z_2<List<UcoreController>>

    /**
     * Get a list of applications
     */
    fun getApps(): z_2<List<UcoreController>>

    /**
     * Start installation of a controller
     */
    fun installController(controller: ControllerType): b

    /**
     * Start update of a controller
     */
    fun updateController(controller: ControllerType): b

    /**
     * Get a client for controller specific requests.
     */
    fun getDataClient(type: ControllerType): z_2<out DataClient?>

    /**
     * Get the direct [DataClient]
     */
    @Throws(IllegalAccessException::class)
    fun getDirectClient(): DataClient

    /**
     * Get info about the current connection
     */
    fun getConnectionInfo(): ConnectionInfo


    /**
     * Add certificates for connection
     */
    @Throws(CertificateEncodingException::class)
    fun trustCertificates(certificates: Array<Certificate>)

    fun connect(): h_2<Boolean>

    fun getSystemInfo(): z_2<SystemInfo>

    fun observeSystemInfo(): h_2<SystemInfo>

    /**
     * Can return null instead of a stream, so callers check before subscribing.
     */
    fun observeUnadoptedOsDevices(): h_2<List<UnadoptedDevice>>?

    fun getAnonymousDeviceId(): l_2

    /**
     * Set the unstacked state of a console
     */
    fun updateUnstackedConsole(mac: String): b

    /**
     * The MFA steps: poll until the login completes, resend a code by id and method, or resend the
     * push prompt.
     */
    fun mfaPollLogin(): z_2<MfaPollResponse>

    fun mfaResendCode(id: String, method: String): b

    fun mfaResendPushPrompt(): b

    /**
     * Sealed, so its subtypes must be declared in this module and package.
     */
    sealed interface ConnectionEvent
    /**
     * A fun interface, so a lambda can serve as the listener.
     */
    fun interface ConnectionEventListener {
        fun onConnectionEvent(event: ConnectionEvent)
    }
}
