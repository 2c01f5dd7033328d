/*
 * Defines what a connection offers: user and system queries, controller install and update, MFA
 * steps, and per-controller DataClients for raw HTTP requests, downloads, posts and websockets.
 * Implementations hand out DataClients through getDataClient or getDirectClient, and
 * BaseConnection derives its system data from one of them. Connection events go to an optional
 * listener as values of the sealed ConnectionEvent type.
 */
package com.ui.unifi.core.base.net.client

import com.ui.unifi.core.base.net.client.http.models.UnadoptedOsDevices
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface Connection {

    /**
     * Request transport for one controller. Most calls take a path, a method, an optional JSON
     * body and optional headers, and differ in how they return the result.
     */
    interface DataClient : WsClient {
        /**
         * Progress values from download, holding the total size and the bytes received so far,
         * both as Int.
         */
        data class DownloadProgress(val totalBytes: Int, val bytesDownloaded: Int)

        fun download(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>, byteChannel: WritableByteChannel): Flowable<DownloadProgress>
        /**
         * fetch yields the raw body bytes, fetchIgnoreResult only completion or error, and
         * fetchResponse an ApiResponse.
         */
        fun fetch(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Single<ByteArray>
        fun fetchIgnoreResult(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Completable
        fun fetchResponse(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Single<ApiResponse>
        fun getController(): UcoreController
        fun getMediaStreamController(): MediaStreamController

        /**
         * Opens an [ObservableWebSocket] on [path]
         */
        fun observableWebSocket(path: String, extraBinme: Boolean = false, pingIntervalTime: Long = 30): Single<ObservableWebSocket> =
                ObservableWebSocket.open(this, path, extraBinme, pingIntervalTime)

        companion object {
            /**
             * Converts the headers and always sets "x-client-platform" to [PLATFORM]
             *
             * @param headers the headers
             * @return prepared headers map
             */
            fun prepareRequestHeaders(headers: Map<String, HeaderValue>?): Map<String, JsonElement> =
                    mutableMapOf<String, JsonElement>().apply {
                        // Caller headers are converted first, so the platform entry written next
                        // replaces any caller value under that key. Null headers give a map
                        // holding only x-client-platform.
                        headers?.let { putAll(Serialization.convertHeaders(it)) }
                        this["x-client-platform"] = JsonPrimitive(PLATFORM)
                    }
        }

        /**
         * Sends raw bytes with an explicit content type instead of a JSON body and returns the
         * response bytes.
         */
        fun post(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): Single<ByteArray>

        /**
         * Post a byte array without reading the result
         */
        fun postIgnoreResult(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): Completable
    }


    /**
     * BaseConnection decodes this from GET /api/users/self on every call.
     */
    fun getUser(): Single<User>

    /**
     * Get a list of controllers
     */
    fun getControllers(): Single<List<UcoreController>>

    /**
     * Get a list of applications
     */
    fun getApps(): Single<List<UcoreController>>

    /**
     * Start installation of a controller
     */
    fun installController(controller: ControllerType): Completable

    /**
     * Start update of a controller
     */
    fun updateController(controller: ControllerType): Completable

    /**
     * Get a client for controller specific requests.
     */
    fun getDataClient(type: ControllerType): Single<out DataClient>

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

    fun connect(): Flowable<Boolean>

    /**
     * BaseConnection answers with a fresh request, unlike the cached reads behind getApps and
     * getControllers.
     */
    fun getSystemInfo(): Single<SystemInfo>

    fun observeSystemInfo(): Flowable<SystemInfo>

    /**
     * Declared nullable, so callers must handle null even though BaseConnection returns a stream.
     */
    fun observeUnadoptedOsDevices(): Flowable<List<UnadoptedOsDevices>>?

    fun getAnonymousDeviceId(): Maybe<String>

    /**
     * Set the unstacked state of a console
     */
    fun updateUnstackedConsole(mac: String): Completable

    /**
     * Polls the MFA login state; the next two resend a code by id and method, or the push prompt.
     */
    fun mfaPollLogin(): Single<MfaPollResponse>

    fun mfaResendCode(id: String, method: String): Completable

    fun mfaResendPushPrompt(): Completable

    /**
     * Sealed, so its subtypes must sit in this module and package, and listeners can match them
     * exhaustively.
     */
    sealed interface ConnectionEvent
    /**
     * A fun interface, so a lambda can serve as the listener passed to BaseConnection.
     */
    fun interface ConnectionEventListener {
        fun onConnectionEvent(event: ConnectionEvent)
    }
}
