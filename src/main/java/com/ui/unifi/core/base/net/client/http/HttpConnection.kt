/*
 * Connects to one console over its HTTP API on the LAN and hands out data clients whose requests,
 * websockets and MFA calls all wait on one shared sign-in. After sign-in, an interceptor puts the
 * latest CSRF token from any response on each request, and the cookie jar replays every cookie
 * received. TLS accepts a server whose leaf certificate was passed to trustCertificates and
 * otherwise falls back to the platform's check and hostname verification. Blocking work runs on
 * the IO scheduler, and the Rx types are cold, so nothing is sent until a caller subscribes.
 */
package com.ui.unifi.core.base.net.client.http

import com.ui.unifi.core.base.Environment
import com.ui.unifi.core.base.net.client.BaseConnection
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.ConnectionInfo
import com.ui.unifi.core.base.net.client.IWebSocket
import com.ui.unifi.core.base.net.client.IWebSocketListener
import com.ui.unifi.core.base.net.client.MediaStreamController
import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import com.ui.unifi.core.base.net.client.http.models.AuthorizeNcaRequest
import com.ui.unifi.core.base.net.client.http.models.AuthorizeRequest
import com.ui.unifi.core.base.net.client.http.models.MfaPollRequest
import com.ui.unifi.core.base.net.client.http.models.MfaPollResponse
import com.ui.unifi.core.base.net.client.http.models.MfaResendCodeRequest
import com.ui.unifi.core.base.net.exceptions.ApiRequestException
import com.ui.unifi.core.base.net.message.ApiResponse
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.core.base.net.message.SimpleResponseHeader
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.DirectController
import com.ui.unifi.core.base.net.models.devices.UcoreController
import com.ui.unifi.core.base.utils.HeaderValue
import com.ui.unifi.core.base.utils.Serialization
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.storage.UcoreStorage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.tls.OkHostnameVerifier
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * A LAN connection to a console over its HTTP API. It signs in to the console once
 * ([authorize]), with the cloud token or with the account's username and password, and then
 * sends every request with the session cookie and CSRF token it received. The scheme comes from
 * the [Environment.CONSOLE_SCHEME_SETTING] setting; [host] may carry a port.
 */
internal class HttpConnection(
    deviceId: String,
    private val host: String,
    private val macAddress: String?,
    storage: UcoreStorage,
    private val credentials: Credentials,
    connectionEventListener: Connection.ConnectionEventListener? = null,
) : BaseConnection(deviceId, storage, connectionEventListener) {

    /**
     * Decides how authorize signs in: Token posts the sso id and console token to the nca login
     * path, and Password posts username, password and optional two-factor cookie. Only Password
     * supplies the cookie that the MFA calls send.
     */
    sealed interface Credentials {
        data class Token(val ssoId: String, val token: String) : Credentials

        data class Password(
            val username: String,
            val password: String,
            val twoFaCookie: String?,
            val rememberMe: Boolean,
        ) : Credentials
    }

    private val baseUrl = "${Environment.consoleScheme}://$host"

    /**
     * Filled by trustCertificates and read by both the trust manager and the hostname verifier;
     * entries are only ever added.
     */
    private val trustedCertificates = mutableListOf<Certificate>()

    /**
     * Initialising with a null KeyStore gives the platform's default trust store; the first
     * X509TrustManager among the factory's managers is used.
     */
    private val platformTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.first { it is X509TrustManager } as X509TrustManager

    /**
     * Accepts a server whose certificate the caller trusted ([trustCertificates]); any other goes to
     * the platform's check, and a rejected chain comes back as [UntrustedCertificateException].
     */
    private val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            platformTrustManager.checkClientTrusted(chain, authType)

        // Only the leaf, chain[0], is compared against the list. A match returns at once, so the
        // platform check is skipped for that server.
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            if (chain.isNotEmpty() && chain[0] in trustedCertificates) return
            try {
                platformTrustManager.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                // The exception carries the whole presented chain, which can be handed to
                // trustCertificates before a retry.
                throw UntrustedCertificateException(arrayOf<Certificate>(*chain), e)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
    }

    /**
     * Volatile because the interceptor writes it from whichever OkHttp thread handles a response.
     */
    @Volatile
    private var csrfToken: String? = null

    private val cookieJar = object : CookieJar {
        // Keyed by cookie name alone, so a later cookie with the same name replaces the earlier
        // one; domain, path and expiry are not checked, and every request gets all stored cookies.
        private val cookies = ConcurrentHashMap<String, Cookie>()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { this.cookies[it.name] = it }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies.values.toList()
    }

    private val client: OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The sign-in request goes without the header, since no token is known yet; the token
            // from its reply goes on the following requests.
            csrfToken?.let { request.header("X-CSRF-Token", it) }
            val response = chain.proceed(request.build())
            // Any response carrying the header replaces the stored token, so requests always send
            // the most recent one.
            response.header("X-CSRF-Token")?.let { csrfToken = it }
            response
        }
        .pingInterval(30, TimeUnit.SECONDS)
        .sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory, trustManager)
        .hostnameVerifier { hostname, session ->
            session.peerCertificates.firstOrNull() in trustedCertificates || OkHostnameVerifier.verify(hostname, session)
        }
        .build()

    @Volatile
    private var authorized = false

    /** Signs in once; a failure is not kept, so the next request tries again. */
    private val authorization: Completable =
        Completable.defer { if (authorized) Completable.complete() else authorize().doOnComplete { authorized = true } }

    /**
     * Chooses the login path and JSON body from the credentials, posts it and maps the status.
     */
    private fun authorize(): Completable = Completable.fromAction {
        val (path, body) = when (credentials) {
            is Credentials.Token ->
                "/api/auth/login/nca" to Serialization.encode(AuthorizeNcaRequest(credentials.ssoId, credentials.token))

            is Credentials.Password ->
                "/api/auth/login" to Serialization.encode(
                    AuthorizeRequest(
                        username = credentials.username,
                        password = credentials.password,
                        token = credentials.twoFaCookie,
                        rememberMe = credentials.rememberMe,
                        pkceChallenge = "",
                    )
                )
        }
        execute(request(path, RequestMethod.POST, body, null)).use { response ->
            if (response.code == 401 || response.code == 403) throw UnauthorisedException()
            if (!response.isSuccessful) throw apiError(response)
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Both "/api/x" and "api/x" become baseUrl + "/api/x".
     */
    private fun url(path: String): String = when {
        path.startsWith("/") -> baseUrl + path
        else -> "$baseUrl/$path"
    }

    private fun request(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Request =
        request(path, method, jsonBody?.toRequestBody(JSON), headers)

    private fun request(path: String, method: RequestMethod, body: RequestBody?, headers: Map<String, HeaderValue>?): Request {
        val builder = Request.Builder().url(url(path))
        // A JsonPrimitive header value is sent by its content: the string primitive abc goes out
        // as abc, not as the quoted "abc" that toString gives.
        Connection.DataClient.prepareRequestHeaders(headers).forEach { (name, value) ->
            builder.header(name, (value as? JsonPrimitive)?.content ?: value.toString())
        }
        // OkHttp rejects a POST, PUT or PATCH with no body and a GET with one, so a missing body
        // stays null only for GET and is an empty JSON body otherwise.
        val requestBody = body ?: if (method == RequestMethod.GET) null else ByteArray(0).toRequestBody(JSON)
        return builder.method(method.name, requestBody).build()
    }

    private fun execute(request: Request): Response = client.newCall(request).execute()

    /**
     * Reads the whole error body into memory; a missing body becomes an empty array.
     */
    private fun apiError(response: Response): ApiRequestException =
        ApiRequestException(ApiResponse().apply { fill(SimpleResponseHeader(statusCode = response.code), response.body?.bytes() ?: ByteArray(0)) })

    /**
     * Every request waits on the shared sign-in first. A non-2xx status fails the Single, and a
     * 2xx with no body yields an empty array.
     */
    private fun call(request: Request): Single<ByteArray> =
        authorization.andThen(
            Single.fromCallable {
                execute(request).use { response ->
                    if (!response.isSuccessful) throw apiError(response)
                    response.body?.bytes() ?: ByteArray(0)
                }
            }
        ).subscribeOn(Schedulers.io())

    /**
     * Requests of one console application: relative paths go under [prefix], absolute ones to the
     * console itself.
     */
    inner class DataClient(
        private val prefix: String,
        private val controller: UcoreController,
    ) : Connection.DataClient {

        // With prefix "/proxy/<name>/public/", "stat" becomes "/proxy/<name>/public/stat", while
        // "/api/x" is sent as is.
        private fun path(path: String): String = if (path.startsWith("/")) path else prefix + path

        override fun fetch(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Single<ByteArray> =
            call(request(path(path), method, jsonBody, headers))

        override fun fetchIgnoreResult(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Completable =
            fetch(path, method, jsonBody, headers).ignoreElement()

        // Unlike fetch, it does not fail on error statuses; the status and body are handed back in
        // the ApiResponse for the caller to inspect.
        override fun fetchResponse(path: String, method: RequestMethod, jsonBody: String?, headers: Map<String, HeaderValue>?): Single<ApiResponse> =
            authorization.andThen(
                Single.fromCallable {
                    execute(request(path(path), method, jsonBody, headers)).use { response ->
                        ApiResponse().apply {
                            fill(SimpleResponseHeader(statusCode = response.code), response.body?.bytes() ?: ByteArray(0))
                        }
                    }
                }
            ).subscribeOn(Schedulers.io())

        // The whole body is fetched into memory and written to the channel in one go.
        override fun download(
            path: String,
            method: RequestMethod,
            jsonBody: String?,
            headers: Map<String, HeaderValue>,
            byteChannel: WritableByteChannel,
        ): Flowable<Connection.DataClient.DownloadProgress> =
            fetch(path, method, jsonBody, headers).map { bytes ->
                byteChannel.write(ByteBuffer.wrap(bytes))
                // A single progress item with both values set to the byte count, emitted once the
                // write is done.
                Connection.DataClient.DownloadProgress(bytes.size, bytes.size)
            }.toFlowable()

        // Sends the raw bytes with the caller's content type instead of JSON, under the same
        // sign-in and status rules as fetch.
        override fun post(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): Single<ByteArray> =
            call(request(path(path), RequestMethod.POST, body.toRequestBody(contentType.toMediaType()), headers))

        override fun postIgnoreResult(path: String, contentType: String, body: ByteArray, headers: Map<String, HeaderValue>?): Completable =
            post(path, contentType, body, headers).ignoreElement()

        override fun getController(): UcoreController = controller

        override fun getMediaStreamController(): MediaStreamController =
            throw UnsupportedOperationException("Media streams need a WebRTC connection")

        // The socket is opened only after sign-in completes, and pingIntervalTime is not applied
        // here; the client's 30-second ping interval is used instead.
        override fun webSocket(
            path: String,
            listener: IWebSocketListener,
            extraBinme: Boolean,
            pingIntervalTime: Long,
        ): Single<out IWebSocket> = authorization.andThen(
            Single.fromCallable {
                val socket = client.newWebSocket(
                    Request.Builder().url(url(path(path)).replaceFirst("http", "ws")).build(),
                    object : WebSocketListener() {
                        override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen()

                        override fun onMessage(webSocket: WebSocket, bytes: ByteString) =
                            listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()))

                        // Text frames reach the listener as UTF-8 bytes through the same callback
                        // as binary frames.
                        override fun onMessage(webSocket: WebSocket, text: String) =
                            listener.onMessage(ByteBuffer.wrap(text.toByteArray()))

                        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = listener.onClosed()

                        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = listener.onFailure(t)
                    },
                )
                object : IWebSocket {
                    override fun cancel() = socket.cancel()

                    override fun close() {
                        // Closes with the normal-closure status code and no reason.
                        socket.close(NORMAL_CLOSURE, null)
                    }

                    override fun send(data: String) {
                        socket.send(data)
                    }

                    override fun send(data: ByteBuffer) {
                        socket.send(data.toByteString())
                    }
                }
            }
        )
    }

    /**
     * The console's own API, with no path prefix.
     */
    override val coreDataClient: Single<Connection.DataClient> =
        Single.just(DataClient("", DirectController()))

    /**
     * Uses the first controller of the requested type, or DirectController when none matches or
     * the controller lookup fails, since errors become an empty list. The path prefix depends only
     * on the type's controllerName.
     */
    override fun getDataClient(type: ControllerType): Single<out Connection.DataClient> =
        getControllers()
            .onErrorReturnItem(emptyList())
            .map { controllers ->
                val controller = controllers.firstOrNull { it.controllerType == type } ?: DirectController()
                DataClient("/proxy/${type.controllerName}/public/", controller)
            }

    override fun getDirectClient(): Connection.DataClient = DataClient("", DirectController())

    override fun getConnectionInfo(): ConnectionInfo = ConnectionInfo.Http.Local

    /**
     * Takes effect for later TLS handshakes on this connection.
     */
    override fun trustCertificates(certificates: Array<Certificate>) {
        trustedCertificates.addAll(certificates)
    }

    /**
     * Emits true once the sign-in has completed, signing in first if that has not happened yet.
     */
    override fun connect(): Flowable<Boolean> = authorization.andThen(Flowable.just(true))

    /**
     * The request carries the two-factor cookie from Password credentials; the reply is decoded as
     * MfaPollResponse.
     */
    override fun mfaPollLogin(): Single<MfaPollResponse> =
        call(request("/api/auth/mfa/poll", RequestMethod.POST, Serialization.encode(MfaPollRequest(credentials.mfaCookie())), null))
            .map { Serialization.decode<MfaPollResponse>(it) }

    override fun mfaResendCode(id: String, method: String): Completable =
        call(request("/api/auth/mfa/resend", RequestMethod.POST, Serialization.encode(MfaResendCodeRequest(id, credentials.mfaCookie(), method)), null))
            .ignoreElement()

    /**
     * Posts an empty JSON object, after the shared sign-in like every other call.
     */
    override fun mfaResendPushPrompt(): Completable =
        call(request("/api/auth/mfa/push", RequestMethod.POST, "{}", null)).ignoreElement()

    /**
     * Token credentials carry no two-factor cookie.
     */
    private fun Credentials.mfaCookie(): String = (this as? Credentials.Password)?.twoFaCookie ?: ""

    companion object {
        /**
         * Media type for every JSON body built by request.
         */
        private val JSON = "application/json".toMediaType()
        private const val NORMAL_CLOSURE = 1000
    }
}
