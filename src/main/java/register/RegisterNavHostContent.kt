/*
 * Wraps the navigation host content in a full-width surface painted with the theme's primary
 * background. It then hands every setting and the navigation controller to SsoHostLambda.
 */
package register

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import app.sso.SsoViewModel
import com.ui.core.ui.theme.UiTheme

internal class RegisterNavHostContent(
    private val fragment: Fragment,
    private val useTopNavigation: Boolean,
    private val topNavigationStatusBarColor: String?,
    private val onBackPressed: () -> Unit,
    private val closeOnSuccess: Boolean,
    private val ssoViewModel: SsoViewModel,
) {
    /**
     * Receives the controller from the scaffold's content lambda in RegisterActivityContent.
     */
    @Composable
    operator fun invoke(navController: NavHostController) {
        // fillMaxWidth only stretches horizontally; the height follows the content.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = UiTheme.colors.backgrounds().primary.base,
        ) {
            SsoHostLambda(
                fragment = fragment,
                navController = navController,
                topNavigationStatusBarColor = topNavigationStatusBarColor,
                onBackPressed = onBackPressed,
                useTopNavigation = useTopNavigation,
                closeOnSuccess = closeOnSuccess,
                ssoViewModel = ssoViewModel,
            )
        }
    }
}
