/*
 * Dialog content carrying the SSID that SelectWifiDeviceCoroutine emits.
 */
package app.setup.ui

import app.player.ui.DialogContent
data class GoToSetupDevice(val ssid: String) : DialogContent()
