/*
 * Pairs an item id with its icon resource, content text and optional action text resource.
 */
package app.player.ui

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class FindDeviceItemData(
    val id: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val contentRes: Int,
    @StringRes val actionRes: Int?
)
