/*
 * Function object used as a navigation callback; every call, whatever the kind, forwards route and
 * argument unchanged to MainActivity.handleNavigation with the stored controller.
 */
package com.ui.unifi.play

import androidx.navigation.NavHostController

class NavigationCallback(
    val activity: MainActivity,
    val navController: NavHostController,
    val kind: Int,
) : (String?, String?) -> Unit {
    override fun invoke(route: String?, argument: String?) {
        when(kind) {
            0 -> {
                MainActivity.handleNavigation(activity, navController, route, argument)
            }

            else -> {
                MainActivity.handleNavigation(activity, navController, route, argument)
            }
        }
    }

}
