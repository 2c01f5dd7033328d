/*
 * Dialog content carrying the SSID that SelectWifiPasswordCoroutine emits.
 */
package app.setup.ui

import app.player.ui.DialogContent
data class GoToSetupWirelessPassword(val ssid: String) : DialogContent()
