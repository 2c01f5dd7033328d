/*
 * Gives any navigation target a route string to navigate by.
 */
package com.ui.unifi.play.navigation

interface Destination {
    val route: String
}
