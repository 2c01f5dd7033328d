/*
 * Defines the app's navigation destinations as one closed set of Screen subtypes, each handing a
 * route string to the Destination contract. Screens without arguments are objects with fixed
 * routes. Parameterized screens keep a template with {placeholder} segments, either as a companion
 * route constant or in the object's own route. Callers build concrete routes through createRoute
 * methods, which fill placeholders with String.replace and URL-encode Wi-Fi names where they
 * appear.
 */
package com.ui.unifi.play.navigation

import model.DeviceModel
import com.squareup.moshi.JsonClass
import androidx.compose.runtime.internal.StabilityInferred
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@StabilityInferred(parameters = 1)
sealed class Screen(override val route: String) : Destination {

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class Home(val consoleId: String) : Screen(route) {
        companion object {
            const val route = "home/{consoleId}"
        }
    }

    @StabilityInferred(parameters = 1)
    object LandingChooseSpace : Screen(
        route = "landingChooseSpace"
    )

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class LandingNameSpace(val consoleId: String) : Screen(
        route = route,
    ) {
        companion object {
            const val route = "landingNameSpace/{consoleId}"
        }
    }

    @StabilityInferred(parameters = 1)
    data object Welcome : Screen(
        route = "welcome"
    )

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class DeviceDetail(val deviceId: String) : Screen(
        route = route
    ) {
        companion object {
            const val route = "device/{deviceId}"
        }
    }

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class DeviceRename(val deviceId: String, val deviceName: String) : Screen(route) {
        companion object {
            const val route = "deviceRename/{deviceId}/{deviceName}"
        }
    }

    @StabilityInferred(parameters = 1)
    data object SetupNoDevicesFound: Screen(
        route = "setupNoDevicesFound"
    )

    @StabilityInferred(parameters = 1)
    object SetupStandaloneDevice: Screen(
        route = "setupStandaloneDevice"
    )

    @StabilityInferred(parameters = 1)
    object SelectSetupStandaloneDevice: Screen(
        route = "selectSetupStandaloneDevice"
    )

    @StabilityInferred(parameters = 1)
    data object SearchingDevice: Screen(
        route = "searchingDevice"
    )

    @StabilityInferred(parameters = 1)
    object ConnectToSpotify : Screen(
        route = "connectToSpotify"
    )

    @StabilityInferred(parameters = 1)
    data object ConnectToSoundtrack : Screen(
        route = "connectToSoundtrack"
    )

    /**
     * The code argument sits in the query part of the template rather than in a path segment.
     */
    @StabilityInferred(parameters = 1)
    data object SoundtrackPairingCodeCallback : Screen(
        route = "soundtrackPairingCodeCallback?code={code}",
    )

    /**
     * Every device attribute is a query placeholder, filled only through createRoute below.
     */
    @StabilityInferred(parameters = 1)
    data object DiscoveredDeviceDetail : Screen(
        route = "discoveredDevice?type={type}&model={model}&name={name}&mac={mac}&version={version}"
    ) {
        /**
         * Intended values for the {type} placeholder passed to createRoute.
         */
        const val TYPE_NEW_DEVICE: String = "new"
        const val TYPE_RECONNECT_DEVICE: String = "reconnect"

        /**
         * Chains one replace per placeholder on the template. Values go in as given, without
         * encoding, and the model contributes its name property.
         */
        fun createRoute(type: String, model: DeviceModel, name: String, mac: String, version: String?): String {
            return route
                .replace("{type}", type)
                .replace("{model}", model.name)
                .replace("{name}", name)
                .replace("{mac}", mac)
                .replace("{version}", version.toString())
        }
    }

    @StabilityInferred(parameters = 1)
    data object SelectWiFi: Screen("selectWiFi/{deviceId}?ssid={ssid}&strength={strength}") {
        /**
         * Example: deviceId "a1", ssid "Cafe & Bar", strength 3 gives
         * "selectWiFi/a1?ssid=Cafe+%26+Bar&strength=3". Encoding keeps the ampersand and spaces
         * from splitting the query.
         */
        fun createRoute(deviceId: String, ssid: String, strength: Int): String {
            val encodedSsid = URLEncoder.encode(ssid, StandardCharsets.UTF_8.toString())

            return route
                .replace("{deviceId}", deviceId)
                .replace("{ssid}", encodedSsid)
                .replace("{strength}", strength.toString())
        }
    }

    @StabilityInferred(parameters = 1)
    data object WifiPasswordInput : Screen("wifiPasswordInput/{ssid}") {
        /**
         * The SSID fills a path segment, so encoding turns "/" into %2F and keeps the name as one
         * segment.
         */
        fun createRoute(ssid: String): String {
            val encodedSsid = URLEncoder.encode(ssid, StandardCharsets.UTF_8.toString())

            return route.replace("{ssid}", encodedSsid)
        }
    }

    @StabilityInferred(parameters = 1)
    data object WirelessSetupPasswordInput : Screen("wirelessSetupPasswordInput?ssid={ssid}") {
        /**
         * A null SSID becomes an empty value, giving "wirelessSetupPasswordInput?ssid=". Any other
         * SSID is URL-encoded as in the other Wi-Fi screens.
         */
        fun createRoute(ssid: String? = null): String {
            val encodedSsid = ssid?.let {
                URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
            } ?: ""

            return route.replace("{ssid}", encodedSsid)
        }
    }

    @StabilityInferred(parameters = 1)
    data object WirelessSetupSelectWifi: Screen("wirelessSetupSelectWifi")

    @StabilityInferred(parameters = 1)
    data object WirelessSetupWifiInput: Screen("wirelessSetupWifiInput")

    @StabilityInferred(parameters = 1)
    data class SelectConsole(val initialStatus: InitialStatus) : Screen(route) {
        companion object {
            const val route = "selectConsole?initialStatus={initialStatus}"
        }

        /**
         * Values meant for the initialStatus query placeholder of the route.
         */
        enum class InitialStatus { DEFAULT, NO_CONSOLE, FETCH_ERROR }
    }

    @StabilityInferred(parameters = 1)
    data object WifiInput : Screen(
        route = "wifiInput"
    )

    @StabilityInferred(parameters = 1)
    object HomeSetting : Screen(
        route = "HomeSetting"
    )

    @StabilityInferred(parameters = 1)
    object VolumeLimits : Screen(
        route = "VolumeLimits"
    )

    @StabilityInferred(parameters = 1)
    data object Updates : Screen(
        route = "updates"
    )

    @StabilityInferred(parameters = 1)
    data object AdminLock : Screen(
        route = "adminLock"
    )

    @StabilityInferred(parameters = 1)
    data object ShowConnectWifi : Screen(
        route = "ShowConnectWifi"
    )

    @StabilityInferred(parameters = 1)
    data object ReportProblem : Screen(
        route = "reportProblem"
    )

    @StabilityInferred(parameters = 1)
    data object Compliance : Screen(
        route = "compliance"
    )

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class AudioSource(val source: String) : Screen(route) {
        companion object {
            /**
             * Argument key whose text matches the {source} placeholder in the route template.
             */
            const val KEY_ARGUMENTS_SOURCE = "source"
            const val route = "audioSource/{source}"
        }
    }

    /**
     * Unlike the data-class screens, this object fills its template through createRoute.
     */
    @StabilityInferred(parameters = 1)
    data object SpaceRename : Screen(
        route = "renameSpace/{spaceName}"
    ) {
        /**
         * Substitutes the single {spaceName} segment with the name exactly as given.
         */
        fun createRoute(spaceName: String): String {
            return route
                .replace("{spaceName}", spaceName)
        }
    }

}
