/*
 * Navigates the given controller to the "register" route on every invocation.
 */
package app.sso

import androidx.navigation.NavHostController

class NavigateToRegister(
    private val navController: NavHostController
): () -> Unit {
    override fun invoke() {
        navController.navigate("register")
    }
}
