/*
 * Tabs of the home view, each holding the string resource used as its title.
 */
package com.ui.unifi.play.ucore.data

import com.ui.unifi.play.R

import androidx.annotation.StringRes

enum class HomeTab(@StringRes val titleRes: Int) {
    ALL_DEVICES(titleRes = R.string.all_devicess),
    GROUPS(titleRes = R.string.groups);
}
