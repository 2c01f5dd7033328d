/*
 * Composable that hosts the sheet's navigation, starting at the given route and taking its
 * destinations from the shared graph builder in ControlButtonState.
 */
package mfa

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class NavHostContent(
    private val startRoute: String
) : @androidx.compose.runtime.Composable (NavHostController) -> Unit {
    @Composable
    override fun invoke(navController: NavHostController) {
        // Navigation bar padding comes first, so imePadding adds only the keyboard height beyond
        // the insets already consumed.
        val modifier = Modifier.navigationBarsPadding().imePadding()
        NavHost(navController = navController, startDestination = startRoute, modifier = modifier, builder = ControlButtonState.navGraphBuilder)
    }
}
