/*
 * Gives each permission kind a numeric id, and ENABLE_BLUETOOTH takes 11 rather than 4.
 */
package com.ui.unifi.play.viewmodel.data

enum class PermissionType(val id: Int) {
    NETWORK(0),
    BLUETOOTH(1),
    LOCATION(2),
    WIFI(3),
    ENABLE_BLUETOOTH(11);
}
