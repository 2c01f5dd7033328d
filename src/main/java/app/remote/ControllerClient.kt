/*
 * Holds one shared connection to a console and sends every API call through DataClientCalls,
 * passing the current dataClient. connect first checks on the IO dispatcher that a cached login
 * session exists. If one does, it subscribes to the client's connect stream and stores the
 * subscription in connectJob; if not, it clears all state and reports an UnauthorisedException.
 * clearSession cancels both stored jobs and drops client, dataClient and parser, so client must be
 * set again before the next connect.
 */
package app.remote

import app.action.ActionRequest
import app.callback.ErrorHandler
import app.consent.ui.DispatchFunction
import app.query.SettingsRequest
import app.query.SqlGroup
import app.shortcut.ClickAction
import app.verify.VerifyCaller
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.play.binme.BinmeResponseParser
import com.ui.unifi.play.model.repository.console.datasource.OptionResult
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.utility.Utils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

object ControllerClient : ControllerApi {
    /**
     * connect reads this and does nothing else with it; when it is null, the subscription is null
     * and connectJob ends up null.
     */
    var client: Connection? = null
    /**
     * Every call below except fetchStatus passes this value as it stands, so after clearSession
     * they receive null.
     */
    var dataClient: Connection.DataClient? = null
    var connectJob: B7.c_2? = null
    /**
     * This code only cancels this job, in clearSession, and never assigns it.
     */
    var pendingJob: B7.c_2? = null
    val dispatcher = Mutex()
    var parser: BinmeResponseParser? = null

    /**
     * Runs requestAccessResult on the IO dispatcher, so callers may suspend from any context.
     */
    override suspend fun requestAccess(consoleId: String, type: AccessType, singletons: NotificationSingletons) =
        withContext(Dispatchers.IO) {
            requestAccessResult(consoleId, type, singletons)
        }

    suspend fun connect(
        consoleId: String,
        controllerType: ControllerType,
        singletons: NotificationSingletons,
        type: AccessType
    ) {
        // Cancels the previous subscription before the check below, so a failed session check also
        // leaves no earlier subscription running.
        connectJob?.let { C7.f.cancel(it) }
        // The session counts as valid only when the cached login session is non-null; the read
        // runs on the IO dispatcher.
        val ok = withContext(Dispatchers.IO) { service.readCachedLoginSession() != null }

        if (!ok) {
            timber.log.Timber.e("connectToDataClient(): The login session is expired, so notify UnauthorisedException!")
            // State is reset before the error reaches singletons, so any handler reacting to
            // onError sees no client.
            clearSession()
            singletons.onError(consoleId, type, UnauthorisedException())
        } else {
            val subscription = client?.connect()?.let { emitter ->
                val mapper = DataClientMapper(controllerType)
                q7.c_2.a(Integer.MAX_VALUE, "maxConcurrency")
                val flat = u7.O_2(emitter, mapper, 1)
                // The timer is 25000 milliseconds, that is 25 seconds.
                val timer = k7.h_2.u(25000L, TimeUnit.MILLISECONDS)
                // Emitted values go to a DataClientConsumer and failures go to an ErrorHandler;
                // both are keyed by consoleId and the access type.
                u7.u_2(flat, timer, androidx.media3.extractor.text.a_2(18)).p(
                    DataClientConsumer(type, consoleId, singletons),
                    ErrorHandler(consoleId, controllerType, singletons, type, 29),
                    q7.c_2.c
                )
            }
            // The cast result is stored even when it is null.
            connectJob = subscription as B7.c_2?
        }
    }

    override fun clearSession() {
        connectJob?.let { C7.f.cancel(it) }
        pendingJob?.let { C7.f.cancel(it) }
        client = null; dataClient = null; parser = null
    }

    override suspend fun fetchAll() = DataClientCalls.query(dataClient, DispatchFunction(14))

    override suspend fun syncConfig() = DataClientCalls.queryList(dataClient, DispatchFunction(9))

    /**
     * Takes no dataClient, so it runs whether or not connect has succeeded.
     */
    override suspend fun fetchStatus() = DataClientCalls.queryWithoutClient(VerifyCaller(20))

    override suspend fun fetchSites() = DataClientCalls.queryList(dataClient, DispatchFunction(10))

    override suspend fun fetchPair(id: String, path: String) = DataClientCalls.query(dataClient, PairQuery(id, path, 0))

    override suspend fun fetchHealth() = DataClientCalls.queryList(dataClient, DispatchFunction(8))

    override suspend fun updateGroup(groupId: String, address: String, state: String, path: String) =
        DataClientCalls.query(dataClient, Record(groupId, 1, address, state, path))

    /**
     * getOrThrow rethrows a failed request, unlike fetchDetails and removeDevice, which return the
     * result to the caller.
     */
    override suspend fun renameDevice(deviceId: String, newName: String) {
        val body = Utils.getJsonBodyFromArgs(mapOf("id" to deviceId, "name" to newName))
        DataClientCalls.request(dataClient, OptionResult(body, 3)).getOrThrow()
    }

    override suspend fun fetchDetails(deviceId: String) = DataClientCalls.request(dataClient, OptionResult(deviceId, 1))

    override suspend fun queryByIds(ids: Array<String>, mode: String) =
        DataClientCalls.request(dataClient, SqlGroup(19, mode, ids))

    override suspend fun fetchNetworks() = DataClientCalls.queryList(dataClient, DispatchFunction(15))

    override suspend fun deleteDevice(deviceId: String) {
        DataClientCalls.request(dataClient, OptionResult(deviceId, 4)).getOrThrow()
    }

    override suspend fun removeDevice(deviceId: String) = DataClientCalls.request(dataClient, OptionResult(deviceId, 7))

    override suspend fun fetchClients() = DataClientCalls.queryList(dataClient, DispatchFunction(16))

    /**
     * Sends a body of the form {"ids": [...]}, built from the converted ids string, and logs it
     * before the request.
     */
    override suspend fun autoLinkDone(ids: String) {
        val body = JSONObject()
        val arr = JSONArray(com.bumptech.glide.e.y(ids))
        body.put("ids", arr)
        val raw = body.toString()
        timber.log.Timber.d("[AutoLink] autoLinkDone: jsonBody: $raw")
        DataClientCalls.request(dataClient, OptionResult(raw, 2)).getOrThrow()
    }

    override suspend fun performAction(consoleId: String, source: ActionType, command: ClickAction) {
        // The request result is discarded without getOrThrow, so a failure does not reach the
        // caller.
        DataClientCalls.request(dataClient, ActionRequest(consoleId, source, command, 14))
    }

    override suspend fun fetchAlerts() = DataClientCalls.queryItems(dataClient, DispatchFunction(12))

    override suspend fun updateSetting(id: Long, path: Boolean) =
        DataClientCalls.request(dataClient, SettingsRequest(id, path))

    /**
     * The value goes before email and caption, with 0 as the second argument; updateGroup passes 1
     * in that position.
     */
    override suspend fun updateDevice(id: String, email: String, caption: String, value: String) =
        DataClientCalls.query(dataClient, Record(id, 0, value, email, caption))

    override suspend fun sendBatch(control: String, devices: List<*>) =
        DataClientCalls.request(dataClient, SqlGroup(20, control, devices))

    override suspend fun fetchEvents() = DataClientCalls.query(dataClient, DispatchFunction(11))

    override suspend fun fetchPorts() = DataClientCalls.queryList(dataClient, DispatchFunction(13))

    /**
     * Marks the peer standalone by sending its id with standalone set to true; getOrThrow rethrows
     * a failure.
     */
    override suspend fun setStandalone(peerId: String) {
        val body = Utils.getJsonBodyFromArgs(mapOf("id" to peerId, "standalone" to true))
        DataClientCalls.request(dataClient, OptionResult(body, 6)).getOrThrow()
    }
}
