package com.ui.unifi.play.viewmodel.data

import com.ui.unifi.play.ucore.data.DeviceState

/**
 * Application-level device state classification.
 *
 * This enum translates internal [DeviceState] values into user-facing
 * categories with display labels and adoption and control rules.
 *
 * @property displayName Human-readable label shown in the UI for this state.
 * @property order Ordering value of this state.
 */
enum class DeviceStateType(
    val displayName: String,
    val order: Int
) {
    /**
     * OFFLINE is also the fallback for every DeviceState without its own branch in
     * getDeviceStateType.
     */
    DEVICE_STATE_TYPE_OFFLINE(
        "Offline",
        1
    ),

    DEVICE_STATE_TYPE_DISCOVERED(
        "Pending Adoption",
        1
    ),

    /**
     * getDeviceStateType never returns ONLINE or LOCATING.
     */
    DEVICE_STATE_TYPE_ONLINE(
        "Online",
        1
    ),

    DEVICE_STATE_TYPE_LOCATING(
        "Locating",
        1
    ),

    DEVICE_STATE_TYPE_ADOPTED(
        "-",
        1
    ),

    DEVICE_STATE_TYPE_ADOPTING(
        "Adopting",
        1
    ),

    DEVICE_STATE_TYPE_REBOOTING(
        "Restarting",
        1
    ),

    DEVICE_STATE_TYPE_UPDATING(
        "Updating",
        1
    ),

    /**
     * This is the only state with order 2; all others share 1, so order separates foreign-adopted
     * devices from the rest and nothing else.
     */
    DEVICE_STATE_TYPE_FOREIGN_ADOPTED(
        "Managed by Another Console",
        2
    );

    companion object {

        /**
         * Set of device states considered adopted.
         *
         * Excludes pre-adoption, adopting and foreign-managed states.
         */
        private val adoptedStates = listOf(
            DEVICE_STATE_TYPE_OFFLINE,
            DEVICE_STATE_TYPE_ONLINE,
            DEVICE_STATE_TYPE_LOCATING,
            DEVICE_STATE_TYPE_ADOPTED,
            DEVICE_STATE_TYPE_REBOOTING,
            DEVICE_STATE_TYPE_UPDATING
        )

        /**
         * Set of device states in which the device can be controlled.
         */
        private val controllableStates = listOf(
            DEVICE_STATE_TYPE_ONLINE,
            DEVICE_STATE_TYPE_LOCATING,
            DEVICE_STATE_TYPE_ADOPTED,
        )

        /**
         * Maps an internal [DeviceState] to a user-facing [DeviceStateType].
         *
         * @param state The domain-level device state.
         * @return The corresponding application-level state type.
         */
        fun getDeviceStateType(state: DeviceState): DeviceStateType {
            // Any DeviceState not listed here, including DISCONNECTED, maps to OFFLINE.
            return when (state) {
                DeviceState.ADOPTED -> DEVICE_STATE_TYPE_ADOPTED
                DeviceState.ADOPTING -> DEVICE_STATE_TYPE_ADOPTING
                DeviceState.REBOOTING -> DEVICE_STATE_TYPE_REBOOTING
                DeviceState.UPDATING -> DEVICE_STATE_TYPE_UPDATING
                DeviceState.FOREIGN_ADOPTED -> DEVICE_STATE_TYPE_FOREIGN_ADOPTED
                DeviceState.DISCOVERED -> DEVICE_STATE_TYPE_DISCOVERED
                else -> DEVICE_STATE_TYPE_OFFLINE
            }
        }
    }

    /**
     * Indicates whether this device state can participate in real-time updates.
     */
    fun isRealtimeUpdatable(): Boolean {
        // True for every state except pending adoption and foreign-adopted, so ADOPTING still
        // counts as updatable.
        return this != DEVICE_STATE_TYPE_DISCOVERED &&
                this != DEVICE_STATE_TYPE_FOREIGN_ADOPTED
    }

    /**
     * Returns `true` if this state falls within the adopted device category.
     */
    fun isAdopted(): Boolean {
        // OFFLINE counts as adopted. Only DISCOVERED, ADOPTING and FOREIGN_ADOPTED are not.
        return adoptedStates.contains(this)
    }

    /**
     * Returns `true` if the device can be controlled in this state.
     */
    fun isControllable(): Boolean {
        // OFFLINE, REBOOTING and UPDATING are adopted but not controllable.
        return controllableStates.contains(this)
    }

    /**
     * Indicates whether the device is currently in the locating state.
     */
    fun isLocating(): Boolean {
        return this == DEVICE_STATE_TYPE_LOCATING
    }

    /**
     * Indicates whether the device is currently online.
     */
    fun isOnline(): Boolean {
        return this == DEVICE_STATE_TYPE_ONLINE
    }
}
