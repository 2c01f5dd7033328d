// Stand-in for the vendor cloud and a console (HTTP API and WebSocket push on MockWebServer), for tests only.
package stubs.console

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.toByteString
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN for the vendor cloud and a console (console OS + the Play application), for tests and
 * the start command only. One MockWebServer on this machine's loopback answers:
 * - the cloud: GET /cloud/api/devices (the account's consoles: this one, named [name], at this
 *   server, and [otherConsoles] where nothing answers), GET /config/cloudAccessConfig.json;
 * - the console OS: POST /api/auth/login and /api/auth/login/nca (session cookie + CSRF token),
 *   GET /api/system, GET /api/users/self;
 * - the Play application under /proxy/apollo/public/: api/v1/devices (list, PUT rename,
 *   PATCH actions/{action}; POST adopts a speaker it offers for auto-link, which joins its devices,
 *   and api/v1/autolink/done stops offering it), api/v1/groups (list, POST, PUT, DELETE),
 *   api/v1/space (GET, POST), api/v1/devices/types|discovered|fwcheck|adoptionToken,
 *   api/v1/system/status, and a WebSocket on which it pushes a binme DEVICE_* / GROUP_* event
 *   after each change.
 * It keeps what the app sends (devices with their volume, adopted speakers, groups, space name)
 * and answers from it.
 * [start] points the app at it through the settings play.server.url and play.console.scheme.
 */
class ConsoleStandIn : AutoCloseable {

    val server = MockWebServer()
    val consoleId = "console-" + UUID.randomUUID().toString().take(8)
    val ncaToken = "nca-" + UUID.randomUUID()

    /** Requests that reached the stand-in, as "METHOD path body". */
    val requests = CopyOnWriteArrayList<String>()

    var spaceName = "Office"
    /** This console's name, as the cloud lists it and its system info gives it. */
    var name = "Stand-in console"
    /** The account's other consoles the cloud lists, by name: nothing answers at their address. */
    val otherConsoles = mutableListOf<String>()
    private val deadPort = java.net.ServerSocket(0).use { it.localPort }
    val devices = LinkedHashMap<String, JSONObject>()
    val groups = LinkedHashMap<String, JSONObject>()
    /** Speakers the console found on its Wi-Fi and offers for auto-link (api/v1/devices?state=autolink). */
    val autoLinkDevices = LinkedHashMap<String, JSONObject>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    init {
        addDevice("amp-1", "Lobby", "UPL_AMP_W", "0c:ea:14:00:00:01")
    }

    fun addDevice(id: String, name: String, model: String, mac: String): JSONObject {
        val device = JSONObject()
            .put("id", id).put("model", model).put("adopted_at", JSONObject.NULL).put("extraInfo", JSONObject.NULL)
            .put("firmware", "1.0.0").put("hostname", name.lowercase()).put("ip", "127.0.0.1").put("mac", mac)
            .put("name", name).put("parent", JSONObject.NULL).put("shadow", JSONObject.NULL).put("state", "CONNECTED")
            .put("info", JSONObject().put("volume", 30).put("locating", false).put("streamPlaying", false))
        devices[id] = device
        return device
    }

    val host: String get() = "${server.hostName}:${server.port}"

    fun start(): ConsoleStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start()
        System.setProperty("play.server.url", server.url("/").toString())
        System.setProperty("play.console.scheme", "http")
        return this
    }

    override fun close() {
        sockets.forEach { it.close(1000, null) }
        // a push socket the app still holds can keep the server's queue busy past its wait
        runCatching { server.shutdown() }
    }

    private fun json(body: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun envelope(type: String, data: Any) = json(JSONObject().put("err", JSONObject.NULL).put("type", type).put("data", data))

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.path ?: "/"
        val body = request.body.readUtf8()
        requests.add("${request.method} $path $body".trim())
        val route = path.substringBefore('?')
        return when {
            route == "/cloud/api/devices" -> json(JSONArray((listOf(name) + otherConsoles).mapIndexed { i, it -> cloudConsole(i, it) }))
            route == "/config/cloudAccessConfig.json" ->
                json(JSONObject().put("unifiCloudAccess", JSONObject().put("apiUrl", server.url("/cloud/").toString())))
            route.startsWith("/api/auth/login") ->
                json(JSONObject().put("deviceToken", "device-token"))
                    .addHeader("Set-Cookie", "TOKEN=${UUID.randomUUID()}; Path=/")
                    .addHeader("X-CSRF-Token", UUID.randomUUID().toString())
            route == "/api/system" -> json(systemInfo())
            route == "/api/users/self" -> json(JSONObject().put("id", "user-1").put("username", "user"))
            route.startsWith(PLAY) -> play(request.method ?: "GET", route.removePrefix(PLAY), path, body, request)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun play(method: String, route: String, path: String, body: String, request: RecordedRequest): MockResponse {
        val parts = route.split('/')
        return when {
            request.getHeader("Upgrade") == "websocket" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    sockets.add(webSocket)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    sockets.remove(webSocket)
                }
            })

            route == "api/v1/devices" && method == "GET" && path.contains("state=autolink") -> envelope("devices", JSONArray(autoLinkDevices.values))
            route == "api/v1/devices" && method == "GET" -> envelope("devices", JSONArray(devices.values))
            // auto-link: the console adopts the speaker it offered (the body is its id), which joins its devices
            route == "api/v1/devices" && method == "POST" -> {
                val offered = autoLinkDevices[body] ?: return MockResponse().setResponseCode(404)
                offered.put("state", "CONNECTED")
                val device = addDevice(body, offered.getString("name"), offered.getString("platform").replace('-', '_'), offered.getString("mac"))
                    .put("adopted_at", System.currentTimeMillis() / 1000)
                push("DEVICE_CREATED", device)
                envelope("device", device)
            }
            // the app is done with these auto-link speakers: they are no longer offered
            route == "api/v1/autolink/done" -> {
                val ids = JSONObject(body).getJSONArray("ids")
                (0 until ids.length()).forEach { autoLinkDevices.remove(ids.getString(it)) }
                envelope("autolink", "ok")
            }
            route == "api/v1/devices/types" -> envelope("types", JSONArray())
            route == "api/v1/devices/discovered" -> envelope("discovered", JSONArray())
            route == "api/v1/devices/fwcheck" -> envelope("fwcheck", JSONArray())
            route == "api/v1/devices/adoptionToken" -> envelope("adoptionToken", JSONObject().put("token", "adoption-token"))
            route == "api/v1/system/status" -> envelope("status", JSONObject().put("status", "ready"))
            route == "api/v1/space" && method == "GET" -> envelope("space", JSONObject().put("space_name", spaceName))
            route == "api/v1/space" && method == "POST" -> {
                spaceName = JSONObject(body).optString("space_name", spaceName)
                envelope("space", "ok")
            }
            route == "api/v1/groups" && method == "GET" -> envelope("groups", JSONArray(groups.values))
            route == "api/v1/groups" && method == "POST" -> {
                val group = JSONObject(body).put("id", "group-" + UUID.randomUUID().toString().take(8)).put("devices", JSONArray())
                groups[group.getString("id")] = group
                push("GROUP_CREATED", group)
                envelope("group", group)
            }
            parts.size == 4 && parts[2] == "groups" -> {
                val id = parts[3]
                when (method) {
                    "DELETE" -> {
                        groups.remove(id)
                        push("GROUP_DELETED", JSONObject().put("id", id))
                        envelope("group", "ok")
                    }
                    else -> {
                        val group = groups[id] ?: return MockResponse().setResponseCode(404)
                        JSONObject(body).let { update -> update.keys().forEach { group.put(it, update.get(it)) } }
                        push("GROUP_UPDATED", group)
                        envelope("group", group)
                    }
                }
            }
            parts.size == 5 && parts[2] == "groups" && parts[4] == "devices" -> {
                val group = groups[parts[3]] ?: return MockResponse().setResponseCode(404)
                group.put("devices", JSONObject(body).optJSONArray("devices") ?: JSONArray())
                push("GROUP_UPDATED", group)
                envelope("group", "ok")
            }
            parts.size == 4 && parts[2] == "devices" -> {
                val device = devices[parts[3]] ?: return MockResponse().setResponseCode(404)
                when (method) {
                    "DELETE" -> {
                        devices.remove(parts[3])
                        push("DEVICE_DELETED", JSONObject().put("id", parts[3]))
                        envelope("device", "ok")
                    }
                    else -> {
                        JSONObject(body).optString("name").takeIf { it.isNotEmpty() }?.let { device.put("name", it) }
                        push("DEVICE_UPDATED", device)
                        envelope("device", device)
                    }
                }
            }
            parts.size == 6 && parts[2] == "devices" && parts[4] == "actions" -> {
                val device = devices[parts[3]] ?: return MockResponse().setResponseCode(404)
                val args = if (body.isBlank()) JSONObject() else JSONObject(body)
                val info = device.getJSONObject("info")
                args.keys().forEach { info.put(it, args.get(it)) }
                push("DEVICE_UPDATED", device)
                envelope("action", JSONObject().put("id", parts[3]).put("action", parts[5]).put("success", true))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Sends a console push event (a binme message: JSON header part, JSON body part). */
    fun push(event: String, body: JSONObject) {
        val header = JSONObject().put("id", UUID.randomUUID().toString()).put("type", "event").put("event", event)
            .put("timestamp", System.currentTimeMillis())
        val frame = binme(header.toString().toByteArray(), body.toString().toByteArray())
        sockets.forEach { it.send(frame.toByteString()) }
    }

    /** The account's console [i] as the cloud lists it: 0 is this one, at this server. */
    private fun cloudConsole(i: Int, name: String): JSONObject = JSONObject()
        .put("id", if (i == 0) consoleId else "$consoleId-$i").put("owner", true).put("lastConnectionStateChange", System.currentTimeMillis())
        .put("hardwareId", "hw-1").put("name", name).put("mac", "0c:ea:14:ff:ff:%02x".format(i + 1))
        .put("addresses", JSONArray().put(if (i == 0) host else "${server.hostName}:$deadPort")).put("version", "4.0.0").put("isConnected", true).put("isUpdating", false)
        .put("controllers", JSONArray().put(apollo())).put("apps", JSONArray())
        .put("hardware", JSONObject().put("shortname", "UCKG2").put("name", "Cloud Key"))
        .put("ncaToken", ncaToken)
        .put("availableControllers", JSONObject().put("controllers", JSONArray().put("apollo")).put("apps", JSONArray()))
        .put("timezone", "UTC")

    private fun apollo(): JSONObject = JSONObject()
        .put("name", "apollo").put("isConfigured", true).put("isRunning", true).put("isInstalled", true)
        .put("version", "1.0.0").put("state", "active").put("installState", "installed")
        .put("ui", JSONObject().put("baseUrl", "/play/").put("cdnPublicPaths", "/proxy/apollo/public/").put("order", 0))

    private fun systemInfo(): JSONObject = JSONObject()
        .put("name", name).put("deviceId", consoleId).put("mac", "0c:ea:14:ff:ff:01")
        .put("anonymousDeviceId", "anon-$consoleId")
        .put("apps", JSONObject().put("apps", JSONArray()).put("controllers", JSONArray().put(apollo())))

    companion object {
        const val PLAY = "/proxy/apollo/public/"

        /** A binme message: a header part and a body part, each `[type][format=JSON][0][0][len i32]` + content. */
        fun binme(header: ByteArray, body: ByteArray): ByteArray {
            val out = java.nio.ByteBuffer.allocate(16 + header.size + body.size)
            listOf(1.toByte() to header, 2.toByte() to body).forEach { (type, content) ->
                out.put(type).put(1).put(0).put(0).putInt(content.size).put(content)
            }
            return out.array()
        }
    }
}
