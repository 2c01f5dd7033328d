/*
 * Maps an integer selector to a freshly built value each time invoke is called: date formatters,
 * theme objects, enum sizes, a registry, a random AES key, a console list fetched from the cloud,
 * or an alarm. Some selectors only log or read a static property and yield Unit, and three throw
 * instead of returning. Nothing is cached between calls, so callers get a new object per call
 * where one is built.
 */
package app.ui.screens

import app.alarm.Alarm
import app.audio3.DeviceDetailScreenKt
import app.devices.ui.DeviceSection
import model.DeviceModel
import app.ui.card.UpdateNotifications
import app.player.ui.LoginViewModel
import app.registry.Registry
import app.registry.RegistryBuilder
import app.registry.RegistryEntry
import app.remote.DeviceWatcher
import app.remote.UcoreProvider
import com.ui.unifi.play.ucore.data.mapController
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.theme2.AppColors
import app.theme2.DeviceDimens
import logging.AppLogger
import com.ui.unifi.core.base.net.models.devices.ApolloController
import com.ui.unifi.core.base.net.models.devices.Device
import com.ui.unifi.play.LocationReceiver
import com.ui.unifi.play.model.repository.sso.SsoRepository
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.AvailableConsolesData
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.ConsoleLocationData
import com.ui.unifi.play.ucore.data.HardwareData
import com.ui.unifi.play.ucore.data.HomeTab
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import javax.crypto.KeyGenerator

/**
 * Produces the value, factory result or error chosen by [selector].
 */
class ProvidedValueFactory(private val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Selectors 0 through 28 each have their own branch; any other value, negatives included,
        // reaches the else formatter.
        return when (selector) {
            0 -> Unit
            1 -> DeviceModel.create()
            2 -> DateTimeFormatter.ofPattern("MMM d, yyyy")
            3 -> DateTimeFormatter.ofPattern("MMM d")
            // Handles timestamps with milliseconds and an ISO 8601 offset (XXX) in the device's
            // default locale; the next branch drops both the milliseconds and the offset.
            4 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            5 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            6 -> DeviceDimens()
            7 -> AppColors()
            // Selectors 8, 9 and 10 never return; each throws IllegalStateException naming what
            // was not provided.
            8 -> throw IllegalStateException("no NavController provided")
            9 -> throw IllegalStateException("no DialogHostState provided")
            10 -> throw IllegalStateException("no LocalOverlayState provided")
            11 -> {
                AppLogger.log("SelectConsoleScreen: onNavigationClick")
                Unit
            }
            // Branches like this one only read a static property and return Unit; on the JVM the
            // read can cause the owning class to be initialized on first use.
            12 -> {
                val previewState = DeviceDetailScreenKt.previewUiState
                Unit
            }
            // Returns the count of AudioSource constants as an Int, not the constants themselves.
            13 -> AudioSource.entries.size
            14 -> {
                val content = LoginViewModel.content
                Unit
            }
            15 -> HomeTab.entries.size
            16 -> {
                val requestCode = LocationReceiver.requestCode
                Unit
            }
            17 -> SsoRepository.createFormatter()
            18 -> {
                // Builds a Registry from a builder holding one RegistryEntry(6); selector 26
                // builds the same shape as a separate instance.
                val builder = RegistryBuilder(0)
                val entry = RegistryEntry(6)
                builder.entries.add(entry)
                Registry(builder)
            }
            19 -> {
                // Generates a new random 256-bit AES SecretKey on every call; getInstance throws
                // NoSuchAlgorithmException if no provider offers AES.
                val instance = KeyGenerator.getInstance("AES")
                instance.init(256)
                instance.generateKey()
            }
            20 -> {
                val ucore = UcoreProvider.ucore
                // blockingGet waits on the calling thread for the device list, so this branch
                // holds up whichever thread invokes it.
                val devices = ucore.cloudAccess.devices.blockingGet()
                // Turns each Device into one ConsoleEntity, keeping list order; scalar fields are
                // copied as is and nested ones rebuilt.
                devices.map { device: Device ->
                    val id = device.id
                    val owner = device.owner
                    val lastConnectionStateChange =
                        device.lastConnectionStateChange
                    val hardwareId = device.hardwareId
                    val name = device.name
                    val mac = device.mac
                    val addresses = device.addresses
                    val version = device.version
                    val connected = device.isConnected
                    val updating = device.isUpdating
                    val controllers = device.controllers
                    // Keeps only controllers that are ApolloController, the type mapController
                    // takes; three controllers of which one is Apollo yield one controller item.
                    val apolloControllers = ArrayList<ApolloController>()
                    for (element in controllers) {
                        if (element is ApolloController) {
                            apolloControllers.add(element)
                        }
                    }
                    val controllerItems = apolloControllers.map { mapController(it) }
                    val apps = device.apps
                    // Apps pass through the same ApolloController filter and mapController mapping
                    // as controllers.
                    val apolloApps = ArrayList<ApolloController>()
                    for (element in apps) {
                        if (element is ApolloController) {
                            apolloApps.add(element)
                        }
                    }
                    val appItems = apolloApps.map { mapController(it) }
                    val location = device.location
                    // A null location, hardware or availableControllers gives null for the
                    // matching ConsoleEntity field rather than an empty object.
                    val consoleLocationData: ConsoleLocationData? = location?.let { location2 ->
                        ConsoleLocationData(
                            location2.radius, location2.lat, location2.`long`
                        )
                    }
                    val hardware = device.hardware
                    val hardwareData =
                        hardware?.let { hardware2 ->
                            HardwareData(
                                hardware2.shortname,
                                hardware2.subtype,
                                hardware2.name,
                                hardware2.firmwareVersion
                            )
                        }
                    val ncaToken = device.ncaToken
                    val availableControllers =
                        device.availableControllers
                    val availableConsolesData =
                        availableControllers?.let { availableControllers2 ->
                            AvailableConsolesData(
                                availableControllers2.controllers, availableControllers2.apps
                            )
                        }
                    val timezone = device.timezone
                    // Arguments are positional, so their order must match the ConsoleEntity
                    // constructor.
                    ConsoleEntity(
                        id, owner, lastConnectionStateChange, hardwareId, name, mac, addresses, version, connected, updating, controllerItems, appItems, consoleLocationData, hardwareData, ncaToken, availableConsolesData, timezone
                    )
                }
            }
            21 -> {
                AppLogger.log("awaitClose")
                // When the subscription is null nothing is passed to C7.f.cancel; either way the
                // branch returns Unit after logging.
                DeviceWatcher.subscription?.let { C7.f.cancel(it) }
                Unit
            }
            22 -> {
                val tint = UpdateNotifications.readyToUpdateNotifTint
                Unit
            }
            // With Locale.US, 14:05 formats as "02:05 PM"; the fixed locale keeps month names and
            // AM/PM markers in English.
            23 -> DateTimeFormatter.ofPattern("hh:mm a", Locale.US)
            24 -> DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)
            25 -> {
                val defaultIndex = DeviceSection.defaultIndex
                Unit
            }
            26 -> {
                val builder = RegistryBuilder(0)
                val entry = RegistryEntry(6)
                builder.entries.add(entry)
                Registry(builder)
            }
            27 -> {
                // Alarm time is the current hour and minute in the system default time zone, and
                // the id is a random UUID, so each call yields a distinct alarm.
                val now = LocalDateTime.now()
                val id = UUID.randomUUID().toString()
                Alarm(
                    id,
                    "",
                    now.hour,
                    now.minute,
                    "Lunar Chimes",
                    0,
                    "",
                    1814
                )
            }
            28 -> DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)
            else -> {
                // Fallback for every selector below 0 or above 28; formats month, day and 12-hour
                // time in Locale.US.
                DateTimeFormatter.ofPattern(
                    "MMM dd, h:mm a",
                    Locale.US
                )
            }
        }
    }
}
