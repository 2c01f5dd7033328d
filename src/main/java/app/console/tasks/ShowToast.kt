/*
 * Standalone device event carrying a toast's title, icon and style.
 */
package app.console.tasks

import app.ui.SnackbarStyle

internal data class ShowToast(
    val titleResId: Int?,
    val title: String?,
    val iconRes: Int,
    val style: SnackbarStyle
) : StandaloneDeviceEvent()
