package app.setup.ui

/**
 * Dialog event that carries the chosen SSID into device setup.
 */
data class GoToSetupDevice(val ssid: String) : DialogContent()
