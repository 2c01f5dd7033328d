/*
 * Maps integer status codes to online states. getStatus returns the entry whose code matches, or
 * OFFLINE for null or an unknown code such as 9.
 */
package com.ui.unifi.play.binme.data.mqtt

enum class OnlineStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1),
    LAST_WILL(2),
    REBOOTING(3),
    UPGRADING(4),
    FACTORY_RESET(5);

    companion object {
        fun getStatus(status: Int? = null) : OnlineStatus {
            return entries.find { status != null && it.status == status } ?: OFFLINE
        }
    }
}
