/*
 * Lists the failure kinds an Asset can carry; Asset parcels them by name.
 */
package com.ui.unifi.play.ucore.data

enum class AssetError {
    APK_INSPECT_FAILED, APK_VERSION_TOO_OLD
}
