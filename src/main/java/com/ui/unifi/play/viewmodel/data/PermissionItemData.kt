/*
 * Describes one permission row for the UI: resource ids for its icon and texts, plus its current
 * PermissionState.
 */
package com.ui.unifi.play.viewmodel.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PermissionItemData(
    val id: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subTitleRes: Int,
    @StringRes val actionTextRes: Int,
    val state: PermissionState,
)
