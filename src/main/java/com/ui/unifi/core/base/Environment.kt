package com.ui.unifi.core.base

/**
 * Where the outside services live. Every address comes from a setting (a system property), so a
 * build can point the app at any server; [DEFAULT] reads them.
 */
data class Environment(
    val cloudConfigUrl: String,
    val cloudUrl: String,
    val ssoUrl: String,
) {
    companion object {
        /** Base URL of the cloud, cloud config and sign-in services. */
        const val SERVER_URL_SETTING = "play.server.url"

        /** Scheme of the consoles' HTTP API ("https" on real consoles). */
        const val CONSOLE_SCHEME_SETTING = "play.console.scheme"

        /** Port of the MQTT broker on each speaker. */
        const val MQTT_PORT_SETTING = "play.mqtt.port"

        /** Port of the HTTP server on each speaker (the networks it has scanned, ap_reply). */
        const val SPEAKER_HTTP_PORT_SETTING = "play.speaker.http.port"

        /** UDP port the LAN discovery probe is sent to. */
        const val DISCOVERY_PORT_SETTING = "play.discovery.port"

        /** Host the LAN discovery probe is sent to. */
        const val DISCOVERY_HOST_SETTING = "play.discovery.host"

        val serverUrl: String
            get() = System.getProperty(SERVER_URL_SETTING, "http://localhost:8080/").let { if (it.endsWith("/")) it else "$it/" }

        val consoleScheme: String
            get() = System.getProperty(CONSOLE_SCHEME_SETTING, "https")

        val mqttPort: Int
            get() = System.getProperty(MQTT_PORT_SETTING, "1883").toInt()

        val speakerHttpPort: Int
            get() = System.getProperty(SPEAKER_HTTP_PORT_SETTING, "80").toInt()

        val discoveryPort: Int
            get() = System.getProperty(DISCOVERY_PORT_SETTING, "10001").toInt()

        val discoveryHost: String
            get() = System.getProperty(DISCOVERY_HOST_SETTING, "255.255.255.255")

        val DEFAULT: Environment
            get() = Environment(serverUrl + "config/", serverUrl + "cloud/", serverUrl + "sso/")
    }
}
