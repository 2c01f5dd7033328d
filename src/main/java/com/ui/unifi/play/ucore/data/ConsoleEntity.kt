/*
 * Describes one console as a Moshi-serializable Room entity: identity, connection state, installed
 * console and app entries, hardware, location and access mode. The companion builds a standalone
 * entry locally, with no server data, and isApplicationAvailable reads that entry's consoles list.
 * Fields declared var (selection, ipAddress, accessType and its update time) can change on an
 * existing instance.
 */
package com.ui.unifi.play.ucore.data

import model.DeviceModel
import com.squareup.moshi.JsonClass
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One class serves as both the JSON shape and the Room row, with id as the primary key.
 */
@JsonClass(generateAdapter = true)
@Entity
data class ConsoleEntity(
    @PrimaryKey
    val id: String,
    val owner: Boolean,
    val lastConnectionStateChange: Long,
    val hardwareId: String,
    val name: String?,
    val mac: String? = null,
    val addresses: List<String>,
    val version: String,
    val isConnected: Boolean,
    val isUpdating: Boolean,
    val consoles: List<UcoreConsoleDataType>? = null,
    val apps: List<UcoreConsoleDataType>? = null,
    val location: ConsoleLocationData? = null,
    val hardware: HardwareData? = null,
    val ncaToken: String? = null,
    val availableConsoles: AvailableConsolesData? = null,
    val timezone: String? = null,
    var isSelected: Boolean? = null,
    var ipAddress: String? = null,
    var accessType: AccessType? = AccessType.CLOUD_ACCESS,
    var accessTypeUpdateTime: Long? = null,
) {
    companion object {
        /**
         * Builds an owned, connected standalone entry stamped with the current time, version
         * 0.0.0, no addresses or apps, and not selected.
         */
        fun getStandaloneConsoleEntity(
            consoleId: String,
            spaceName: String,
        ): ConsoleEntity {
            // The single Play entry is marked installed, configured and running, so
            // isApplicationAvailable(PlayConsoleDataType::class.java) returns true for this
            // entity.
            return ConsoleEntity(
                id = consoleId,
                owner = true,
                lastConnectionStateChange = System.currentTimeMillis(),
                hardwareId = "",
                name = spaceName,
                addresses = emptyList(),
                version = "0.0.0",
                isConnected = true,
                isUpdating = false,
                consoles =
                    listOf(
                        PlayConsoleDataType(
                            isInstalled = true,
                            isConfigured = true,
                            isRunning = true,
                            installState = ConsoleInstallDataState.INSTALLED,
                            state = ConsoleDataState.ACTIVE,
                            ui =
                                ConsoleUiData(
                                    basePath = "/play/",
                                    proxyPath = "/proxy/apollo/public/",
                                    iconPath = "",
                                    fullWidth = null,
                                    order = 0,
                                    assetsPath = "/app-assets/play/",
                                    bundle = null,
                                ),
                        ),
                    ),
                apps = emptyList(),
                hardware =
                    HardwareData(
                        shortname = DeviceModel.STANDALONE.getPrimaryModelCode(),
                        name = spaceName,
                    ),
                isSelected = false,
                accessType = AccessType.STANDALONE_ACCESS,
            )
        }
    }

    // True when the first console entry of the given type is installed, configured and running.
    fun <T : UcoreConsoleDataType> isApplicationAvailable(klass: Class<T>): Boolean {
        // find takes only the first matching entry. A null consoles list or no match falls through
        // the elvis operator to false.
        return (this.consoles?.find { klass.isInstance(it) }?.let {
            // The flags are compared with == true, so a null flag counts as false. For example,
            // installed and configured with isRunning null gives false.
            it.isInstalled == true && it.isConfigured == true && it.isRunning == true
        }) ?: false
    }
}
