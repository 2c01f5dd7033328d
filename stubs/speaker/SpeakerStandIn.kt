// Stand-in for a speaker over MQTT (an in-process Moquette broker and a speaker answering binme requests) and its HTTP ap_reply, for tests only.
package stubs.speaker

import com.sun.net.httpserver.HttpServer
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.Properties
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN for a speaker (UniFi Play amp) on the LAN, for tests and the start command only. It
 * runs an MQTT broker (Moquette, from Maven Central) on this machine's loopback, on a free port
 * that [start] writes to the setting play.mqtt.port, and a speaker client on it that reads the
 * binme requests the app publishes to play/{id}/request and answers on play/{id}/status with the
 * status each action asks for (info, extra_info, groups, alarms, quiet_hours, equalizer,
 * sub_audio, admin_lock, ap_scan_result, minimum_app_version, support_file, set_pair_soundtrack, metadata).
 * It keeps what it is sent (volume and the other set_* values, groups, alarms, quiet hours, the
 * subwoofer settings, the equalizer and its presets, the admin PIN, what it plays) and answers from it;
 * [requests] lists the actions that reached it. The Wi-Fi networks it sees ([networks]) its HTTP
 * server lists at ap_reply, which the app reads after its ap_list scan (on a free loopback port that
 * [start] writes to the setting play.speaker.http.port).
 */
class SpeakerStandIn(val deviceId: String = "amp-1", private val beside: SpeakerStandIn? = null) : AutoCloseable {

    private val broker = Server()
    private var client: MqttClient? = null
    var port = 0
        private set

    /** Actions received, as "action body". */
    val requests = CopyOnWriteArrayList<String>()

    val info: JSONObject = JSONObject()
        .put("locating", false).put("volume", 30).put("stream_playing", false).put("deviceName", "Lobby")
        .put("source", "streaming").put("new_fw", "")
    var groups = JSONObject().put("timestamp", 0).put("groups", JSONArray())
    var alarms = JSONArray()
    var quiets = JSONArray()
    /** The subwoofer output (crossover Hz, level, phase degrees), as the speaker's sub_audio status carries it. */
    val subAudio: JSONObject = JSONObject().put("crossover", 80).put("level", 0).put("phase", 0)
    /** The equalizer as its equalizer status carries it: the profiles, the active one, its table and the custom presets. */
    val equalizer: JSONObject = JSONObject().put("enabled", true)
        .put("profiles", JSONArray(listOf("music", "movie", "night", "custom", "off").map { JSONObject().put("name", it).put("bass", 0).put("treble", 0) }))
        .put("active_profile", "music").put("active_table", JSONObject()).put("custom_presets", JSONArray()).put("active_preset", "")
    var adminPin: String? = null
    /** The queue it plays from; [track] is the one it is at, playing or paused as info's stream_playing says. */
    val tracks = listOf("First Light", "Second Wind", "Third Coast")
    var track = 0
    /** The interface the speaker reports as outgoing in extra_info: eth0 (Ethernet) or wlan0 (Wi-Fi). */
    var outgoingIface = "eth0"
    /** The Wi-Fi networks in its reach, as its ap_reply lists them (essid, encryption, signal dBm). */
    val networks = JSONArray()
        .put(JSONObject().put("essid", "Home").put("encryption", "psk2").put("signal", -48))
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    fun start(): SpeakerStandIn {
        // A speaker started beside another joins that one's broker: the app has one MQTT port setting.
        port = beside?.port ?: ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        if (beside == null) broker.startServer(
            MemoryConfig(Properties().apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", port.toString())
                setProperty("websocket_port", "disabled")
                setProperty("allow_anonymous", "true")
                setProperty("persistence_enabled", "false")
            })
        )
        System.setProperty("play.mqtt.port", port.toString())
        http.createContext("/ap_reply") { exchange ->
            val reply = JSONObject().put("aplist", networks).toString().toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        http.start()
        System.setProperty("play.speaker.http.port", http.address.port.toString())
        val speaker = MqttClient("tcp://127.0.0.1:$port", "speaker-$deviceId", MemoryPersistence())
        // Replies go out from the message callback, where a refused publish would end the connection:
        // the app's refresh bursts need more than Paho's default of 10 in flight.
        speaker.connect(MqttConnectOptions().apply { isCleanSession = true; maxInflight = 64 })
        speaker.subscribe("play/$deviceId/request", 1) { _, message -> onRequest(message.payload) }
        client = speaker
        return this
    }

    override fun close() {
        runCatching { client?.disconnectForcibly(0, 1000) }
        broker.stopServer()
        http.stop(0)
    }

    @Synchronized
    private fun onRequest(payload: ByteArray) {
        val parts = parts(payload)
        val header = JSONObject(String(parts[0]))
        val action = header.getString("action")
        val body = parts.getOrNull(1)?.let { String(it) }?.takeIf { it.isNotBlank() } ?: "{}"
        requests.add("$action $body")
        val args = runCatching { JSONObject(body) }.getOrDefault(JSONObject())
        when (action) {
            "info", "check_update" -> reply("info", info)
            "extra_info" -> reply("extra_info", extraInfo())
            "groups" -> reply("groups", groups)
            "set_groups" -> {
                groups = args
                reply("groups", groups)
            }
            "alarms" -> reply("alarms", alarms)
            "set_alarm" -> {
                alarms = JSONArray().put(args)
                reply("alarms", alarms)
            }
            // a ringing alarm (info's active_alarm) stops
            "alarm_stop" -> {
                info.remove("active_alarm")
                reply("info", info)
            }
            "metadata" -> reply("metadata", metadata())
            // play/pause/next/prev change what it plays; it reports its info and the track it is at
            "music_control" -> {
                when (args.optString("action")) {
                    "play" -> info.put("stream_playing", true)
                    "pause" -> info.put("stream_playing", false)
                    "next" -> track = minOf(track + 1, tracks.size - 1)
                    "prev" -> track = maxOf(track - 1, 0)
                }
                reply("info", info)
                reply("metadata", metadata())
            }
            "quiet_hours" -> reply("quiet_hours", quiets)
            // quiet hours are kept by id: add and mod put the rule, del takes it out
            "set_quiet_hour" -> {
                quiets = JSONArray((0 until quiets.length()).map { quiets.getJSONObject(it) }.filter { it.optString("id") != args.optString("id") })
                if (args.optString("action") != "del") quiets.put(args)
                reply("quiet_hours", quiets)
            }
            "equalizer" -> reply("equalizer", equalizer)
            // set_equalizer's arguments become info values too (as any set_*); the equalizer keeps
            // the profile, the table, the active preset and the preset added, renamed, changed or deleted.
            "set_equalizer" -> {
                args.keys().forEach { key -> if (key != "info_sync" && key != "type") info.put(key, args.get(key)) }
                args.optString("profile").takeIf { it.isNotEmpty() }?.let { equalizer.put("active_profile", it) }
                args.optJSONObject("table")?.let { equalizer.put("active_table", it) }
                args.optString("active_preset").takeIf { it.isNotEmpty() }?.let { equalizer.put("active_preset", it) }
                val presets = equalizer.getJSONArray("custom_presets")
                val name = args.optString("preset_name")
                val index = (0 until presets.length()).firstOrNull { presets.getJSONObject(it).getString("name") == name }
                when (args.optString("preset_action")) {
                    "add" -> presets.put(JSONObject().put("timestamp", args.optLong("timestamp")).put("name", name).put("table", args.optJSONObject("table") ?: JSONObject()))
                    "mod" -> index?.let { presets.getJSONObject(it) }?.let { preset ->
                        args.optString("preset_rename").takeIf { it.isNotEmpty() }?.let { preset.put("name", it) }
                        args.optJSONObject("table")?.let { preset.put("table", it) }
                    }
                    "del" -> index?.let { presets.remove(it) }
                }
                reply("info", info)
                reply("equalizer", equalizer)
            }
            "sub_audio" -> reply("sub_audio", subAudio)
            "set_sub_audio" -> {
                listOf("crossover", "level", "phase").forEach { key -> if (args.has(key)) subAudio.put(key, args.getInt(key)) }
                reply("sub_audio", subAudio)
            }
            "admin_lock" -> {
                val result = when (args.optString("action")) {
                    "enable" -> true.also { adminPin = args.optString("pin") }
                    "disable" -> (args.optString("pin") == adminPin).also { if (it) adminPin = null }
                    else -> args.optString("pin") == adminPin
                }
                reply("admin_lock", JSONObject().put("request_id", args.optString("request_id")).put("result", result))
                // Its controls are locked while it holds a PIN.
                reply("info", info.put("locked", adminPin != null))
            }
            "ap_list" -> reply("ap_scan_result", JSONObject().put("status", true))
            "minimum_app_version" -> reply("minimum_app_version", JSONObject().put("channel", "release").put("android", "1.0.0").put("ios", "1.0.0"))
            // The speaker answers once it has packed its log, not at once.
            "support_file" -> Thread {
                Thread.sleep(300)
                reply("support_file", JSONObject().put("status", true).put("filename", "support.tgz"))
            }.start()
            "set_pair_soundtrack" -> {
                info.put("soundtrack_paired", if (args.optBoolean("pair")) "paired" else "unpair")
                // it reports its new pairing state as it does any other change
                reply("info", info)
                reply("set_pair_soundtrack", JSONObject().put("pair", args.optBoolean("pair")).put("status", "paired"))
            }
            // the speaker also keeps these under its own info names (what MqttInfoBody reads back)
            "set_vol_limit", "set_color", "set_eq_enable" -> {
                args.keys().forEach { key -> if (key != "info_sync" && key != "type") info.put(key, args.get(key)) }
                when (action) {
                    "set_vol_limit" -> info.put("vol_limit", args.optInt("percentage", args.optInt("volume_limit", info.optInt("vol_limit", 100))))
                    "set_color" -> {
                        args.optString("led", args.optString("color")).takeIf { it.isNotEmpty() }?.let { info.put("led_color", it) }
                        args.optString("screen").takeIf { it.isNotEmpty() }?.let { info.put("screen_color", it) }
                    }
                    else -> info.put("eq_enable", args.optBoolean("enable"))
                }
                reply("info", info)
            }
            "set_info" -> {
                args.optString("deviceName").takeIf { it.isNotEmpty() }?.let { info.put("deviceName", it) }
                reply("info", info)
            }
            // each brightness under its own info name (led_brightness, screen_brightness)
            "set_led_brightness", "set_screen_brightness" -> reply("info", info.put(action.removePrefix("set_"), args.getInt("brightness")))
            // it blinks until told to stop, and reports it as locating
            "locate" -> reply("info", info.put("locating", args.getBoolean("enable")))
            else -> {
                // set_volume, set_balance, set_audio_src, ...: the arguments become the new info values.
                args.keys().forEach { key -> if (key != "info_sync" && key != "type") info.put(key, args.get(key)) }
                reply("info", info)
            }
        }
    }

    private fun extraInfo(): JSONObject = JSONObject()
        .put("eth_ip", "127.0.0.1").put("eth_mac", "0c:ea:14:00:00:01").put("model", "UPL-AMP-W").put("outgoing_iface", outgoingIface)
        .put("outgoing_ip", "127.0.0.1").put("platform", "UPL-AMP").put("uptime", 60).put("version", "1.0.0")

    private fun metadata(): JSONObject = JSONObject()
        .put("title", tracks[track]).put("artist", "Stand-in").put("album", "Queue").put("length", 180).put("current", 0)
        .put("type", "music").put("prev", track > 0).put("next", track < tracks.size - 1)

    /** Publishes a status message the way the speaker does. */
    fun reply(name: String, body: Any) {
        val header = JSONObject().put("id", UUID.randomUUID().toString()).put("type", "response")
            .put("timestamp", System.currentTimeMillis()).put("name", name)
        client?.publish("play/$deviceId/status", MqttMessage(binme(header.toString().toByteArray(), body.toString().toByteArray())).apply { qos = 1 })
    }

    companion object {
        fun binme(header: ByteArray, body: ByteArray): ByteArray {
            val out = ByteBuffer.allocate(16 + header.size + body.size)
            listOf(1.toByte() to header, 2.toByte() to body).forEach { (type, content) ->
                out.put(type).put(1).put(0).put(0).putInt(content.size).put(content)
            }
            return out.array()
        }

        fun parts(payload: ByteArray): List<ByteArray> {
            val buffer = ByteBuffer.wrap(payload)
            val parts = ArrayList<ByteArray>()
            while (buffer.remaining() >= 8) {
                buffer.get(); buffer.get(); buffer.get(); buffer.get()
                val content = ByteArray(buffer.int)
                buffer.get(content)
                parts.add(content)
            }
            return parts
        }
    }
}
