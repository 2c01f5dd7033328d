/*
 * Declares the persisted launch settings: whether the terms were agreed to, the first-launch flag,
 * the chosen home tab, and how many times permission has been requested.
 */
package com.ui.unifi.play.model.repository.firstLaunch

import com.ui.unifi.play.ucore.data.HomeTab

interface LaunchConfigRepository {
    var agreement: Boolean
    var firstLaunch: Boolean
    var homeTab: HomeTab
    var permissionRequestCount: Int
}
