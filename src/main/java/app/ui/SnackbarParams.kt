/*
 * Describes a snackbar by resource ids; only message and style are required.
 */
package app.ui

import androidx.annotation.StringRes

data class SnackbarParams(
    val iconRes: Int? = null,
    val titleRes: Int? = null,
    @StringRes val messageRes: Int,
    val style: SnackbarStyle,
    val durationMillis: Int? = null
)
