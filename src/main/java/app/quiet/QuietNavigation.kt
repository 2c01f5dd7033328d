package app.quiet

import androidx.navigation.NavController

/** The speaker picker of the quiet graph, with the rule's current speaker. */
fun NavController.goToDeviceSelection(deviceId: String) = navigate("quiet_select_device?deviceId=$deviceId")

/** The wind-down picker of the quiet graph, with the rule's current wind-down. */
fun NavController.goToWindDownSelection(windDown: String) = navigate("quiet_select_wind_down?quietWindDown=$windDown")
