/*
 * Models a device's lifecycle state, each constant carrying the status string it is matched
 * against, which differs from the constant name for several states, such as DISCOVERED with
 * "READY_TO_ADD". isAdopted and isControllable group states for callers, and getType turns a
 * status string back into a constant.
 */
package com.ui.unifi.play.ucore.data

enum class DeviceState(val stateName: String) {
    DISCOVERED("READY_TO_ADD"),
    UNADOPTING("UNADOPTING"),

    ADOPTING("GETTING_READY"),
    ADOPTED("CONNECTED"),
    FOREIGN_ADOPTED("MANAGED_BY_OTHER"),
    UPDATING("UPDATING"),

    REBOOTING("RESTARTING"),
    DISCONNECTED("DISCONNECTED"),

    UNKNOWN("Unknown");

    /**
     * REBOOTING and UPDATING count as adopted but only ADOPTED is controllable, so a device that
     * is updating is adopted yet not controllable.
     */
    fun isAdopted(): Boolean {
        return this == ADOPTED || this == REBOOTING || this == UPDATING
    }

    fun isControllable(): Boolean {
        return controllableStates.contains(this)
    }

    companion object {
        private val controllableStates = listOf(ADOPTED)

        // Maps a state name to its DeviceState, UNKNOWN when no state matches.
        fun getType(target: String): DeviceState {
            // Matching is exact and case-sensitive: "CONNECTED" gives ADOPTED, while "connected"
            // or "Unknown" falls through to UNKNOWN.
            return when (target) {
                ADOPTING.stateName -> ADOPTING
                ADOPTED.stateName -> ADOPTED
                DISCOVERED.stateName -> DISCOVERED
                FOREIGN_ADOPTED.stateName -> FOREIGN_ADOPTED
                UPDATING.stateName -> UPDATING
                REBOOTING.stateName -> REBOOTING
                UNADOPTING.stateName -> UNADOPTING
                DISCONNECTED.stateName -> DISCONNECTED
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
