package app.nav.graph

import androidx.navigation.NavHostController

/**
 * Pops every entry above the home route and keeps home itself; with no home on the stack
 * nothing is popped.
 */
fun popToHome(navController: NavHostController) {
    navController.popBackStack("home/{consoleId}", inclusive = false)
}
