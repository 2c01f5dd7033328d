/*
 * UI state for home settings, where nullable flags start as null rather than false and support
 * information starts absent.
 */
package app.home.actions

import app.support3.SupportInformation

data class HomeSettingUiState(
    val hasOnlineDevices: Boolean? = null,
    val hasSybDevices: Boolean? = null,
    val hasDeviceWithVolumeLimitFeature: Boolean? = null,
    val showCheckForUpdatesEntry: Boolean? = null,
    val isPreparingSupportInformation: Boolean = false,
    val supportInformation: SupportInformation? = null,
)
