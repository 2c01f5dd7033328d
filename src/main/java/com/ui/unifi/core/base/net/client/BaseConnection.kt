/*
 * Implements the shared part of Connection on top of a DataClient that subclasses supply. System
 * info comes from GET /api/system, and each response is stored per device id as raw JSON, together
 * with its anonymous id. Reads of apps, controllers and the anonymous id race one memoized request
 * against that stored copy. A single shared websocket on /api/ws/system folds incremental updates
 * into a running SystemInfo for observers.
 */
package com.ui.unifi.core.base.net.client

import com.ui.unifi.core.base.net.client.http.models.SystemInfo
import com.ui.unifi.core.base.net.client.http.models.SystemInfoUpdate
import com.ui.unifi.core.base.net.client.http.models.UnadoptedOsDevices
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.UcoreController
import com.ui.unifi.core.base.net.models.user.User
import com.ui.unifi.core.base.utils.Serialization
import com.ui.unifi.core.base.utils.reactivex.mapNotNull
import com.ui.unifi.core.base.utils.reactivex.onErrorRetryCache
import com.ui.unifi.core.storage.UcoreStorage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import logging.AppLogger

/**
 * Platform value that prepareRequestHeaders writes into the x-client-platform header.
 */
const val PLATFORM: String =
"ucore-android"

/**
 * Decodes as UTF-8, using the backing array when present, otherwise copying the remaining bytes
 * out, which advances the position.
 */
internal fun ByteBuffer.getString(): String =
        String(if (hasArray()) array() else ByteArray(remaining()).also { this@getString.get(it) }, Charsets.UTF_8)

/**
 * A [Connection] base implementation. It caches the system response, including the anonymous
 * device id, and exposes system info.
 */
internal abstract class BaseConnection(
    private val deviceId: String?,
    private val storage: UcoreStorage,
    private val connectionEventListener: Connection.ConnectionEventListener?,
) : Connection {

    // Built once on first use, so all readers of systemInfoCached share one request.
    private val cachedSystemRequest by lazy {
        requestSystemInfo().onErrorRetryCache()
    }

    // The socket opens on first subscription, and share() lets current subscribers use it
    // together. doFinally closes it when the stream ends or is cancelled. scan emits an empty
    // SystemInfo() before any update, and late subscribers see only later states.
    private val systemInfoObservable: Flowable<SystemInfo> by lazy {
        coreDataClient
            .flatMap { it.observableWebSocket("/api/ws/system", true) }
            .flatMapPublisher { webSocket ->
                webSocket
                    .data()
                    .doFinally { webSocket.close() }
                    .mapNotNull { data ->
                        try {
                            Serialization.json.decodeFromString<SystemInfoUpdate>(data.getString())
                        } catch (e: Exception) {
                            AppLogger.error(e, "Error while parsing SystemInfoUpdate")
                            // Null makes mapNotNull drop the frame, so a malformed message is
                            // logged without ending the stream.
                            null
                        }
                    }
                    // each update is applied on top of the previously known system info
                    .scan(SystemInfo()) { systemInfo, systemInfoUpdate -> systemInfo.update(systemInfoUpdate) }
                    .onBackpressureLatest()
            }
            .share()
    }

    // Persists the undecoded text; without a device id nothing is kept.
    private fun cacheSystemResponse(systemResponse: String) {
        if (deviceId == null) return
        storage.storeSystemResponse(deviceId, systemResponse)
    }

    // Decodes the stored response on the io scheduler, completing empty when there is no device id
    // or nothing stored.
    private fun getCachedSystemResponse(): Maybe<SystemInfo> {
        return Maybe
            .fromCallable<SystemInfo> {
                val response = deviceId?.let(storage::getSystemResponse) ?: return@fromCallable null
                Serialization.json.decodeFromString<SystemInfo>(response)
            }
            .subscribeOn(Schedulers.io())
    }

    // Builds a new merge on each access; whichever source emits first wins, an error from either
    // ends it, and two empty sources make firstOrError fail with NoSuchElementException.
    private val systemInfoCached: Single<SystemInfo>
        get() = Maybe.merge(cachedSystemRequest.toMaybe(), getCachedSystemResponse()).firstOrError()

    // Fresh request on each call; the raw text is stored before decoding, the anonymous id after.
    private fun requestSystemInfo(): Single<SystemInfo> {
        return coreDataClient
            .flatMap { it.fetch("/api/system", RequestMethod.GET, null, null) }
            .map { it.decodeToString() }
            .doOnSuccess { cacheSystemResponse(it) }
            .map { Serialization.json.decodeFromString<SystemInfo>(it) }
            .doOnSuccess { storeAnonymousDeviceId(it) }
    }

    // save anonymous device id
    private fun storeAnonymousDeviceId(systemInfo: SystemInfo) {
        // Both the device id and the response's anonymous id must be present, or nothing is
        // stored.
        if (deviceId == null) return
        val anonymousDeviceId = systemInfo.anonymousDeviceId ?: return
        storage.storeAnonymousDeviceId(deviceId, anonymousDeviceId)
    }

    abstract val coreDataClient: Single<Connection.DataClient>

    // Completes empty when the system info has no anonymous id, since fromCallable treats null as
    // empty.
    override fun getAnonymousDeviceId(): Maybe<String> {
        return systemInfoCached.flatMapMaybe { systemInfo ->
            Maybe.fromCallable { systemInfo.anonymousDeviceId }
        }
    }

    override fun getUser(): Single<User> {
        return coreDataClient
            .flatMap { it.fetch("/api/users/self", RequestMethod.GET, null, null) }
            .map { Serialization.json.decodeFromString<User>(it.decodeToString()) }
    }

    override fun observeSystemInfo(): Flowable<SystemInfo> = systemInfoObservable

    // A missing device list becomes an empty list, so the stream never emits null.
    override fun observeUnadoptedOsDevices(): Flowable<List<UnadoptedOsDevices>> {
        return observeSystemInfo().map { it.unadoptedUniFiOSDeviceList ?: emptyList() }
    }

    // Skips the memoized request and stored copy, so every call queries again.
    override fun getSystemInfo(): Single<SystemInfo> {
        return requestSystemInfo()
    }

    override fun getApps(): Single<List<UcoreController>> {
        return systemInfoCached.map { it.apps.apps }
    }

    override fun getControllers(): Single<List<UcoreController>> {
        return systemInfoCached.map { it.apps.controllers }
    }

    //Get All Controllers List
    fun getAllControllers(): Single<List<UcoreController>> {
        // Flattens apps then controllers from a fresh request, e.g. apps [A] and controllers [B,
        // C] give [A, B, C].
        return getSystemInfo().map { it.apps }
            .map { listOf(it.apps, it.controllers).flatten() }
    }

    // POSTs to a path built from controllerName and ignores the body; updateController works the
    // same way.
    override fun installController(controller: ControllerType): Completable {
        return coreDataClient.flatMapCompletable {
            it.fetchIgnoreResult(
                "/api/applications/${controller.controllerName}/install",
                RequestMethod.POST,
                null,
                null
            )
        }
    }

    override fun updateController(controller: ControllerType): Completable {
        return coreDataClient.flatMapCompletable {
            it.fetchIgnoreResult(
                "/api/controllers/${controller.controllerName}/update",
                RequestMethod.POST,
                null,
                null
            )
        }
    }

    // JsonPrimitive quotes and escapes the mac, e.g. aa:bb becomes {"mac":"aa:bb"}; the returned
    // bytes are discarded.
    override fun updateUnstackedConsole(mac: String): Completable {
        return coreDataClient
            .flatMapCompletable {
                it.fetch(
                    "/api/stackable/update-unstacked-console",
                    RequestMethod.POST,
                    "{\"mac\":${JsonPrimitive(mac)}}",
                    null
                ).ignoreElement()
            }
    }

    // Does nothing when no listener was given.
    fun notifyConnectionEventListener(event: Connection.ConnectionEvent) {
        connectionEventListener?.onConnectionEvent(event)
    }
}
