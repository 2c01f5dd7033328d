/*
 * Names install states; ongoing is true only for INSTALLING, UNINSTALLING and UPDATING.
 */
package com.ui.unifi.play.ucore.data

enum class ConsoleInstallDataState(val ongoing: Boolean) {
    INSTALLED(false),
    INSTALLING(true),
    UNINSTALLING(true),
    UNINSTALLED(false),
    UPDATING(true),
    UNKNOWN(false)
}
